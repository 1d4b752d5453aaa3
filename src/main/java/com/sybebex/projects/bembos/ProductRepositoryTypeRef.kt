/*
 * Named reusable type token carrying ProductRepository for container lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.ProductRepository
import org.kodein.di.TypeReference

class ProductRepositoryTypeRef : TypeReference<ProductRepository>()
