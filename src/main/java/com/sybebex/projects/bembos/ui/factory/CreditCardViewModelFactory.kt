/*
 * Supplies ViewModelProvider with a CreditCardViewModel built from the user, credit card, VisaNet
 * and quote repositories this factory holds. Every ViewModel it creates gets these same four
 * instances, so they are shared with anything else that holds them.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.data.repository.CreditCardRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.VisaNetRepository
import com.sybebex.projects.bembos.ui.viewmodel.CreditCardViewModel

/**
 * Builds the CreditCardViewModel from the dependencies given; callers must request that type.
 */
class CreditCardViewModelFactory(
    private val repository: UserRepository,
    private val repositoryCreditCard: CreditCardRepository,
    private val repositoryVisaNet: VisaNetRepository,
    private val repositoryQuote: QuoteRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored, and the unchecked cast means a request for another type fails at the
     * caller, not here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CreditCardViewModel(
            repository,
            repositoryCreditCard,
            repositoryVisaNet,
            repositoryQuote
        ) as T
    }
}
