/*
 * ViewModelProvider factory that builds a CheckoutViewModel from six repositories and a
 * FirebaseAnalytics instance. The analytics object comes from the same Kodein singleton as every
 * other lookup of that type. The factory ignores the requested class and passes its dependencies
 * on in constructor order.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybebex.projects.bembos.data.repository.LoyaltyRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.ShippingRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.VisaNetRepository
import com.sybebex.projects.bembos.ui.viewmodel.CheckoutViewModel

/**
 * Builds the CheckoutViewModel from the dependencies given; callers must request that type.
 */
class CheckoutViewModelFactory(
    private val repository: UserRepository,
    private val repositoryShipping: ShippingRepository,
    private val repositoryQuote: QuoteRepository,
    private val repositoryLoyalty: LoyaltyRepository,
    private val repositoryProduct: ProductRepository,
    private val repositoryVisaNet: VisaNetRepository,
    private val firebaseAnalytics: FirebaseAnalytics
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not read and the cast is unchecked, so a request for another class fails only
     * where the caller uses the result. The seven arguments must stay in CheckoutViewModel's
     * parameter order, with firebaseAnalytics last.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CheckoutViewModel(
            repository,
            repositoryShipping,
            repositoryQuote,
            repositoryLoyalty,
            repositoryProduct,
            repositoryVisaNet,
            firebaseAnalytics
        ) as T
    }
}
