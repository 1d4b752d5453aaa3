/*
 * Key letting Kodein resolve the UserRepository binding despite type erasure.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.UserRepository
import org.kodein.di.TypeReference

class WishlistViewModelFactoryProviderTypeRef1 : TypeReference<UserRepository>()
