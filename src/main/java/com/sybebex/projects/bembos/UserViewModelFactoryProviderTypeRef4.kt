/*
 * Generic-preserving key Kodein uses to find the CreditCardRepository binding.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.CreditCardRepository
import org.kodein.di.TypeReference

class UserViewModelFactoryProviderTypeRef4 : TypeReference<CreditCardRepository>()
