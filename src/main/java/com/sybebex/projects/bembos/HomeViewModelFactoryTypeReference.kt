/*
 * Carries the HomeViewModelFactory type at runtime for Kodein binding lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.HomeViewModelFactory
import org.kodein.di.TypeReference

internal class HomeViewModelFactoryTypeReference : TypeReference<HomeViewModelFactory>()
