/*
 * Runtime type key that lets Kodein look up the CategoryRepository binding.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.CategoryRepository
import org.kodein.di.TypeReference

class ProductViewModelFactoryProviderTypeRef5 : TypeReference<CategoryRepository>()
