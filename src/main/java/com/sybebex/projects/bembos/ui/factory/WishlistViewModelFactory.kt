/*
 * Builds WishlistViewModel instances, each sharing the user and wishlist repositories held by this
 * factory.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.WishlistRepository
import com.sybebex.projects.bembos.ui.viewmodel.WishlistViewModel

class WishlistViewModelFactory(
    private val repository: UserRepository,
    private val repositoryWishlist: WishlistRepository
) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so a request for any other ViewModel type fails only where the
        // result is used.
        @Suppress("UNCHECKED_CAST")
        return WishlistViewModel(
            repository,
            repositoryWishlist
        ) as T
    }

}
