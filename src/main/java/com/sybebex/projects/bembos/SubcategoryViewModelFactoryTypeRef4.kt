/*
 * Type key for resolving the WishlistRepository binding through Kodein at runtime.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.WishlistRepository
import org.kodein.di.TypeReference

class SubcategoryViewModelFactoryTypeRef4 : TypeReference<WishlistRepository>()
