/*
 * Keeps the BuyingMethodViewModelFactory type available at runtime for Kodein lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.BuyingMethodViewModelFactory
import org.kodein.di.TypeReference

internal class BuyingMethodViewModelFactoryTypeReference : TypeReference<BuyingMethodViewModelFactory>()
