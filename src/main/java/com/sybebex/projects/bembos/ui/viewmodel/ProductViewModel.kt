/*
 * Backs product screens by forwarding catalog, search, wishlist, quote, category and banner
 * requests to their repositories. Most suspend calls switch to Dispatchers.IO, so screens can call
 * them from the main thread and get back a Resource or a plain result. The mutable fields
 * productId, idCategory, query and searchQuery are shared inputs that callers set first. The
 * lazily built product, products and productsSearch values, and the search and catalog methods,
 * then read those inputs. A StateFlow holds a screen state that callers replace through
 * changeProductState.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sybebex.projects.bembos.data.datasource.db.entities.BannerEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.SearchSuggestionEntity
import com.sybebex.projects.bembos.data.repository.BannerRepository
import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.WishlistRepository
import com.sybebex.projects.bembos.ui.utils.lazyDeferred
import com.sybebex.projects.bembos.ui.utils.Resource

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

open class ProductViewModel(
    private val repository: UserRepository,
    private val repositoryProduct: ProductRepository,
    private val repositoryWishlist: WishlistRepository,
    private val repositoryQuote: QuoteRepository,
    private val repositoryCategory: CategoryRepository,
    private val repositoryBanner: BannerRepository
) : ViewModel() {

    /**
     * Read by the product block only when that block runs, so set it before the first access.
     */
    var productId: Int = 0

    var query: String = ""
    /**
     * Holds the text searched by productsSearch and searchProduct; it is separate from query,
     * which only searchProduct2 searches on and the log lines print.
     */
    val searchQuery = MutableLiveData<String>()

    /**
     * Starts at NONE, and StateFlow ignores an assignment equal to the current value, so
     * collectors never see the same state twice in a row.
     */
    private val _productsState = MutableStateFlow(StateObserver.NONE)
    val productsState: StateFlow<StateObserver> = _productsState

    val product by lazyDeferred {
        repositoryProduct.getProduct(productId)
    }

    var idCategory: Int = 0

    /**
     * Reads idCategory when the block runs, so the category must be set before first access.
     */
    val products by lazyDeferred {
        Timber.tag("product").v("ProductViewModel category: $idCategory")
        repositoryProduct.getProductByCategory(idCategory)
    }

    val productsSearch by lazyDeferred {
        Timber.tag("product").v("ProductViewModel query: %s", query)
        repositoryProduct.getProductByQuery(searchQueryText())
    }

    /**
     * Assigning LiveData.value must happen on the main thread.
     */
    fun setSearchQuery(query: String) {
        this.searchQuery.value = query
    }

    suspend fun wishlistUpdate(id: Int, isFavourite: Boolean): Resource<Boolean> = withContext(
        Dispatchers.IO
    ) {
        repositoryWishlist.wishlistUpdate(id, isFavourite)
    }

    suspend fun productInfo(id: Int, categoryId: Int): Resource<Boolean> = withContext(Dispatchers.IO) {
        repositoryProduct.productInfo(id, categoryId)
    }

    suspend fun itemInfo(itemId: Int): Resource<Boolean> = withContext(Dispatchers.IO) {
        repositoryProduct.itemInfo(itemId)
    }

    /**
     * Unlike the other lookups, this stays on the caller's dispatcher and hands back the
     * repository's LiveData for observing.
     */
    suspend fun getProducts(): LiveData<List<ProductEntity>> {
        return repositoryProduct.getProductByCategory(idCategory)
    }


    suspend fun products(): Resource<List<ProductEntity>> = withContext(Dispatchers.IO) {
        repositoryProduct.catalogProduct(idCategory)
    }

    suspend fun productById(id: Int): List<ProductEntity> = withContext(Dispatchers.IO) {
        repositoryProduct.getProductById(id)
    }

    suspend fun searchProduct2(): Resource<List<ProductEntity>> = withContext(Dispatchers.IO) {
        repositoryProduct.searchProduct(query)
    }

    suspend fun searchProduct(): Resource<List<ProductEntity>> = withContext(Dispatchers.IO) {
        Timber.tag("product").v("ProductViewModel searchProduct query: %s", query)
        repositoryProduct.searchProduct(searchQueryText())
    }

    /**
     * Gives an empty string when setSearchQuery has never been called.
     */
    private fun searchQueryText(): String = searchQuery.value.orEmpty()

    suspend fun addItem(itemId: Int, productId: Int, qty: Int, productType: String, subItems: List<HashMap<String, Any>> = emptyList(), categoryId: Int? = null): Resource<String> = withContext(Dispatchers.IO) {
        Timber.tag("product").v("ProductViewModel searchProduct query: %s", query)
        repositoryQuote.quoteAddItem(itemId, productId, qty, productType, subItems, categoryId)
    }

    fun logout() {
        repository.logoutData()
    }

    suspend fun getSearchSuggestions(): List<SearchSuggestionEntity>? = withContext(Dispatchers.IO) {
        repository.getSearchSuggestions()
    }

    suspend fun getSearchSuggestionsCategory(): List<CategoryEntity>? = withContext(Dispatchers.IO) {
        repository.getSearchSuggestionsCategory()
    }

    /**
     * Counts suggestions whose name, description or short description contains text, ignoring
     * case, and null fields never match. For example, "bur" matches a name "Burger". A null
     * suggestion list gives null.
     */
    suspend fun getCountSuggestion(text: String): Int? =
        getSearchSuggestions()?.count { s -> listOf(s.name, s.description, s.shortDescription).any { it?.contains(text, true) == true } }

    suspend fun getCategoryName(categoryId: Int?): String {
        return withContext(Dispatchers.IO) {
            repositoryQuote.getCategoryName(categoryId)
        }
    }

    suspend fun getCategoryById(id: Int): CategoryEntity? = withContext(Dispatchers.IO) {
        repositoryCategory.getCategoryById(id)
    }

    suspend fun getSubcategories(id: Int, level: Int): List<CategoryEntity> = withContext(Dispatchers.IO) {
        repositoryCategory.getSubcategories(id, level)
    }

    /**
     * A null result from the repository becomes an empty list, so callers need no null check.
     */
    suspend fun banners(type: Int): List<BannerEntity> = withContext(Dispatchers.IO) {
        repositoryBanner.getBanners(type).orEmpty()
    }

    fun changeProductState(state: StateObserver) {
        _productsState.value = state
    }

}
