/*
 * Passes wishlist reads and favourite updates from the UI to WishlistRepository, and forwards
 * logout to UserRepository. LiveData results come straight from the repository, while the
 * Resource-returning calls run on Dispatchers.IO.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.sybebex.projects.bembos.data.datasource.db.entities.WishlistEntity
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.WishlistRepository
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.lazyDeferred

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WishlistViewModel (
    private val repository: UserRepository,
    private val repositoryWishlist: WishlistRepository
) : ViewModel() {

    val wishlist: Deferred<LiveData<List<WishlistEntity>>> by lazyDeferred {
        repositoryWishlist.getWishlist()
    }
    suspend fun wishlist2(): LiveData<List<WishlistEntity>> = repositoryWishlist.getWishlist()
    suspend fun wishlist(): Resource<List<WishlistEntity>> = withContext(Dispatchers.IO) { repositoryWishlist.wishlist() }
    /**
     * Suspends the caller until the repository finishes on the IO dispatcher, and passes the id
     * and isFavourite flag through unchanged.
     */
    suspend fun wishlistUpdate(id: Int,
        isFavourite: Boolean): Resource<Boolean> = withContext(Dispatchers.IO) {repositoryWishlist.wishlistUpdate(id, isFavourite)}

    /**
     * Only UserRepository is called here, and the wishlist repository is not touched.
     */
    fun logout() {
        repository.logoutData()
    }

}
