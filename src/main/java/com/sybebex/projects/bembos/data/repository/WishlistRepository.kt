/*
 * Fetches and changes the customer's wishlist through the remote API and keeps a Room copy in step
 * with it. Both suspend calls send a form with the language and, when one is stored, the session
 * token through apiRequest, then turn the reply into a Resource: tokenExpired, success after
 * saving any new session token, or an error carrying a localized message. A fetched list is posted
 * to a LiveData whose permanent observer rewrites the whole table, while a single update deletes
 * or inserts one row. Screens read the table as LiveData through getWishlist.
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
import com.sybebex.projects.bembos.data.datasource.db.entities.WishlistEntity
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

class WishlistRepository(private val api: IApiService, private val db: AppRoomDatabase) : SafeApiRequest() {

    /**
     * Holds the last fetched list; nothing reads it directly, it only feeds the observer
     * registered in init.
     */
    private val wishlist = MutableLiveData<List<WishlistEntity>>()

    init {
        // Every posted wishlist is mirrored into the local database
        wishlist.observeForever { wish ->
            saveWishlist(wish)
        }
    }

    suspend fun wishlist() : Resource<List<WishlistEntity>> {
        return try {
            val response = apiRequest {
                val form : MutableMap<String, Any> = HashMap()
                form["language"] = ConfigApp.getInstance().language
                // The token is added only when not empty, so a guest request carries just the
                // language.
                if(PreferencesUtil.getSessionToken() != "")
                   form["session_token"] = PreferencesUtil.getSessionToken()

                api.customerWishlist(ConfigApp.getInstance().environment.api_key, form)
            }
            // Because customerLoggedIn is nullable, a null value does not count as logged out;
            // only an explicit false while the app still holds a login gives tokenExpired, and
            // this is checked before success.
            if(response.customerLoggedIn == false && PreferencesUtil.isLogged()){
                return Resource.tokenExpired("", null)
            }
            if(response.success == true){
                // The server may rotate the token; only a non-empty replacement overwrites the
                // stored one.
                if(response.newSessionToken != null && response.newSessionToken != ""){
                    PreferencesUtil.setSessionToken(response.newSessionToken)
                }

                // A null data posts an empty list, which makes the observer clear the table; the
                // database write is scheduled, so this method returns before the table changes.
                wishlist.postValue(response.data ?: listOf())

                return Resource.success(response.data ?: listOf())
            } else {
                // This branch has no return keyword, so its Resource becomes the value of the try
                // expression.
                Resource.error(response.customerMsg ?: BembosApp.getInstance().resources.getString(R.string.message_error_unexpected), null)
            }

        } catch (e: ApiException) {
            // ApiException and any other exception share the unexpected-error text; only timeouts
            // and NoInternetException get their own messages, so the catch-all must stay last.
            Resource.error(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.getInstance().resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.getInstance().resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Resource.error(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected), null)
        }
    }

    suspend fun wishlistUpdate(productId: Int, isFavourite: Boolean) : Resource<Boolean> {
        return try {
            val response = apiRequest {
                val form : MutableMap<String, Any> = HashMap()
                form["language"] = ConfigApp.getInstance().language
                form["product_id"] = productId
                // The flag is sent as 1 or 0 rather than a boolean.
                form["is_favorite"] = if(isFavourite) 1 else 0

                if(PreferencesUtil.getSessionToken() != "")
                    form["session_token"] = PreferencesUtil.getSessionToken()

                api.customerWishlistUpdate(ConfigApp.getInstance().environment.api_key, form)
            }
            if(response.customerLoggedIn == false && PreferencesUtil.isLogged()){
                return Resource.tokenExpired("", null)
            }
            if(response.success == true){
                if(response.newSessionToken != null && response.newSessionToken != ""){
                    PreferencesUtil.setSessionToken(response.newSessionToken)
                }
                // The local table changes only after the server reports success; removal uses the
                // product id as the row key.
                if(!isFavourite) {
                    removeWishlist(productId)
                } else {
                    // Adding needs the product's details, so the row is built from the cached
                    // product table.
                    saveProductWishlit(productId)
                }

                return Resource.success(true)
            } else {
                return Resource.error(response.customerMsg ?: BembosApp.getInstance().resources.getString(R.string.message_error_unexpected), null)
            }

        } catch (e: ApiException) {
            Resource.error(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.getInstance().resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.getInstance().resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Resource.error(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected), null)
        }
    }

    //Save wishlist on database
    private fun saveWishlist(wish: List<WishlistEntity>){
        Coroutines.io {
            // Delete and insert run in order inside one coroutine, so the table ends up holding
            // exactly the posted list.
            db.wishlistDAO().deleteAll()
            db.wishlistDAO().saveWishlist(wish)
        }
    }

    suspend fun getWishlist() : LiveData<List<WishlistEntity>>{
        return withContext(Dispatchers.IO){
            // The DAO hands back LiveData, so later table changes reach the caller without calling
            // this again.
            db.wishlistDAO().getWishlist()
        }
    }

    //Remove wishlist item from database
    private fun removeWishlist(idWish: Int){
        Coroutines.io { db.wishlistDAO().delete(idWish) }
    }

    private fun addWishlist(wish: WishlistEntity){
        Coroutines.io { db.wishlistDAO().saveWishlist(wish) }
    }

    //utils
    private fun saveProductWishlit(idProduct : Int){
        Coroutines.io {
            val product = db.productDAO().get(idProduct)
            // When the product is not cached, no row is written even though the server accepted
            // it; the table catches up on the next wishlist fetch.
            if(product != null){
                Log.v("saveProductWishlit", "product: $product")
                val wish = MapperHelper.ProductHelper.parseProductToWishlist(product)
                Log.v("saveProductWishlit", "wishlist: $wish")
                db.wishlistDAO().saveWishlist(wish)
            }
        }
    }
}
