/*
 * Runtime type key for resolving the ProductRepository binding through Kodein.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.ProductRepository
import org.kodein.di.TypeReference

class GetSubcategoryProductsProviderTypeRef1 : TypeReference<ProductRepository>()
