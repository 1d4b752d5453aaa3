/*
 * Carries the LoyaltyRepository type at runtime for Kodein binding lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.LoyaltyRepository
import org.kodein.di.TypeReference

internal class LoyaltyRepositoryTypeReference : TypeReference<LoyaltyRepository>()
