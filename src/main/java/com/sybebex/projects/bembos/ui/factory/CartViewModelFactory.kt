/*
 * ViewModelProvider factory that builds a CartViewModel from six repositories. It ignores the
 * requested class and passes its repositories on in constructor order. Kodein builds a new factory
 * on each lookup but shares the repositories.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.data.repository.LoyaltyRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.ShippingRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.VisaNetRepository
import com.sybebex.projects.bembos.ui.viewmodel.CartViewModel

/**
 * Builds the CartViewModel from the dependencies given; callers must request that type.
 */
class CartViewModelFactory(
    private val repository: UserRepository,
    private val repositoryShipping: ShippingRepository,
    private val repositoryQuote: QuoteRepository,
    private val repositoryLoyalty: LoyaltyRepository,
    private val repositoryProduct: ProductRepository,
    private val repositoryVisaNet: VisaNetRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not read and the cast is unchecked, so a request for another class fails only
     * where the caller uses the result. The six arguments must stay in CartViewModel's parameter
     * order.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CartViewModel(
            repository,
            repositoryShipping,
            repositoryQuote,
            repositoryLoyalty,
            repositoryProduct,
            repositoryVisaNet
        ) as T
    }
}
