/*
 * Runtime type key that lets Kodein look up the BannerRepository binding.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.BannerRepository
import org.kodein.di.TypeReference

class ProductViewModelFactoryProviderTypeRef6 : TypeReference<BannerRepository>()
