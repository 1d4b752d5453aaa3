/*
 * Supplies ViewModelProvider with a PaymentMethodViewModel built from the single QuoteRepository
 * passed in.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.ui.viewmodel.PaymentMethodViewModel

/**
 * Builds the PaymentMethodViewModel from the dependencies given; callers must request that type.
 */
class PaymentMethodViewModelFactory(
    private val repository: QuoteRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not read, and the unchecked cast leaves any type mismatch to the caller.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PaymentMethodViewModel(
            repository
        ) as T
    }
}
