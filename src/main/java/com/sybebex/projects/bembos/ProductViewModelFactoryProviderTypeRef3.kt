/*
 * Runtime type key that lets Kodein look up the WishlistRepository binding.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.WishlistRepository
import org.kodein.di.TypeReference

class ProductViewModelFactoryProviderTypeRef3 : TypeReference<WishlistRepository>()
