/*
 * Runtime type key for resolving the ShippingRepository binding through Kodein.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.ShippingRepository
import org.kodein.di.TypeReference

class BuyingMethodViewModelFactoryProviderTypeRef2 : TypeReference<ShippingRepository>()
