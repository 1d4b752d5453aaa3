/*
 * Keeps the CheckoutViewModelFactory type available at runtime for Kodein lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.CheckoutViewModelFactory
import org.kodein.di.TypeReference

internal class CheckoutViewModelFactoryTypeReference : TypeReference<CheckoutViewModelFactory>()
