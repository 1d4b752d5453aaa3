/*
 * Type key for resolving the ProductRepository binding through Kodein at runtime.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.ProductRepository
import org.kodein.di.TypeReference

class SubcategoryViewModelFactoryTypeRef3 : TypeReference<ProductRepository>()
