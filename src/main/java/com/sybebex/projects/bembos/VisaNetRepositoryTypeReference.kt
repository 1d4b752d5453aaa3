/*
 * Carries the VisaNetRepository type at runtime for Kodein binding lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.VisaNetRepository
import org.kodein.di.TypeReference

internal class VisaNetRepositoryTypeReference : TypeReference<VisaNetRepository>()
