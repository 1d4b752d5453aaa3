/*
 * Carries the ConfigRepository type at runtime for Kodein binding lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.ConfigRepository
import org.kodein.di.TypeReference

internal class ConfigRepositoryTypeReference : TypeReference<ConfigRepository>()
