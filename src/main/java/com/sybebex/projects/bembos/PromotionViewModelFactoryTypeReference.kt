/*
 * Keeps the PromotionViewModelFactory type available at runtime for Kodein lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.PromotionViewModelFactory
import org.kodein.di.TypeReference

internal class PromotionViewModelFactoryTypeReference : TypeReference<PromotionViewModelFactory>()
