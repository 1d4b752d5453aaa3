/*
 * Runtime type key that lets Kodein look up the ProductRepository binding.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.ProductRepository
import org.kodein.di.TypeReference

class ProductViewModelFactoryProviderTypeRef2 : TypeReference<ProductRepository>()
