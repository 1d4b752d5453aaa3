/*
 * Carries the CategoryRepository type at runtime for Kodein binding lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.CategoryRepository
import org.kodein.di.TypeReference

internal class CategoryRepositoryTypeReference : TypeReference<CategoryRepository>()
