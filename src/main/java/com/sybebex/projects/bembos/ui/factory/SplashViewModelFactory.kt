/*
 * Builds SplashViewModel instances for ViewModelProvider. Each one gets the four repositories held
 * by this factory, in the order user, config, wishlist, notification.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.data.repository.ConfigRepository
import com.sybebex.projects.bembos.data.repository.NotificationRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.WishlistRepository
import com.sybebex.projects.bembos.ui.viewmodel.SplashViewModel

class SplashViewModelFactory(
    private val repository: UserRepository,
    private val repositoryConfig: ConfigRepository,
    private val repositoryWishlist: WishlistRepository,
    private val repositoryNotification: NotificationRepository
) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so any request returns a SplashViewModel. Asking for
        // another type fails with a ClassCastException where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return SplashViewModel(
            repository,
            repositoryConfig,
            repositoryWishlist,
            repositoryNotification
        ) as T
    }
}
