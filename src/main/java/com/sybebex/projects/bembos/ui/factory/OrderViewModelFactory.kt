/*
 * Supplies ViewModelProvider with an OrderViewModel built from the user and quote repositories
 * this factory holds.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.viewmodel.OrderViewModel

/**
 * Builds the OrderViewModel from the dependencies given; callers must request that type.
 */
class OrderViewModelFactory(
    private val repository: UserRepository,
    private val repositoryQuote: QuoteRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Always builds an OrderViewModel: modelClass is not read and the cast is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return OrderViewModel(
            repository,
            repositoryQuote
        ) as T
    }
}
