/*
 * Gives the home screen access to categories, banners, products, loyalty data, cart quote totals
 * and store status by forwarding each call to one of six injected repositories. Every suspend
 * method wraps its repository call in withContext(Dispatchers.IO), so the work runs on the IO pool
 * and the result comes back in the caller's coroutine context. The categories property instead
 * reads a Deferred of LiveData through a delegate built with lazyDeferred. The methods share no
 * state beyond the repositories.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.sybebex.projects.bembos.data.datasource.db.entities.BannerEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.LoyaltyEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.repository.BannerRepository
import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.ShippingRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.utils.lazyDeferred
import com.sybebex.projects.bembos.ui.utils.Resource
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeViewModel(
    private val repository: UserRepository,
    private val repositoryCategory: CategoryRepository,
    private val repositoryBanner: BannerRepository,
    private val repositoryProduct: ProductRepository,
    private val repositoryQuote: QuoteRepository,
    private val repositoryShipping: ShippingRepository
): ViewModel() {

    private val categoriesDelegate = lazyDeferred {
        repositoryCategory.getCategories()
    }

    /**
     * The custom getter reads categoriesDelegate.value on every access rather than storing a
     * result, so any caching depends on the delegate.
     */
    val categories: Deferred<LiveData<List<CategoryEntity>>> get() = categoriesDelegate.value


    suspend fun categories(): Resource<List<CategoryEntity>> =
        withContext(Dispatchers.IO){
            repositoryCategory.categories()
        }

    suspend fun banners(type: Int): List<BannerEntity>{
        return withContext(Dispatchers.IO){
            // orEmpty turns a null result into an empty list, so callers never get null here,
            // unlike getProduct and getCategory, which pass null through.
            repositoryBanner.getBanners(type).orEmpty()
        }
    }

    suspend fun getProduct(id : Int): ProductEntity?{
        return withContext(Dispatchers.IO){
            repositoryProduct.getProductData(id)
        }
    }

    /**
     * logout is not a suspend function and calls logoutData directly on the caller's thread, with
     * no dispatcher switch.
     */
    fun logout(){
        repository.logoutData()
    }
    suspend fun getLoyalty(id : Int): LoyaltyEntity{
        return withContext(Dispatchers.IO){
            repositoryProduct. getLoyalty(id)
        }
    }
    suspend fun getCategory(id : Int): CategoryEntity?{
        return withContext(Dispatchers.IO){
            repositoryCategory.getCategoryById(id)
        }
    }
    suspend fun quoteTotalItems() : Resource<String>{
        return withContext(Dispatchers.IO){
            repositoryQuote.quoteTotalItems()
        }
    }

    suspend fun statusStore(storeCode: String, shippingType: String) : Resource<String>{
        return withContext(Dispatchers.IO){
            // Both arguments go unchanged to statusStore2, in the same order.
            repositoryShipping.statusStore2(storeCode,  shippingType)
        }
    }

    suspend fun quoteDeleteItems() : Resource<Boolean>{
        return withContext(Dispatchers.IO){
            repositoryQuote.quoteDeleteItems()
        }
    }

}
