/*
 * Wraps each cart, coupon, checkout and order call to the remote API in a suspend function that
 * builds a parameter map, sends it through apiRequest, and turns the reply or any thrown exception
 * into a Resource carrying data, an error message or a token-expired signal. Every request adds
 * the configured language and, when one is stored, the session token from PreferencesUtil. A
 * successful reply that carries a non-empty new token overwrites the stored one, so later calls
 * send the newest token. Payment methods and orders fetched from the API are also posted to two
 * MutableLiveData fields whose permanent observers write them to the Room database, and the read
 * methods at the end return what was stored. Because the observers are registered in init, and
 * LiveData requires observeForever to run on the main thread, the repository has to be built on
 * the main thread.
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
import com.sybebex.projects.bembos.data.datasource.db.entities.OrderEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.PaymentMethodEntity
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.mapper.toCouponData
import com.sybebex.projects.bembos.data.mapper.toEntity
import com.sybebex.projects.bembos.data.network.SafeApiRequest
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.ui.presentation.cart.models.Cart
import com.sybebex.projects.bembos.ui.presentation.checkout.models.CartCouponData
import com.sybebex.projects.bembos.ui.presentation.checkout.models.CheckoutCartData
import com.sybebex.projects.bembos.ui.presentation.checkout.models.CheckoutData
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.MapperHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.InvoiceType
import com.sybebex.projects.bembos.ui.utils.Resource
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for Quote actions API Requests
 */
class QuoteRepository(
    internal val api: IApiService,
    internal val db: AppRoomDatabase
) : SafeApiRequest() {

    /**
     * Holds the latest payment-method list fetched by paymentMethods(). It is private and only
     * relays that list to savePaymentMethods through the observer registered in init; nothing in
     * this class reads its value.
     */
    private val paymentMethods = MutableLiveData<List<PaymentMethodEntity>>()
    /**
     * Relays each order page fetched by orders() to saveOrders through the observer registered in
     * init, in the same way the payment-method field does.
     */
    private val orders = MutableLiveData<List<OrderEntity>>()

    /**
     * Registers both observers once per repository instance. observeForever has no lifecycle
     * owner, so they stay attached as long as the fields live, and each later post triggers one
     * database write. No value has been set yet, so nothing is saved until the first post.
     */
    init {
        paymentMethods.observeForever {
            savePaymentMethods(it)
        }
        orders.observeForever {
            saveOrders(it)
        }
    }

    /**
     * Add item to cart
     *
     * @param itemId The item id
     * @param productId The product id
     * @param qty The item quantity
     * @param productType The product type
     * @param subItems The sub items list
     * @param categoryId The category id
     *
     * @return A [Resource] [String] (category name)
     * */
    suspend fun quoteAddItem(
        itemId: Int, productId: Int, qty: Int, productType: String?, subItems: List<Map<String, Any?>>?, categoryId: Int? = null
    ): Resource<String> {
        // Looks up the category name locally before the network call so it can be sent with the
        // item and returned on success. It stays "-" when categoryId is null, when no row exists,
        // or when the row's name is null. For example, categoryId 7 whose row is named "Combos"
        // yields "Combos", and a null categoryId yields "-".
        return try {
            var categoryName = "-"
            if (categoryId != null) {
                val category = db.categoryDAO().get(categoryId)
                if (category != null) {
                    category.name?.let { categoryName = it }
                }
            }
            // The map is built inside the apiRequest block, so the language, API key and session
            // token are read at the moment the request is made. Null arguments such as productType
            // or subItems are still put in the map under their keys.
            val response = apiRequest {
                val params = HashMap<String, Any?>()
                params["language"] = ConfigApp.instance.language
                params["item_id"] = itemId
                params["product_id"] = productId
                params["qty"] = qty
                params["product_type"] = productType
                params["sub_items"] = subItems
                params["category_name"] = categoryName
                // Only a non-empty stored token is sent. With an empty token the request carries
                // no session_token key at all.
                if (PreferencesUtil.sessionToken != "") {
                    params["session_token"] = PreferencesUtil.sessionToken
                }
                // The API key comes from the current ConfigApp environment and is passed apart
                // from the parameter map.
                api.quoteAddItem(ConfigApp.instance.environment.api_key, params)
            }
            //Session Expired
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged) {
                // This runs before the success check. If the server says the customer is not
                // logged in while PreferencesUtil still says they are, the caller gets
                // tokenExpired instead of an error, even when success is false. A null
                // customerLoggedIn is not equal to false and skips this branch.
                return Resource.tokenExpired("", null)
            }
            // success must be exactly true, so null and false both lead to the error branch. A new
            // non-empty session token is stored only here, so a failed reply never replaces the
            // saved token.
            return if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                // The payload is the category name resolved above, not anything taken from the
                // response.
                Resource.success(categoryName)
            } else {
                // The server's customer message is preferred. The generic unexpected-error string
                // is used only when customerMsg is null.
                Resource.error(response.customerMsg ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            // Each catch turns a failure into an error Resource instead of letting it reach the
            // caller. The specific types come before the final Exception catch, which would
            // otherwise absorb them and lose the separate timeout and no-connection messages.
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            // Any other failure is logged at verbose level and reported with the generic message,
            // so the exception itself never reaches the caller.
            Log.v("ProductRepository", "error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Get cart items
     *
     * @return A [Resource] [Cart]
     * */
    suspend fun quoteItems(): Resource<Cart> {
        // Reads the whole cart from the server. This method writes no local copy of the cart.
        return try {
            val response = apiRequest {
                // All values put here are non-null, so the map is typed Any. Methods that may send
                // null arguments use Any? instead.
                val params = HashMap<String, Any>()
                params["language"] = ConfigApp.instance.language
                // device is "huawei" when ValidatorHelper.isHuawei() returns true and "android"
                // otherwise. quoteTotalItems and paymentMethods use the same rule.
                params["device"] = if(ValidatorHelper.isHuawei()) "huawei" else "android"
                if (PreferencesUtil.sessionToken != "") {
                    params["session_token"] = PreferencesUtil.sessionToken
                }
                api.quoteItems(ConfigApp.instance.environment.api_key, params)
            }
            //Session Expired
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged) {
                return Resource.tokenExpired("", null)
            }
            return if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                // A successful reply with no data body is still reported as an error, because
                // there is no cart to build.
                if(response.data != null) {
                    // MapperHelper.CartHelper builds the Cart from the raw data and the response's
                    // minAmountMethod. Any exception it throws is caught by the generic catch
                    // below and becomes the unexpected-error message.
                    val cart = MapperHelper.CartHelper.parseCartData(response.data, response.minAmountMethod)
                    Resource.success(cart)
                } else {
                    Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
                }
            } else {
                Resource.error(response.customerMsg ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error quoteItems: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Validate a coupon
     *
     * @param coupons The coupons list
     * @param cart The cart data
     *
     * @return A [Resource] [CheckoutCartData]
     * */
    suspend fun validateCoupon(
        coupons: List<String>?, cart: CartCouponData?
    ): Resource<CheckoutCartData> {
        return try {
            val response = apiRequest {
                val params = HashMap<String, Any?>()
                params["language"] = ConfigApp.instance.language
                // coupons and cart may both be null, and they are sent as null values under their
                // keys.
                params["coupons"] = coupons
                params["cart"] = cart
                if (PreferencesUtil.sessionToken != "") {
                    params["session_token"] = PreferencesUtil.sessionToken
                }
                api.validateCoupon(ConfigApp.instance.environment.api_key, params)
            }
            //Session Expired
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged) {
                return Resource.tokenExpired("", null)
            }
            return if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                // When data is null, the elvis after this block yields the generic error even
                // though success was true.
                response.data?.let {
                    Log.v("QuoteRepository", "CheckoutVM couponsAvailable: ${it.couponsApply?.size}")
                    Log.v("QuoteRepository", "CheckoutVM couponsNotApply: ${it.couponsNotApply?.size}")
                    val couponData = CheckoutCartData(
                        it.couponsApply?.map { it1 -> it1.toCouponData() } ?: listOf(),
                        it.couponsNotApply?.map { it1 -> it1.toCouponData() } ?: listOf(),
                        CheckoutData(
                            it.quoteInfo?.total?.toDoubleOrNull() ?: 0.0, 0.0,
                            it.quoteInfo?.shippingAmount?.toDoubleOrNull() ?: 0.0,
                            it.quoteInfo?.totalPoints ?: 0,
                            it.quoteInfo?.discountCuponNgr?.toDoubleOrNull() ?: 0.0
                        )
                    )
                    Resource.success(couponData)
                } ?: Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
            } else {
                Resource.error(response.customerMsg ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "validateCoupon error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Delete a cart item
     *
     * @param itemId The item id
     *
     * @return A [Resource]
     * */
    suspend fun quoteRemoveItem(itemId: Int): Resource<Boolean> {
        return try {
            val response = apiRequest {
                val params = HashMap<String, Any?>()
                params["language"] = ConfigApp.instance.language
                // The item id alone tells the server which cart line to delete; no product or
                // quantity is sent.
                params["item_id"] = itemId
                if (PreferencesUtil.sessionToken != "") {
                    params["session_token"] = PreferencesUtil.sessionToken
                }
                api.quoteRemoveItem(ConfigApp.instance.environment.api_key, params)
            }
            // This method has no customerLoggedIn check, so the reply is judged only by success.
            // The if expression is the value of the try, so no return keyword is needed.
            if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                // The Boolean payload is always true. Failure is carried by an error Resource,
                // never by false.
                Resource.success(true)
            } else {
                Resource.error(response.customerMsg ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Update a cart item
     *
     * @param itemId The item id
     * @param qty The item quantity
     *
     * @return A [Resource]
     * */
    suspend fun quoteUpdateItem(itemId: Int, qty: Int): Resource<Boolean> {
        return try {
            val response = apiRequest {
                val params = HashMap<String, Any?>()
                params["language"] = ConfigApp.instance.language
                params["item_id"] = itemId
                // qty is not checked here, so zero or negative values are sent unchanged.
                params["qty"] = qty
                if (PreferencesUtil.sessionToken != "") {
                    params["session_token"] = PreferencesUtil.sessionToken
                }
                api.quoteUpdateItem(ConfigApp.instance.environment.api_key, params)
            }
            // As in quoteRemoveItem, the reply is judged only by success, with no session-expired
            // check.
            if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                Resource.success(true)
            } else {
                Resource.error(response.customerMsg ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Add or Remove coupon from a quote
     * This endpoint add and remove coupons
     *
     * @param couponCode The coupon code
     * @param isApplied Indicates if coupon is applied or not
     *
     * @return A [Resource]
     * */
    suspend fun quoteCoupon(couponCode: String?, isApplied: Boolean): Resource<Boolean> {
        return try {
            val response = apiRequest {
                val params = HashMap<String, Any?>()
                params["language"] = ConfigApp.instance.language
                // The same endpoint both adds and removes coupons. isApplied carries whether the
                // coupon is currently applied, and couponCode may be null.
                params["coupon_code"] = couponCode
                params["is_applied"] = isApplied
                if (PreferencesUtil.sessionToken != "") {
                    params["session_token"] = PreferencesUtil.sessionToken
                }
                api.quoteCoupon(ConfigApp.instance.environment.api_key, params)
            }
            // This runs before the coupon error handling, so an expired session returns
            // tokenExpired rather than a coupon message.
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged) {
                return Resource.tokenExpired("", null)
            }
            return if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                Resource.success(true)
            } else {
                // The error text is chosen in three steps: start from customerMsg, replace it with
                // msg.couponCode when that field is present, then turn an empty string into null
                // so the generic text is used. For example, customerMsg "Invalid" with a null
                // couponCode gives "Invalid", a couponCode "Expired coupon" overrides it, and a
                // couponCode "" ends as the generic unexpected-error string.
                var err: String? = response.customerMsg
                if(response.msg != null && response.msg.couponCode != null) {
                    err = response.msg.couponCode
                }
                if(err == "") err = null
                Log.v("QuoteRepository", "error false: $err")
                Resource.error(err ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("QuoteRepository", "error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Get cart items total
     *
     * @return A [Resource] [String] (Cart total amount)
     * */
    suspend fun quoteTotalItems(): Resource<String> {
        return try {
            val response = apiRequest {
                val params = HashMap<String, Any>()
                params["language"] = ConfigApp.instance.language
                params["device"] = if(ValidatorHelper.isHuawei()) "huawei" else "android"
                if (PreferencesUtil.sessionToken != "") {
                    params["session_token"] = PreferencesUtil.sessionToken
                }
                api.quoteTotalItems(ConfigApp.instance.environment.api_key, params)
            }
            //Session Expired
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged) {
                return Resource.tokenExpired("", null)
            }
            return if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                // Only the totalAmount string is returned, passed on as the server's text without
                // parsing. A null data or a null totalAmount becomes the generic error even though
                // the call succeeded.
                response.data?.totalAmount?.let { totalAmount ->
                    Resource.success(totalAmount)
                } ?: Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
            } else {
                Resource.error(response.customerMsg ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Delete all cart items
     *
     * @return A [Resource]
     * */
    suspend fun quoteDeleteItems(): Resource<Boolean> {
        return try {
            val response = apiRequest {
                val params = HashMap<String, Any>()
                params["language"] = ConfigApp.instance.language
                // default_segment is always sent as true by this method.
                params["default_segment"] = true
                if (PreferencesUtil.sessionToken != "") {
                    params["session_token"] = PreferencesUtil.sessionToken
                }
                api.quoteDeleteItems(ConfigApp.instance.environment.api_key, params)
            }
            // Judged only by success; this method has no session-expired check.
            if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                Resource.success(true)
            } else {
                Resource.error(response.customerMsg ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Get api available payment methods list
     *
     * @return A [Resource] [List] [PaymentMethodEntity]
     * */
    suspend fun paymentMethods(): Resource<List<PaymentMethodEntity>> {
        Log.v("QuoteRepository", "paymentMethods")
        return try {
            val response = apiRequest {
                val params = HashMap<String, Any>()
                params["language"] = ConfigApp.instance.language
                params["device"] = if(ValidatorHelper.isHuawei()) "huawei" else "android"
                if (PreferencesUtil.sessionToken != "") {
                    params["session_token"] = PreferencesUtil.sessionToken
                }
                api.orderPaymentMethods(ConfigApp.instance.environment.api_key, params)
            }
            //Session Expired
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged) {
                return Resource.tokenExpired("", null)
            }
            Log.v("QuoteRepository", "paymentMethods before success")
            return if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                // A missing list becomes empty. That empty list is still posted, so the observer's
                // savePaymentMethods clears the stored methods and inserts nothing.
                val data = response.data ?: listOf()
                // postValue hands the list to the main thread, where the observer from init starts
                // the database save. This method returns before that save finishes. If several
                // lists are posted before the main thread runs, only the last one is delivered.
                paymentMethods.postValue(data)
                Resource.success(data)
            } else {
                Resource.error(response.customerMsg ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Save api payment methods into local storage
     *
     * @param list The payment methods list
     * */
    private fun savePaymentMethods(list: List<PaymentMethodEntity>) {
        // Replaces the stored set. deleteAll runs before insert inside the same Coroutines.io
        // block, so the old rows are removed and then the new list is written. Swapping the two
        // calls would erase the rows just inserted.
        Coroutines.io {
            db.paymentMethodDAO().deleteAll()
            db.paymentMethodDAO().insert(list)
        }
    }

    /**
     * Get local storage payment methods list
     *
     * @return A [List] [PaymentMethodEntity]
     * */
    suspend fun getPaymentMethods(): List<PaymentMethodEntity> {
        // Reads from the database on Dispatchers.IO and does not call the API, so it returns only
        // what savePaymentMethods last stored. If getAll yields null, the caller gets an empty
        // list.
        return withContext(Dispatchers.IO) {
            db.paymentMethodDAO().getAll()
        } ?: listOf()
    }

    /**
     * Save selected checkout payment method
     *
     * @param paymentMethod The payment code
     * @param moneyAmount The money amount
     * @param total The order total amount
     *
     * @return A [Resource]
     * */
    suspend fun orderSavePaymentMethods(
        paymentMethod: String?, moneyAmount: String?, total: Double
    ): Resource<Boolean> {
        return try {
            val response = apiRequest {
                val params = HashMap<String, Any?>()
                params["language"] = ConfigApp.instance.language
                params["payment_method"] = paymentMethod
                // moneyAmount is sent as text and total as a Double; this method checks neither.
                params["money_amount"] = moneyAmount
                params["total"] = total
                if (PreferencesUtil.sessionToken != "") {
                    params["session_token"] = PreferencesUtil.sessionToken
                }
                api.orderSavePaymentMethods(ConfigApp.instance.environment.api_key, params)
            }
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged) {
                return Resource.tokenExpired("", null)
            }
            // This if is the last expression of the try, so its Resource becomes the method's
            // result without a return.
            if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                Resource.success(true)
            } else {
                Resource.error(response.customerMsg ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Save checkout shipping method and customer address
     *
     * @param shippingMethod The shipping method code
     * @param lastname The customer lastname
     * @param firstname The customer firstname
     * @param phone The customer phone number
     * @param landline The customer landline number
     * @param email The customer email
     * @param documentType The document type
     * @param documentNumber The document number
     *
     * @return A [Resource]
     * */
    suspend fun orderSaveShipping(
        shippingMethod: String?,
        lastname: String?, firstname: String?,
        phone: String?, landline: String?, email: String?,
        documentType: Int, documentNumber: String?
    ): Resource<Boolean> {
        return try {
            val response = apiRequest {
                val params = HashMap<String, Any?>()
                params["language"] = ConfigApp.instance.language
                params["shipping_method"] = shippingMethod
                params["firstname"] = firstname
                params["lastname"] = lastname
                params["phone"] = phone
                params["landline"] = landline
                params["email"] = email
                // documentType is a non-null Int, so document_type is always sent, while the other
                // contact fields may be sent as null.
                params["document_type"] = documentType
                params["document_number"] = documentNumber
                if (PreferencesUtil.sessionToken != "") {
                    params["session_token"] = PreferencesUtil.sessionToken
                }
                api.orderSaveShipping(ConfigApp.instance.environment.api_key, params)
            }
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged) {
                return Resource.tokenExpired("", null)
            }
            return if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                Resource.success(true)
            } else {
                Resource.error(response.customerMsg ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Create order
     *
     * @param paymentMethod The payment method code
     * @param shippingMethod The shipping method code
     * @param notifications Indicates if the customer wants to receive notifications
     * @param acceptDatTransfer Indicates if the customer accepted data transfer
     * @param ruc The RUC number
     * @param businessName The company name
     * @param dni The customer document number
     * @param invoiceType The [InvoiceType] selected
     * @param visaApp The visa app data
     * @param visaData The visa payment data
     * @param brower The user browser
     * @param comment The order comment
     * @param coupons The coupons list
     * @param originalShippingAmount The original shipping amount
     *
     * @return A [Resource]
     * */
    suspend fun orderCreate(
        paymentMethod: String?, shippingMethod: String?, notifications: Boolean,
        acceptDatTransfer: Boolean, ruc: String?, businessName: String?,
        dni: String?, invoiceType: InvoiceType?, visaApp: String?,
        visaData: String?, brower: String?, comment: String?,
        coupons: List<String>?, originalShippingAmount: String?
    ): Resource<Boolean> {
        return try {
            val response = apiRequest {
                val params = HashMap<String, Any?>()
                // Every argument is put in the map under its key even when null, so session_token
                // is the only key whose presence varies.
                params["language"] = ConfigApp.instance.language
                params["payment_method"] = paymentMethod
                params["shipping_method"] = shippingMethod
                params["notifications"] = notifications
                // The acceptDatTransfer argument is sent under the key accept_data_transfer.
                params["accept_data_transfer"] = acceptDatTransfer
                params["comment"] = comment
                params["visa_app"] = visaApp
                params["visa_data"] = visaData
                // The brower argument is sent under the key browser.
                params["browser"] = brower
                params["ruc"] = ruc
                params["dni"] = dni
                params["business_name"] = businessName
                // The InvoiceType value itself is put in the map, so how it appears in the request
                // depends on the API service's serialization.
                params["invoice_type"] = invoiceType
                params["coupons"] = coupons
                params["original_shipping_amount"] = originalShippingAmount
                if (PreferencesUtil.sessionToken != "") {
                    params["session_token"] = PreferencesUtil.sessionToken
                }
                api.orderCreate(ConfigApp.instance.environment.api_key, params)
            }
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged) {
                return Resource.tokenExpired("", null)
            }
            return if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                Resource.success(true)
            } else {
                Resource.error(response.customerMsg ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Verify created order and get payment info
     *
     * @return A [Resource] [HashMap]
     * */
    suspend fun verifyCreate(): Resource<HashMap<String,String>> {
        return try {
            val response = apiRequest {
                val params = HashMap<String, Any?>()
                params["language"] = ConfigApp.instance.language
                if (PreferencesUtil.sessionToken != "") {
                    params["session_token"] = PreferencesUtil.sessionToken
                }
                api.orderVerifyCreated(ConfigApp.instance.environment.api_key, params)
            }
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged) {
                return Resource.tokenExpired("", null)
            }
            return if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                Log.v("ConfirmOrder", "data: ${response.data}")
                // Flattens the reply into a string map with four fixed keys, so the caller always
                // finds each key. Missing text fields become empty strings and a missing points
                // value becomes "0", while points 15 becomes "15". A null data still yields
                // success with these defaults.
                Resource.success(
                    hashMapOf(
                        "time" to (response.data?.timeText ?: ""),
                        "message" to (response.data?.finalMessage ?: ""),
                        "increment_id" to (response.data?.incrementId ?: ""),
                        "points" to (response.data?.points ?: 0).toString()
                    )
                )
            } else {
                Resource.error(response.customerMsg ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Update order payment
     *
     * @param paymentMethod The payment method
     * @param incrementId The order increment id
     * @param data The payment data
     *
     * @return A [Resource]
     * */
    suspend fun updatePayment(
        paymentMethod: String?, incrementId: String?, data: String?
    ): Resource<Boolean> {
        return try {
            val response = apiRequest {
                val params = HashMap<String, Any?>()
                params["language"] = ConfigApp.instance.language
                params["payment_method"] = paymentMethod
                params["increment_id"] = incrementId
                // data is passed through as a string together with the order's incrementId; this
                // method does not read it.
                params["data"] = data
                if (PreferencesUtil.sessionToken != "") {
                    params["session_token"] = PreferencesUtil.sessionToken
                }
                api.orderUpdatePayment(ConfigApp.instance.environment.api_key, params)
            }
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged) {
                return Resource.tokenExpired("", null)
            }
            return if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                Resource.success(true)
            } else {
                Resource.error(response.customerMsg ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Get customer orders
     *
     * @param page The page number
     *
     * @return A [Resource] [List] [OrderEntity]
     * */
    suspend fun orders(page: Int): Resource<List<OrderEntity>> {
        return try {
            val response = apiRequest {
                val params = HashMap<String, Any?>()
                params["language"] = ConfigApp.instance.language
                // page is forwarded unchanged; this method keeps no paging state of its own.
                params["page"] = page
                if (PreferencesUtil.sessionToken != "") {
                    params["session_token"] = PreferencesUtil.sessionToken
                }
                api.customerOrders(ConfigApp.instance.environment.api_key, params)
            }
            Log.v("QuoteRepository", "response.success ${response.success}")
            //Session Expired
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged) {
                return Resource.tokenExpired("", null)
            }
            return if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                // mapNotNull drops any API item whose toEntity() returns null, so the list can be
                // shorter than data. A null data gives an empty list.
                val list = response.data?.mapNotNull { it.toEntity() } ?: listOf()
                Log.v("QuoteRepository", "quoteAddItem list: ${list.size}")
                // Posting hands the list to the observer from init, which inserts it into local
                // storage through saveOrders after this method has already returned.
                orders.postValue(list)
                Resource.success(list)
            } else {
                Resource.error(response.customerMsg ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("QuoteRepository", "error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Authenticate an order payment
     *
     * @param params The authentication params
     *
     * @return A [Resource]
     * */
    suspend fun orderAuthenticatePayment(params: OrderAuthenticatePaymentParams): Resource<Boolean> {
        // No map is built in this method. The language and session token that every other request
        // adds are not added here; the request comes entirely from
        // orderAuthenticatePaymentRequest.
        return try {
            val response = apiRequest {
                // The body is built from params by orderAuthenticatePaymentRequest.
                orderAuthenticatePaymentRequest(params)
            }
            //Session Expired
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged) {
                return Resource.tokenExpired("", null)
            }
            return if (response.success == true) {
                if(response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.sessionToken = response.newSessionToken
                }
                Resource.success(true)
            } else {
                Resource.error(response.customerMsg ?: BembosApp.instance.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            // Only this method logs the ApiException message before returning the generic error.
            Log.v("VerifyOrder", "Quote Repository error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("VerifyOrder", "Quote Repository error: ${e.message}")
            Log.v("QuoteRepository", "error: ${e.message}")
            Resource.error(BembosApp.instance.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Save api orders list into local storage
     *
     * @param list The orders list
     * */
    private fun saveOrders(list: List<OrderEntity>) {
        // Only inserts; no delete runs first. Orders stored by earlier pages or calls are kept,
        // and overlapping rows follow whatever conflict rule the DAO's insert uses.
        Coroutines.io {
            db.orderDAO().insert(list)
        }
    }

    /**
     * Get local storage orders list
     *
     * @return A [LiveData] [List] [OrderEntity]
     * */
    suspend fun getOrders(): LiveData<List<OrderEntity>> {
        // Returns the DAO's LiveData rather than a list, so callers observe it instead of reading
        // a value right away. withContext covers only obtaining that LiveData.
        return withContext(Dispatchers.IO) {
            db.orderDAO().getAll()
        }
    }

    /**
     * Get category name
     *
     * @param categoryId The category id
     *
     * @return A [String]
     * */
    suspend fun getCategoryName(categoryId: Int?): String{
        // Uses the same lookup and "-" default as the start of quoteAddItem, but runs on
        // Dispatchers.IO. A null id, a missing row or a null name all give "-".
        return withContext(Dispatchers.IO) {
            var categoryName = "-"
            if (categoryId != null) {
                db.categoryDAO().get(categoryId)?.name?.let { categoryName = it }
            }
            categoryName
        }
    }
}
