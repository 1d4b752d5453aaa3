/*
 * Keeps the CreditCardViewModelFactory type available at runtime for Kodein lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.CreditCardViewModelFactory
import org.kodein.di.TypeReference

internal class CreditCardViewModelFactoryTypeReference : TypeReference<CreditCardViewModelFactory>()
