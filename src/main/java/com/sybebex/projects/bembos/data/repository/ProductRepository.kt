/*
 * Fetches product, catalog, suggestion and search data from the remote API, caches it in the Room
 * database and returns a Resource the UI can show as content, an error or an expired session. Each
 * network method follows the same path: it runs the call through apiRequest, reports an expired
 * token when the server says the customer is not logged in but local preferences say they are,
 * stores any new session token, maps the payload with MapperHelper and writes the result to the
 * database. Some writes go straight to the DAO. Others are posted to MutableLiveData fields, and
 * the permanent observers registered in init do the write. The categoryId and query fields carry
 * state between calls: catalog loads set the category that suggestions and the products observer
 * use later, and searches set the query used when search results are saved.
 */
package com.sybebex.projects.bembos.data.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.entities.LoyaltyEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.network.SafeApiRequest
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.domain.model.ProductEntityModel
import com.sybebex.projects.bembos.domain.model.toModel
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.MapperHelper
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.Resource
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The API service feeds the request helpers and the suggestion call. db is internal, so other code
 * in the same module can reach the DAOs directly.
 */
class ProductRepository(

        private val api: IApiService,
        internal val db: AppRoomDatabase
) : SafeApiRequest() {

    /**
     * Posted by productInfo and itemInfo with the first mapped entity; its observer inserts that
     * entity into the database.
     */
    private val product = MutableLiveData<ProductEntity>()
    private val products = MutableLiveData<List<ProductEntity>>()
    private val searchProducts = MutableLiveData<List<ProductEntity>>()
    private val cartSuggestionProducts = MutableLiveData<List<ProductEntity>>()
    private val searchQuery = MutableLiveData<String>()

    /**
     * Category of the last successful catalogProduct or getCategoryProducts call, and 0 before
     * either succeeds; the products observer and catalogProductSuggestions both read it.
     */
    private var categoryId = 0

    /**
     * Last query passed to searchProduct; the searchProducts observer reads it at dispatch time to
     * decide which cached rows to replace.
     */
    private var query = ""

    /**
     * observeForever must be called on the main thread, so the repository has to be built there.
     * These observers are never removed and live as long as the repository. LiveData delivers only
     * the latest value, so if a field is posted twice before dispatch, the earlier list is never
     * saved.
     */
    init {
        product.observeForever { saveProduct(it)}
        products.observeForever {
            // categoryId is read when the value is dispatched, not when it is posted, so a
            // category change in between files the list under the newer category.
            saveProducts(categoryId, it)
        }

        searchProducts.observeForever {
            Log.v("product", "searchProducts  observeForever before saveSearchProducts query: " + query)
            // query is set in searchProduct just before it posts here, so the observer pairs the
            // list with the query that produced it.
            saveSearchProducts(it, query)
        }

        // Rows arrive here only after catalogProductSuggestions has deleted the old suggestion
        // rows.
        cartSuggestionProducts.observeForever {
            saveProducts(it)
        }
    }

    /**
     * Loads one product, re-saves it with its cached list position and succeeds unless the product
     * is inactive or unavailable.
     */
    suspend fun productInfo(
            productId: Int,
            categoryId: Int
    ): Resource<Boolean> {
        return try {
            val product = apiRequest { productInfoResponse(productId, api) }

            // The expired-session check runs before success is examined, so even a successful
            // payload is dropped when customerLoggedIn is false while the app still holds a login.
            // A null customerLoggedIn does not trigger it.
            if (product.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                return Resource.tokenExpired("", null)
            }

            // Only an explicit true counts as success; null goes to the failure branch.
            if (product.success == true) {

                // The stored token is replaced only by a non-empty value, so a response without a
                // new token keeps the current one.
                if (product.newSessionToken != null && product.newSessionToken != "") {
                    PreferencesUtil.sessionToken = product.newSessionToken
                }


                val productData = product.data
                if (productData != null) {
                    // Reusing the stored position keeps the product in its place in category lists
                    // when it is re-saved; a product not yet cached gets position 0.
                    val position = getPositionProduct(productData.entityId)
                    val productEntity = MapperHelper.ProductHelper.createProduct(
                            productData,
                            position
                    )

                    // createProduct yields a list, and every entry is saved here.
                    saveProducts(productEntity)

                    // first() throws NoSuchElementException on an empty list, which the generic
                    // catch turns into the unexpected-error message. The post also makes the
                    // product observer insert this entity a second time.
                    this.product.postValue(productEntity.first())

                    // The product has already been saved by this point, so an inactive product
                    // (status "2" or available false) stays cached even though the caller gets an
                    // error. An available value of null is not treated as unavailable.
                    return if (productData.status == "2" || productData.available == false) {
                        Resource.error(BembosApp.instance.resources.getString(R.string.message_error_product_status_inactive), null)
                    } else {
                        return Resource.success(true)
                    }
                } else {
                    return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
                }

            } else {

                // A failed response shows the server's customer message when there is one and
                // otherwise the generic unexpected-error text.
                val productCustomerMsg = product.customerMsg
                return if (productCustomerMsg == null) {
                    Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
                } else {
                    Resource.error(productCustomerMsg, null)
                }
            }
        } catch (e: ApiException) {
            // Exceptions map to user-facing strings: ApiException and any other exception give the
            // unexpected-error text, a socket timeout gives the timeout text and
            // NoInternetException gives the connection text. The catch-all Exception comes last so
            // the specific types match first.
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: " + e.message)
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }


    /**
     * Same flow as productInfo but keyed by item id and without the status or availability check,
     * so any non-null payload is a success.
     */
    suspend fun itemInfo(
            itemId: Int
    ): Resource<Boolean> {
        return try {
            val product = apiRequest { itemInfoResponse(itemId, api) }

            if (product.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                return Resource.tokenExpired("", null)
            }

            if (product.success == true) {

                if (product.newSessionToken != null && product.newSessionToken != "") {
                    PreferencesUtil.sessionToken = product.newSessionToken
                }


                val productData = product.data
                if (productData != null) {
                    val position = getPositionProduct(productData.entityId)
                    val productEntity = MapperHelper.ProductHelper.createProduct(
                            productData,
                            position
                    )

                    saveProducts(productEntity)

                    this.product.postValue(productEntity.first())

                    return Resource.success(true)

                } else {
                    return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
                }

            } else {

                val productCustomerMsg = product.customerMsg
                return if (productCustomerMsg == null) {
                    Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
                } else {
                    Resource.error(productCustomerMsg, null)
                }
            }
        } catch (e: ApiException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: " + e.message)
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Loads a category's catalog, clears the cached products of each subcategory in the response,
     * saves the new list and returns it. The deletes run inside this coroutine before the save is
     * started.
     */
    suspend fun catalogProduct(
        categoryId: Int
    ): Resource<List<ProductEntity>> {
        return try {
            val products = apiRequest { catalogProductResponse(categoryId, api) }

            if (products.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                return Resource.tokenExpired("", null)
            }

            if (products.success == true) {


                if (products.newSessionToken != null && products.newSessionToken != "") {
                    PreferencesUtil.sessionToken = products.newSessionToken
                }

               // Set only on success, so a failed load leaves the previous category for
               // catalogProductSuggestions and the products observer.
               this.categoryId = categoryId

                Log.v("product", "repository data: " + products.data?.size)
                val productList = MapperHelper.ProductHelper.parseCatalogProductData(categoryId, products.data ?: emptyList())

                // One product per subcategory is kept just to collect the ids, so each subcategory
                // is deleted once. For example, subcategories 5, 5, 7 lead to deletes for 5 and 7,
                // and products with a null subcategory trigger no delete.
                val list = productList.distinctBy { it.subcategoryId }

                // Clear the stored products of every subcategory present in the response
                list.map{ it.subcategoryId}.filterNotNull().forEach {
                   deleteBySubcategory(it)
                }

                Log.v("product", "repository list: " + productList.size)

                // Saved at once under this category (a post would drop it when another tab posts first); the same list is also returned directly.
                saveProducts(categoryId, productList)

                // The full parsed list is returned, with products sharing a subcategory all
                // included.
                return Resource.success(productList)

            } else {
                 Log.v("product", "error 1")

                val productCustomerMsg = products.customerMsg
                return if (productCustomerMsg == null) {
                    Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
                } else {
                    Resource.error(productCustomerMsg, null)
                }
            }
        } catch (e: ApiException) {
            Timber.tag("GetSubcategoryProducts").v("ApiException: " + e.message)
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Timber.tag("GetSubcategoryProducts").v("Exception: " + e.message)
            Log.v("ProductRepository", "error: " + e.message)
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Variant of catalogProduct that deletes through deleteCategoryBySubcategory and inserts with
     * insertProducts, both called in this coroutine rather than through a LiveData post or
     * saveProductsTask.
     */
    suspend fun getCategoryProducts(
        categoryId: Int
    ): Resource<List<ProductEntity>> {
        return try {
            Timber.tag("GetSubcategoryProducts").v("inside service getCategoryProducts")
            val products = apiRequest { getCategoryProductsResponse(categoryId, api) }
            Timber.tag("GetSubcategoryProducts").v("inside service after getCategoryProducts")

            if (products.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                return Resource.tokenExpired("", null)
            }

            if (products.success == true) {


                if (products.newSessionToken != null && products.newSessionToken != "") {
                    PreferencesUtil.sessionToken = products.newSessionToken
                }

               // Also updates the category that later suggestion requests will send.
               this.categoryId = categoryId

                val productList = MapperHelper.ProductHelper.parseCatalogProductData(categoryId, products.data ?: emptyList())

                val list = productList.distinctBy { it.subcategoryId }

                // Clear the stored products of every subcategory present in the response
                list.map{ it.subcategoryId}.filterNotNull().forEach {
                    // deleteCategoryBySubcategory is suspend, so each delete finishes before the
                    // next one and before the insert below.
                    deleteCategoryBySubcategory(it)
                }

                db.productDAO().insertProducts(productList)

                return Resource.success(productList)

            } else {

                val productCustomerMsg = products.customerMsg
                return if (productCustomerMsg == null) {
                    Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
                } else {
                    Resource.error(productCustomerMsg, null)
                }
            }
        } catch (e: ApiException) {
            Timber.tag("GetSubcategoryProducts").v("ApiException: " + e.message)
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Timber.tag("GetSubcategoryProducts").v("Exception: " + e.message)
            Log.v("ProductRepository", "error: " + e.message)
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Fetches cart suggestions for the last loaded category and caches them as suggestion rows.
     */
    suspend fun catalogProductSuggestions(): Resource<List<ProductEntity>> {
        return try {
            val productSuggestions = apiRequest {
                val body = HashMap<String, Any>()

                body["language"] = ConfigApp.instance.language
                // categoryId is whatever the last successful catalog load stored, or 0 if none has
                // succeeded yet.
                body["category"] = categoryId

                // The session token is sent only when one is stored; with an empty token the key
                // is left out of the body.
                if (PreferencesUtil.sessionToken != "") {
                    body["session_token"] = PreferencesUtil.sessionToken
                }

                api.catalogProductSuggestions(ConfigApp.instance.environment.api_key, body)
            }


            if (productSuggestions.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                return Resource.tokenExpired("", null)
            }

            if (productSuggestions.success == true) {


                if (productSuggestions.newSessionToken != null && productSuggestions.newSessionToken != "") {
                    PreferencesUtil.sessionToken = productSuggestions.newSessionToken
                }

                Log.v("product", "repository data suggesed: " + productSuggestions.data?.size + " - categoryId: " + categoryId)

                // Old suggestion rows are removed before the new list is posted, so the observer's
                // insert replaces the suggestions instead of adding to them.
                db.productDAO().deleteBySuggestion(true)

                val productList = MapperHelper.ProductHelper.parseCatalogSuggestions(productSuggestions.data ?: emptyList(), true)

                Log.v("product", "repository list: " + productList.size)

                // The write happens in the cartSuggestionProducts observer once this post is
                // dispatched, so the rows may not be in the database yet when this method returns.
                this.cartSuggestionProducts.postValue(productList)

                return Resource.success(productList)

            } else {
                Log.v("product", "error 1")

                val productCustomerMsg = productSuggestions.customerMsg
                return if (productCustomerMsg == null) {
                    Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
                } else {
                    Resource.error(productCustomerMsg, null)
                }
            }
        } catch (e: ApiException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: " + e.message)
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Runs a text search. On success the results are cached and returned without duplicates; on
     * failure the cached results for the query are cleared and an empty success is returned
     * instead of an error.
     */
    suspend fun searchProduct(query: String): Resource<List<ProductEntity>> {

        return try {
            val products = apiRequest { searchProductResponse(query, api) }

            if (products.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                return Resource.tokenExpired("", null)
            }

            // The query is recorded before success is checked, so a failed search still becomes
            // the current query that saveSearchProducts uses.
            this.query = query
            this.searchQuery.postValue(query)

            if (products.success == true) {

                if (products.newSessionToken != null && products.newSessionToken != "") {
                    PreferencesUtil.sessionToken = products.newSessionToken
                }
                Log.v("product", "repository data: ${products.data?.size}")

                val productList = MapperHelper.ProductHelper.parseSearchProductList(products.data ?: emptyList())

                Log.v("product", "repository list: ${productList.size}")

                // Saved directly rather than through searchProducts, so earlier rows for this
                // query are not deleted first.
                saveProducts(productList)

                // Duplicates are dropped only from the returned list, while the saved list keeps
                // every parsed entry; entity ids 3, 3, 8 return two products.
                val list = productList.distinctBy { it.entityId }
                return Resource.success(list)
            } else {
                val productCustomerMsg = products.customerMsg

                val general = products.msg?.general
                // Posting an empty list makes the observer delete the cached rows for this query
                // and insert nothing, which clears stale results.
                this.searchProducts.postValue(listOf())
                return Resource.success(listOf())
            }
        } catch (e: ApiException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: " + e.message)
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

     /**
      * Reads on the IO dispatcher and casts the DAO result to LiveData<ProductEntity> for the
      * caller to observe.
      */
     suspend fun getProduct(id: Int): LiveData<ProductEntity> {
         return withContext(Dispatchers.IO) {
            return@withContext db.productDAO().getById(id) as LiveData<ProductEntity>
        }
    }

    /**
     * Used by productInfo and itemInfo; returns 0 when the product is not cached or its position
     * is null.
     */
    private suspend fun getPositionProduct(id: Int): Int {

        val product = getProductData(id)
        return product?.position ?: 0
    }

    suspend fun getProductData(id: Int): ProductEntity? {
        return withContext(Dispatchers.IO) {
            return@withContext db.productDAO().getDataById(id)
        }
    }

    /**
     * Target of the product observer, which runs on the main thread, so the insert is handed to
     * Coroutines.io.
     */
    private fun saveProduct(productEntity: ProductEntity) {

        Coroutines.io {
            db.productDAO().insert(productEntity)

        }
    }

    /**
     * Used directly by productInfo, itemInfo and searchProduct, and by the cartSuggestionProducts
     * observer; it inserts without deleting anything first.
     */
    private fun saveProducts(list: List<ProductEntity>) {

        Coroutines.io {
            db.productDAO().insert(list)

        }
    }

    private suspend fun deleteCategoryBySubcategory(subcategoryId: Int)
    {
        db.productDAO().deleteCategoryBySubcategory(subcategoryId)
    }


    /**
     * Not suspend, unlike deleteCategoryBySubcategory; it runs on the thread of its caller, which
     * in catalogProduct is the calling coroutine.
     */
    private fun deleteBySubcategory(subcategoryId: Int)
    {
        db.productDAO().deleteBySubcategory(subcategoryId)
    }

   /**
    * Category-scoped save used by catalogProduct and the products observer; saveProductsTask
    * builds the work and Coroutines.io runs it.
    */
   private fun saveProducts(categoryId: Int, list: List<ProductEntity>) {
        Coroutines.io(saveProductsTask(list, categoryId, db))
    }

    /**
     * Replaces the cached search results for one query by deleting that query's rows and then
     * inserting the new list.
     */
    private fun saveSearchProducts(list: List<ProductEntity>, query: String) {
        Timber.tag("product").v("searchProducts  observeForever saveSearchProducts queryUpper: ${query} - list: ${list.size}")
        Coroutines.io  {

            // list2 is read only for the log line below.
            val list2 = db.productDAO().searchDataByQuery(query)

            Timber.tag("product").v("ProductRepository saveSearchProducts list2: ${list2?.size}")

            // The delete must come before the insert, or the new rows could be removed along with
            // the old ones.
            db.productDAO().deleteByQuery(query)
            db.productDAO().insert(list)

        }
    }


   /**
    * Observable products of one category, looked up on the IO dispatcher.
    */
   suspend fun getProductByCategory(category: Int): LiveData<List<ProductEntity>> {

       Timber.tag("product").v("ProductRepository category: ${category}")
       return withContext(Dispatchers.IO) {
           return@withContext db.productDAO().getByCategory(category)
       }
    }

    /**
     * Unlike its neighbours it does not switch to Dispatchers.IO; each row is mapped to a domain
     * model with toModel.
     */
    suspend fun getProductsByCategory(categoryId: Int): List<ProductEntityModel> {
        return db.productDAO().getProductsByCategory(categoryId).map { it.toModel() }
    }

    suspend fun getProductBySubCategory(category: Int?): LiveData<List<ProductEntity>> {

        Timber.tag("product").v("ProductRepository category: ${category}")
        return withContext(Dispatchers.IO) {
            // A null category selects getBySubCategoryNull instead of filtering by id.
            return@withContext category?.let { db.productDAO().getBySubCategory(it) } ?: db.productDAO().getBySubCategoryNull()
        }
    }

    /**
     * Null rows are dropped, and a null DAO result becomes an empty list.
     */
    suspend fun getProductById(id: Int): List<ProductEntity> {

        Timber.tag("product").v("ProductRepository id: ${id}")
        return withContext(Dispatchers.IO) {
            return@withContext db.productDAO().getDataListById(id)?.filterNotNull() ?: listOf()
        }
    }

    /**
     * Non-observable list for one category; a null DAO result becomes an empty list.
     */
    suspend fun getProductDataByCategory(category: Int): List<ProductEntity> {

        Timber.tag("product").v("ProductRepository category: ${category}")
        return withContext(Dispatchers.IO) {
            return@withContext db.productDAO().getByCategory2(category) ?: listOf()
        }
    }


    /**
     * Observable cached rows for a query, as written by searchProduct and saveSearchProducts.
     */
    suspend fun getProductByQuery(query: String): LiveData<List<ProductEntity>> {

        Timber.tag("product").v("ProductRepository getProductByQuery: ${query}")
        return withContext(Dispatchers.IO) {
            return@withContext db.productDAO().searchByQuery(query)
        }
    }


    /**
     * Loyalty row for id, read from loyaltyDAO on the IO dispatcher.
     */
    suspend fun getLoyalty(id: Int): LoyaltyEntity {
        return withContext(Dispatchers.IO) {
            return@withContext db.loyaltyDAO().get(id)
        }
    }

    /**
     * Filters the cache by the cart-suggestion flag; catalogProductSuggestions clears the true
     * rows before writing new ones.
     */
    suspend fun getProductBySuggestion(isCartSuggestion: Boolean): LiveData<List<ProductEntity>> {

        return withContext(Dispatchers.IO) {
            return@withContext db.productDAO().getByCartSuggestion(isCartSuggestion)
        }
    }


}
