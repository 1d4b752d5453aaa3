/*
 * Carries the QuoteRepository type at runtime for Kodein binding lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.QuoteRepository
import org.kodein.di.TypeReference

internal class QuoteRepositoryTypeReference : TypeReference<QuoteRepository>()
