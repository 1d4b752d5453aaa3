/*
 * Runtime type key that lets Kodein look up the UserRepository binding.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.UserRepository
import org.kodein.di.TypeReference

class BuyingMethodViewModelFactoryProviderTypeRef1 : TypeReference<UserRepository>()
