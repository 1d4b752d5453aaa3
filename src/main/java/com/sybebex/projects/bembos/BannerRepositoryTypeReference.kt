/*
 * Carries the BannerRepository type at runtime for Kodein binding lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.BannerRepository
import org.kodein.di.TypeReference

internal class BannerRepositoryTypeReference : TypeReference<BannerRepository>()
