/*
 * Keeps the SplashViewModelFactory type available at runtime for Kodein lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.SplashViewModelFactory
import org.kodein.di.TypeReference

internal class SplashViewModelFactoryTypeReference : TypeReference<SplashViewModelFactory>()
