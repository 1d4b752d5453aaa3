/*
 * ViewModelProvider factory that builds a ShippingMethodViewModel from the user and shipping
 * repositories it was given. Kodein binds it as a provider, so each lookup gets a new factory
 * around the same repositories.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.data.repository.ShippingRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel

/**
 * Builds the ShippingMethodViewModel from the dependencies given; callers must request that type.
 */
class BuyingMethodViewModelFactory(
    private val repository: UserRepository,
    private val repositoryShipping: ShippingRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not read and the cast is unchecked, so a request for another class fails only
     * where the caller uses the result. Each call builds a new view model.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ShippingMethodViewModel(
            repository,
            repositoryShipping
        ) as T
    }
}
