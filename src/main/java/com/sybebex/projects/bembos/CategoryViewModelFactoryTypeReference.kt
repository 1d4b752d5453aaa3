/*
 * Keeps the CategoryViewModelFactory type available at runtime for Kodein lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.CategoryViewModelFactory
import org.kodein.di.TypeReference

internal class CategoryViewModelFactoryTypeReference : TypeReference<CategoryViewModelFactory>()
