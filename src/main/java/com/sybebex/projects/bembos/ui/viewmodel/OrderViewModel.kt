/*
 * Gives the UI access to orders: one call fetches a single page on the IO dispatcher and returns
 * it as a Resource, while a lazy deferred yields the stored orders as LiveData. Logout goes to the
 * user repository.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.sybebex.projects.bembos.data.datasource.db.entities.OrderEntity
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.utils.lazyDeferred
import com.sybebex.projects.bembos.ui.utils.Resource

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderViewModel(
    private val repository: UserRepository,
    private val repositoryQuote: QuoteRepository
) : ViewModel() {

    /**
     * Runs on the IO dispatcher so the repository call stays off the caller's thread; the page
     * number is passed through unchanged.
     */
    suspend fun orders(page:Int): Resource<List<OrderEntity>> = withContext(Dispatchers.IO) {
        repositoryQuote.orders(page)
    }

    val orders: Deferred<LiveData<List<OrderEntity>>> by lazyDeferred {
        repositoryQuote.getOrders()
    }

    fun logout() {
        repository.logoutData()
    }


}
