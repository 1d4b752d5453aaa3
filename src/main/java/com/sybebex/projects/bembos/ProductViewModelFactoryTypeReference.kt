/*
 * Keeps the ProductViewModelFactory type available at runtime for Kodein lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.ProductViewModelFactory
import org.kodein.di.TypeReference

internal class ProductViewModelFactoryTypeReference : TypeReference<ProductViewModelFactory>()
