/*
 * Kodein TypeReference subclass that keeps ProductViewModelFactory available as a runtime type
 * token.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.activities

import com.sybebex.projects.bembos.ui.factory.ProductViewModelFactory

import org.kodein.di.TypeReference

private class ProductViewModelFactoryRef : TypeReference<ProductViewModelFactory>()
