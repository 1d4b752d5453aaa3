/*
 * Key letting Kodein resolve the WishlistRepository binding despite type erasure.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.WishlistRepository
import org.kodein.di.TypeReference

class WishlistViewModelFactoryProviderTypeRef2 : TypeReference<WishlistRepository>()
