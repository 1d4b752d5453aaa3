/*
 * Carries the CartViewModelFactory type at runtime for Kodein binding lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.CartViewModelFactory
import org.kodein.di.TypeReference

internal class CartViewModelFactoryTypeReference : TypeReference<CartViewModelFactory>()
