/*
 * Builds UserViewModel instances for ViewModelProvider. Every instance gets the same user,
 * wishlist, notification and credit-card repositories, in that order.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.data.repository.CreditCardRepository
import com.sybebex.projects.bembos.data.repository.NotificationRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.WishlistRepository
import com.sybebex.projects.bembos.ui.viewmodel.UserViewModel

class UserViewModelFactory(
    private val repository: UserRepository,
    private val repositoryWishlist: WishlistRepository,
    private val repositoryNotification: NotificationRepository,
    private val repositoryCreditCard: CreditCardRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is unchecked and modelClass is ignored, so this factory must only be asked
        // for UserViewModel. Any other type fails with a ClassCastException at the call site.
        @Suppress("UNCHECKED_CAST")
        return UserViewModel(
            repository,
            repositoryWishlist,
            repositoryNotification,
            repositoryCreditCard
        ) as T
    }

}
