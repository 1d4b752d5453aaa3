/*
 * Supplies category screens with data by forwarding calls to the user, category and product
 * repositories. Categories and products come as Deferred LiveData built by delegates. The suspend
 * functions run repository calls on the IO dispatcher and return their results directly.
 * idCategory and idSubCategory pick which products load.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.utils.lazyDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CategoryViewModel(
    private val repository: UserRepository,
    private val repositoryCategory: CategoryRepository,
    private val repositoryProduct: ProductRepository
) : ViewModel() {

    /**
     * Read by the products delegate and by products(), so set it before they run or the default 0
     * is used.
     */
    var idCategory: Int = 0
    /**
     * May stay null; it is passed unchanged to getProductBySubCategory.
     */
    var idSubCategory: Int? = null

    private val categoriesDelegate = lazyDeferred {
        repositoryCategory.getCategories()
    }
    private val productsDelegate = lazyDeferred { repositoryProduct.getProductByCategory(idCategory) }
    private val products2Delegate = lazyDeferred { repositoryProduct.getProductBySubCategory(idSubCategory)}

    val categories: Deferred<LiveData<List<CategoryEntity>>>
        get() = categoriesDelegate.value

    /**
     * The caller suspends while the repository call runs on the IO dispatcher; the other suspend
     * functions here follow the same pattern.
     */
    suspend fun categories() = withContext(Dispatchers.IO) {
        repositoryCategory.categories()
    }

    suspend fun getSubcategories(id: Int, level: Int) = withContext(Dispatchers.IO) {
        repositoryCategory.getSubcategories(id, level)
    }

    val products: Deferred<LiveData<List<ProductEntity>>>
        get() = productsDelegate.value

    val products2: Deferred<LiveData<List<ProductEntity>>>
        get() = products2Delegate.value

    suspend fun products() = withContext(Dispatchers.IO) {
        repositoryProduct.catalogProduct(idCategory)
    }

    fun logout() {
        repository.logoutData()
    }

    suspend fun getCategoryById(id: Int) = withContext(Dispatchers.IO) {
        repositoryCategory.getCategoryById(id)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the categories Deferred when the ViewModel is cleared.
        categories.cancel()
    }
}
