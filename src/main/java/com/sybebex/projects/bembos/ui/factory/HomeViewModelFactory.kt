/*
 * Supplies ViewModelProvider with a HomeViewModel built from six repositories: user, category,
 * banner, product, quote and shipping. Each create call makes a new HomeViewModel, but all of them
 * share the repository instances held here. ViewModelProvider calls create only when its store has
 * no ViewModel for the key, so one instance lives per owner.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.data.repository.BannerRepository
import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.ShippingRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.viewmodel.HomeViewModel

/**
 * Builds the HomeViewModel from the dependencies given; callers must request that type.
 */
class HomeViewModelFactory(
    private val repository: UserRepository,
    private val repositoryCategory: CategoryRepository,
    private val repositoryBanner: BannerRepository,
    private val repositoryProduct: ProductRepository,
    private val repositoryQuote: QuoteRepository,
    private val repositoryShipping: ShippingRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Arguments are passed in HomeViewModel's constructor order, and modelClass is not checked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return HomeViewModel(
            repository,
            repositoryCategory,
            repositoryBanner,
            repositoryProduct,
            repositoryQuote,
            repositoryShipping
        ) as T
    }
}
