/*
 * Kodein type token that keeps the generic CartViewModelFactory type for dependency-injection
 * lookups.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.activities

import com.sybebex.projects.bembos.ui.factory.CartViewModelFactory
import org.kodein.di.TypeReference

class CartViewModelFactoryReference: TypeReference<CartViewModelFactory>()
