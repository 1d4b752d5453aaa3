/*
 * Runtime type key that lets Kodein look up the QuoteRepository binding.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.QuoteRepository
import org.kodein.di.TypeReference

class ProductViewModelFactoryProviderTypeRef4 : TypeReference<QuoteRepository>()
