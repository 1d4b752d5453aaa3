/*
 * Named reusable type token carrying LoyaltyRepository for container lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.LoyaltyRepository
import org.kodein.di.TypeReference

class LoyaltyRepositoryTypeRef : TypeReference<LoyaltyRepository>()
