/*
 * Fetches the category tree from the API, flattens the top level and two nested levels into one
 * list, and stores each subcategory's products in Room along the way. categories() posts the
 * flattened list to a LiveData whose forever-observer, registered in init, replaces the whole
 * category table, so that write happens asynchronously and may finish after categories() returns.
 * The read methods then query that table by level, parent id, id or name. Failures and
 * unsuccessful responses become Resource.error with a localized message, and a "not logged in"
 * reply for a user the app thinks is logged in becomes Resource.tokenExpired.
 */
package com.sybebex.projects.bembos.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.network.SafeApiRequest
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.MapperHelper
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.Resource
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Level requested from the API in categories().
 */
val PARENT_LEVEL_CATEGORY = 2
/**
 * Level that getCategories() reads back from Room, one deeper than the requested level.
 */
val FIRST_LEVEL_CATEGORY = 3

class CategoryRepository(private val api: IApiService, private val db: AppRoomDatabase) : SafeApiRequest() {

    /**
     * Holds the latest flattened list and is only set through postValue in categories().
     */
    private val categories = MutableLiveData<List<CategoryEntity>>()

    /**
     * observeForever has no lifecycle owner, so every posted list triggers saveCategories for as
     * long as this repository lives; LiveData requires this call on the main thread, so the
     * repository must be built there.
     */
    init{
        categories.observeForever{
            saveCategories(it)
        }
    }

    suspend fun categories(): Resource<List<CategoryEntity>> {
        try {
            val response = apiRequest {
                val params: HashMap<String, Any> = HashMap()
                params["language"] = ConfigApp.instance.language
                params["level"] = PARENT_LEVEL_CATEGORY
                // A session token is sent only when one is stored; an empty string means there is
                // no session.
                if(PreferencesUtil.sessionToken != "")
                    params["session_token"] = PreferencesUtil.sessionToken

                val apiKey = ConfigApp.instance.environment.api_key
                api.catalogCategories(apiKey, params)
            }

            // Checked before success. If the server says the customer is not logged in while
            // preferences say the user is, an expired token is reported. A null customerLoggedIn
            // does not trigger this.
            return if(response.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                Resource.tokenExpired("", null)
            } else {
                if (response.success == true) {
                    // Rotates the stored session token only when the server returns a new
                    // non-empty one.
                    if (!response.newSessionToken.isNullOrEmpty())
                        PreferencesUtil.sessionToken = response.newSessionToken!!

                    // A null data field yields an empty list, so a successful reply with no
                    // categories posts and returns an empty list.
                    val list = response.data ?: listOf()
                    // newList holds the same objects as list, so setting newList[index] also
                    // changes categoryEntity.
                    val newList = list.toMutableList()
                    val newSubcategoryList = mutableListOf<CategoryEntity>()

                    list.forEachIndexed { index, categoryEntity ->
                        val subCategoryList: List<CategoryEntity?>? = categoryEntity.subs

                        newList[index].position = index
                        newList[index].hasSubcategories =
                            !subCategoryList.isNullOrEmpty()

                        Timber.tag("subcategory-init").v("categoryEntity: ${categoryEntity.name} - subs: ${categoryEntity.subs?.size} -  level: ${categoryEntity.level} - id: ${categoryEntity.id} - idParent: ${categoryEntity.idParent}")

                        categoryEntity.subs?.forEachIndexed { indexSubcategory, subcategoryEntity ->
                            val subSubCategoryList: List<CategoryEntity?>? = subcategoryEntity.subs

                            subcategoryEntity.position = indexSubcategory
                            subcategoryEntity.hasSubcategories =
                                !subSubCategoryList.isNullOrEmpty()
                            subcategoryEntity.hasProducts =
                                subcategoryEntity.products.isNotEmpty()

                            // Only subcategories of the first top-level entry keep active = 1, and
                            // only if they were already active; all others become 0. An active sub
                            // under index 1 ends up as 0.
                            if(index == 0 && subcategoryEntity.active == 1){
                                subcategoryEntity.active = 1
                            }else{
                                subcategoryEntity.active = 0
                            }

                            // Nested entries go after all top-level ones. For top level [A, B],
                            // where A has sub A1 with child A1a, the final list is A, B, A1, A1a.
                            newSubcategoryList.add(subcategoryEntity)

                            Timber.tag("subcategory-init").v("sub: ${(subcategoryEntity.janaqNameApp ?: subcategoryEntity.name)} - products: ${subcategoryEntity.products.size} - level: ${subcategoryEntity.level} - idParent: ${subcategoryEntity.idParent}")

                            // Turns the raw products into ProductEntity rows tied to this
                            // subcategory's id before they are saved.
                            val subcategoryProductList = MapperHelper.ProductHelper.parseCatalogProductData(subcategoryEntity.id,  subcategoryEntity.products)

                            subcategoryProductList.forEach { product ->
                                Timber.tag("subcategory-init").v("product name: ${product.name} - categoryId: ${product.categoryId}")
                            }

                            //Guardando productos de subcategorías
                            saveProducts(subcategoryEntity.id, subcategoryProductList)

                            // The third level is flattened too, and its active value is left as
                            // received. Its own subs are not visited, so a fourth level only shows
                            // up through hasSubcategories.
                            subcategoryEntity.subs?.let { subcategorySubList ->
                                subcategorySubList.forEachIndexed { subSubIndex, subSubCategoryEntity ->

                                    subSubCategoryEntity.position = subSubIndex
                                    subSubCategoryEntity.hasSubcategories =
                                        !subSubCategoryEntity.subs.isNullOrEmpty()
                                    subSubCategoryEntity.hasProducts =
                                        subSubCategoryEntity.products.isNotEmpty()

                                    newSubcategoryList.add(subSubCategoryEntity)

                                    val subSubCategoryProductList = MapperHelper.ProductHelper.parseCatalogProductData(subSubCategoryEntity.id,  subSubCategoryEntity.products)

                                    //Guardando productos de subcategorías
                                    saveProducts(subSubCategoryEntity.id, subSubCategoryProductList)

                                    Timber.tag("subcategory-init").v("${(subSubCategoryEntity.janaqNameApp ?: subSubCategoryEntity.name)} - subcategory lists forEachIndexed: $subSubIndex - ${subSubCategoryEntity.name} - products: ${subSubCategoryEntity.products.size}- level: ${subSubCategoryEntity.level}")
                                }
                            }

                        }
                    }

                    newList.addAll(newSubcategoryList)

                    Timber.tag("Category").v("repository: list: ${list.size}")
                    Timber.tag("Category").v("repository: newList: ${newList.size}")

                    // Products were already saved inside the loop; the categories are persisted
                    // later by the forever-observer, and this method does not wait for that write.
                    categories.postValue(newList)

                    Resource.success(newList) // list is not null
                } else {
                    // An unsuccessful reply uses the server's customer message when there is one,
                    // else the generic unexpected-error string.
                    Resource.error(response.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
                }
            }
        } catch (e: ApiException) {
            // API errors map to the generic unexpected-error message, so callers get the same
            // message as for an unsuccessful reply.
            return Resource.error(
                BembosApp.instance.resources.getString(R.string.message_error_unexpected),
                null
            )
        }catch (e: SocketTimeoutException){
            // A timeout gets its own message and must be caught before the general Exception
            // below.
            return Resource.error(
                BembosApp.instance.resources.getString(R.string.message_error_timeout),
                null
            )
        }catch (e: NoInternetException){
            // A NoInternetException maps to the connection message.
            return Resource.error(
                BembosApp.instance.resources.getString(R.string.message_error_connection),
                null
            )
        }catch (e: Exception){
            // Anything else is logged with its message and reported as unexpected. If it is thrown
            // partway through the loop, products saved so far stay replaced while the categories
            // are not updated.
            Timber.tag("Category").v("error: e: ${e.message}")
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)

        }
    }

    /**
     * Replaces one category's products by deleting that category's rows and then inserting the new
     * ones. A null id skips both steps, so those products are not stored.
     */
    private suspend fun saveProducts(idCategory: Int?, products: List<ProductEntity>) {

        idCategory?.let {
            db.productDAO().deleteByCategory(it)
            db.productDAO().insertProducts(products)
        }
    }

    /**
     * Runs on Coroutines.io. Clearing the table first removes categories that are missing from the
     * latest response.
     */
    private fun saveCategories(list: List<CategoryEntity>) {
        Coroutines.io {
            db.categoryDAO().deleteAll()
            db.categoryDAO().saveCategories(list)
        }
    }

    /**
     * Returns Room's LiveData for first-level categories. The switch to IO only covers building
     * the query, and observers see new rows whenever saveCategories rewrites the table.
     */
    suspend fun getCategories(): LiveData<List<CategoryEntity>> {
        return withContext(Dispatchers.IO){
            db.categoryDAO().getByLevel(FIRST_LEVEL_CATEGORY)
        }
    }

    /**
     * Children sit one level below their parent. For level 3 and parent id 10 it queries level 4
     * with id 10, and a null result becomes an empty list.
     */
    suspend fun getSubcategories(id: Int, level:Int): List<CategoryEntity> {
        return withContext(Dispatchers.IO){
            db.categoryDAO().getByLevel((level+1), id) ?: listOf()
        }
    }

    /**
     * Same level + 1 lookup through a different DAO query. It does not switch to Dispatchers.IO,
     * so it runs on the caller's dispatcher.
     */
    suspend fun getCategoriesByLevel(id: Int, level:Int): List<CategoryEntity> {
        return db.categoryDAO().getCategoriesByLevel((level+1), id) ?: listOf()
    }

    suspend fun getCategoryById(id: Int): CategoryEntity? {
        return withContext(Dispatchers.IO){
            db.categoryDAO().getById(id)
        }
    }

    /**
     * Name and level must both match; the result is null when no row matches.
     */
    suspend fun getCategoryByNameWithLevel(name: String, level: Int): CategoryEntity? {
        return withContext(Dispatchers.IO){
            db.categoryDAO().getByNameWithLevel(name, level)
        }
    }
}
