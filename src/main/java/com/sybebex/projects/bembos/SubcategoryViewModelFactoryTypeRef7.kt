/*
 * Type key for resolving the BannerRepository binding through Kodein at runtime.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.BannerRepository
import org.kodein.di.TypeReference

class SubcategoryViewModelFactoryTypeRef7 : TypeReference<BannerRepository>()
