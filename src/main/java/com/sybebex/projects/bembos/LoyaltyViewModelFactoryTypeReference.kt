/*
 * Keeps the LoyaltyViewModelFactory type available at runtime for Kodein lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.LoyaltyViewModelFactory
import org.kodein.di.TypeReference

internal class LoyaltyViewModelFactoryTypeReference : TypeReference<LoyaltyViewModelFactory>()
