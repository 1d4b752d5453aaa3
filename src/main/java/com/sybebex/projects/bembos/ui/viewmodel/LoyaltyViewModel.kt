/*
 * Exposes loyalty data and four category product lists to the UI, backed by three repositories.
 * Callers set the four category id fields first, since both the deferred LiveData properties and
 * the suspend catalog functions read those ids, and each id is 0 until set. The suspend functions
 * move repository calls onto the IO dispatcher and return their results directly, while the
 * deferred properties hand back LiveData sources. Logout only forwards to the user repository.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.sybebex.projects.bembos.data.datasource.db.entities.LoyaltyEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.repository.LoyaltyRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.lazyDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoyaltyViewModel(
    private val repository: UserRepository,
    private val repositoryLoyalty: LoyaltyRepository,
    private val repositoryProduct: ProductRepository
) : ViewModel() {

    /**
     * Read by both product paths below, so a block or call that runs while it is still 0 queries
     * category 0.
     */
    var idCategoryFriendzone: Int = 0
    var idCategoryGileos: Int = 0
    var idCategoryRelationship: Int = 0
    var idCategoryDestinados: Int = 0

    /**
     * Runs on the IO dispatcher, and a null result from the repository becomes an empty list.
     */
    suspend fun loyalties(): List<LoyaltyEntity> = withContext(Dispatchers.IO) {
        repositoryLoyalty.getLoyalties().orEmpty()
    }

    /**
     * The block reads idCategoryFriendzone when it executes, not when the view model is
     * constructed.
     */
    val productsFriendzone: Deferred<LiveData<List<ProductEntity>>> by lazyDeferred {
        repositoryProduct.getProductByCategory(idCategoryFriendzone)
    }

    val productsGileos: Deferred<LiveData<List<ProductEntity>>> by lazyDeferred {
        repositoryProduct.getProductByCategory(idCategoryGileos)
    }

    val productsRelationship: Deferred<LiveData<List<ProductEntity>>> by lazyDeferred {
        repositoryProduct.getProductByCategory(idCategoryRelationship)
    }

    val productsDestinados: Deferred<LiveData<List<ProductEntity>>> by lazyDeferred {
        repositoryProduct.getProductByCategory(idCategoryDestinados)
    }

    /**
     * Reads the id on every call, so a changed id takes effect on the next call.
     */
    suspend fun productsFriendzone(): Resource<List<ProductEntity>> = withContext(Dispatchers.IO) {
        repositoryProduct.catalogProduct(idCategoryFriendzone)
    }

    suspend fun productsGileos(): Resource<List<ProductEntity>> = withContext(Dispatchers.IO) {
        repositoryProduct.catalogProduct(idCategoryGileos)
    }

    suspend fun productsRelationship(): Resource<List<ProductEntity>> = withContext(Dispatchers.IO) {
        repositoryProduct.catalogProduct(idCategoryRelationship)
    }

    suspend fun productsDestinados(): Resource<List<ProductEntity>> = withContext(Dispatchers.IO) {
        repositoryProduct.catalogProduct(idCategoryDestinados)
    }


    /**
     * Delegates entirely to the user repository.
     */
    fun logout() {
        repository.logoutData()
    }
}
