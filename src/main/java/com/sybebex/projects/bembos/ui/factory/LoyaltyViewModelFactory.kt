/*
 * Supplies ViewModelProvider with a LoyaltyViewModel built from the user, loyalty and product
 * repositories this factory holds. Every instance it creates shares them.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.data.repository.LoyaltyRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.viewmodel.LoyaltyViewModel

/**
 * Builds the LoyaltyViewModel from the dependencies given; callers must request that type.
 */
class LoyaltyViewModelFactory(
    private val repository: UserRepository,
    private val repositoryLoyalty: LoyaltyRepository,
    private val repositoryProduct: ProductRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never checked, and the unchecked cast lets a wrong request fail only where the
     * result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LoyaltyViewModel(
            repository,
            repositoryLoyalty,
            repositoryProduct
        ) as T
    }
}
