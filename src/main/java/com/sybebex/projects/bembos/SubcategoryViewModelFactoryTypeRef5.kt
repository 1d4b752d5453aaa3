/*
 * Type key for resolving the QuoteRepository binding through Kodein at runtime.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.QuoteRepository
import org.kodein.di.TypeReference

class SubcategoryViewModelFactoryTypeRef5 : TypeReference<QuoteRepository>()
