/*
 * Type key for resolving the CategoryRepository binding through Kodein at runtime.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.CategoryRepository
import org.kodein.di.TypeReference

class SubcategoryViewModelFactoryTypeRef6 : TypeReference<CategoryRepository>()
