/*
 * Keeps the CreditCardRepository type available at runtime for Kodein lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.CreditCardRepository
import org.kodein.di.TypeReference

internal class CreditCardRepositoryTypeReference : TypeReference<CreditCardRepository>()
