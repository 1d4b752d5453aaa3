/*
 * Carries the OrderViewModelFactory type at runtime for Kodein binding lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.OrderViewModelFactory
import org.kodein.di.TypeReference

internal class OrderViewModelFactoryTypeReference : TypeReference<OrderViewModelFactory>()
