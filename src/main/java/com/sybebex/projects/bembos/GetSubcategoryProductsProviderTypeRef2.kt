/*
 * Runtime type key for resolving the CategoryRepository binding through Kodein.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.CategoryRepository
import org.kodein.di.TypeReference

class GetSubcategoryProductsProviderTypeRef2 : TypeReference<CategoryRepository>()
