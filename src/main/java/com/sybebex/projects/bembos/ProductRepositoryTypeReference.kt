/*
 * Carries the ProductRepository type at runtime for Kodein binding lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.ProductRepository
import org.kodein.di.TypeReference

internal class ProductRepositoryTypeReference : TypeReference<ProductRepository>()
