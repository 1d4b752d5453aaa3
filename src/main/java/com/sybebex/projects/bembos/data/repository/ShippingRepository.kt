/*
 * Wraps the shipping-related API calls (customer addresses, stores, zone lookup, store status and
 * shipping rates) and a local Room cache of customer addresses and shipping methods. Every request
 * builds a parameter map that holds the current language and, when one is stored, the session
 * token from PreferencesUtil, then runs it through apiRequest inherited from SafeApiRequest. Some
 * methods return the raw response for the caller to interpret. The Resource-returning methods turn
 * the response into token-expired, success or error results, save any refreshed session token, and
 * map exceptions to localized messages. A fetched address list is posted to a LiveData that the
 * constructor observes, and that observer replaces the cached address table, while a successful
 * delete removes the single cached row.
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
import com.sybebex.projects.bembos.data.datasource.db.entities.AddressEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ShippingMethodEntity
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.models.StoreAroundData
import com.sybebex.projects.bembos.data.network.SafeApiRequest
import com.sybebex.projects.bembos.data.network.response.shipping.CustomerAddressCreateResponse
import com.sybebex.projects.bembos.data.network.response.shipping.CustomerAddressResponse
import com.sybebex.projects.bembos.data.network.response.shipping.SetShippingRateResponse
import com.sybebex.projects.bembos.data.network.response.shipping.StatusStoreResponse
import com.sybebex.projects.bembos.data.network.response.shipping.StoreResponse
import com.sybebex.projects.bembos.data.network.response.shipping.ZonePointResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.Resource

import java.net.SocketTimeoutException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The api property is internal, so code elsewhere in the module can reach the service directly.
 * Extending SafeApiRequest supplies the apiRequest wrapper that each network method here goes
 * through.
 */
class ShippingRepository(internal val api: IApiService, private val db: AppRoomDatabase) : SafeApiRequest() {

    /**
     * Bridges the network and the database: customerAddresses posts the fetched list here, and the
     * observer registered in init writes it to Room. Because postValue is used, a quick second
     * post before the main thread runs replaces the first, so only the latest list is saved.
     */
    private val addresses = MutableLiveData<List<AddressEntity>>()

    /**
     * The observer is attached with observeForever and never removed, so it stays active for the
     * repository's whole lifetime and needs no lifecycle owner.
     */
    init {
        // Each delivered list, including an empty one, triggers a full replacement of the cached
        // addresses.
        addresses.observeForever {
            saveAddresses(it)
        }
    }

    /**
     * Returns the raw address-list response without checking the session, storing a new token or
     * updating the cache. Callers that need those steps use customerAddresses.
     */
    suspend fun addresses(): CustomerAddressResponse {
        return apiRequest { api.customerAddressList(apiKey = ConfigApp.instance.environment.api_key
            , data = hashMapOf(
                Pair("language", ConfigApp.instance.language)
            ).apply {
                // The session_token key is added only when a token is stored, so a guest request
                // carries just the language. The same pattern appears in every request below.
                if(PreferencesUtil.sessionToken != "") {
                    put("session_token", PreferencesUtil.sessionToken)
                }
            }
        )}
    }

    /**
     * Fetches the customer's addresses and reports them as a Resource, posting successful results
     * to the cache LiveData. The outcome is chosen in a fixed order: expired session first, then
     * success, then server error.
     */
    suspend fun customerAddresses(): Resource<List<AddressEntity>> {
        try {
            var result = apiRequest { api.customerAddressList(apiKey = ConfigApp.instance.environment.api_key
                , data = hashMapOf(
                    Pair("language", ConfigApp.instance.language)
                ).apply {
                    if(PreferencesUtil.sessionToken != "") {
                        put("session_token", PreferencesUtil.sessionToken)
                    }
                }
            )}

            when {
                // The expired-session check runs before the success check. For example, with
                // customerLoggedIn false, success true and a locally logged-in user, the result is
                // tokenExpired. For a guest, isLogged is false, so evaluation falls through to the
                // success branch.
                result.customerLoggedIn == false && PreferencesUtil.isLogged() -> {
                    return Resource.tokenExpired("", null)
                }
                result.success == true -> {
                    // A refreshed token replaces the stored one so that later requests send it. A
                    // null or empty value leaves the current token untouched.
                    if (result.newSessionToken != null
                        && result.newSessionToken != ""
                    ) {
                        PreferencesUtil.sessionToken = result.newSessionToken
                    }
                    // A null data field becomes an empty list. Posting it makes the observer clear
                    // the cached table and insert nothing.
                    val returnData = result.data?: emptyList()
                    addresses.postValue(returnData)
                    return Resource.success(returnData)
                }
                else -> return Resource.error(result.customerMsg?: BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
            }
        } catch (e: ApiException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: "+ e.message)
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Creates a customer address and returns the raw response. The cached address list isn't
     * refreshed here, so a later customerAddresses call is needed to bring the cache up to date.
     */
    suspend fun addressCreate(regionId: String
        , reference: String
        , latitude: String
        , longitude: String
        , districtId: String
        , storeCode: String
        , street: String
        , completeAddress: String
        , notifications: Boolean
        , office: String
        , others: String
        , place: Int
        , placeText: String
        , area: Int
        , anexo: String
        , edifBlock: String
        , phone: String
        , defaultShipping: Boolean): CustomerAddressCreateResponse {
        return apiRequest {
            // The map is typed Any because it mixes String values, Int values (place, area) and a
            // Boolean (default_shipping).
            api.customerAddressCreate(ConfigApp.instance.environment.api_key
                , hashMapOf<String, Any>(
                    Pair("language", ConfigApp.instance.language)
                    , Pair("region_id", regionId)
                    , Pair("reference", reference)
                    , Pair("latitude", latitude)
                    , Pair("longitude", longitude)
                    , Pair("district_id", districtId)
                    , Pair("store_code", storeCode)
                    , Pair("street", street)
                    , Pair("complete_address", completeAddress)
                    , Pair("office", office)
                    , Pair("others", others)
                    , Pair("place", place)
                    , Pair("place_text", placeText)
                    , Pair("area", area)
                    , Pair("anexo", anexo)
                    , Pair("edif_block", edifBlock)
                    , Pair("phone", phone)
                    , Pair("default_shipping", defaultShipping)
                ).apply {
                    if(PreferencesUtil.sessionToken != "") {
                        put("session_token", PreferencesUtil.sessionToken)
                    }
                }
            )
        }
    }

    /**
     * Returns the raw store list response, with no session or error interpretation.
     */
    suspend fun stores(): StoreResponse {
        return apiRequest { api.storesList(apiKey = ConfigApp.instance.environment.api_key
            , data = hashMapOf(
                Pair("language", ConfigApp.instance.language)
            ).apply {
                if(PreferencesUtil.sessionToken != "") {
                    put("session_token", PreferencesUtil.sessionToken)
                }
            }
        )}
    }

    /**
     * Latitude and longitude go into the map as Double values, unlike storeAround, which receives
     * them as strings.
     */
    suspend fun zonePoint(latitude: Double, longitude: Double): ZonePointResponse {
        return apiRequest {
            api.zonePoint(ConfigApp.instance.environment.api_key
                , hashMapOf<String, Any>(
                    Pair("language", ConfigApp.instance.language)
                    , Pair("latitude", latitude)
                    , Pair("longitude", longitude)
                ).apply {
                    if(PreferencesUtil.sessionToken != "") {
                        put("session_token", PreferencesUtil.sessionToken)
                    }
                }
            )
        }
    }

    /**
     * Returns the raw store status response. statusStore2 sends the same request but interprets
     * the result.
     */
    suspend fun statusStore(storeCode: String, shippingType: String): StatusStoreResponse {
        return apiRequest {
            api.statusStore(ConfigApp.instance.environment.api_key
                , hashMapOf<String, Any>(
                    Pair("language", ConfigApp.instance.language)
                    , Pair("store_code", storeCode)
                    , Pair("shipping_type", shippingType)
                ).apply {
                    if(PreferencesUtil.sessionToken != "") {
                        put("session_token", PreferencesUtil.sessionToken)
                    }
                }
            )
        }
    }

    /**
     * Checks whether a store can serve the given shipping type and, if it can, returns the
     * shipping method code for that type. The session and token handling matches
     * customerAddresses.
     */
    suspend fun statusStore2(storeCode: String, shippingType: String): Resource<String> {
        try {
            var result = apiRequest {
                api.statusStore(ConfigApp.instance.environment.api_key
                    , hashMapOf<String, Any>(
                        Pair("language", ConfigApp.instance.language)
                        , Pair("store_code", storeCode)
                        , Pair("shipping_type", shippingType)
                    ).apply {
                        if(PreferencesUtil.sessionToken != "") {
                            put("session_token", PreferencesUtil.sessionToken)
                        }
                    }
                )
            }

            when {
                result.customerLoggedIn == false && PreferencesUtil.isLogged() -> {
                    return Resource.tokenExpired("", null)
                }
                result.success == true -> {
                    if (result.newSessionToken != null
                        && result.newSessionToken != ""
                    ) {
                        PreferencesUtil.sessionToken = result.newSessionToken
                    }
                    // Only an explicit active value of true counts as open. A null data field or a
                    // null active flag takes the else branch, which uses the store's notification
                    // text or the store-status fallback message.
                    if (result.data?.active == true) {
                        // Maps the selected shipping type to its shipping method code
                        val returnCode = when (shippingType) {
                            "pickup" -> {
                                "storepickup_storepickup"
                            }
                            "delivery" -> {
                                "tablerate_bestway"
                            }
                            "storeorder" -> {
                                "storeorder_storeorder"
                            }
                            else -> {
                                ""
                            }
                        }
                        // An unrecognized shipping type maps to an empty code and yields the
                        // no-shipping-method error. For example, "delivery" at an active store
                        // returns success with "tablerate_bestway", while "express" returns an
                        // error.
                        if (returnCode != "") {
                            return Resource.success(returnCode)
                        } else {
                            return Resource.error(BembosApp.instance.resources.getString(R.string.message_no_shipping_method), null)
                        }
                    } else {
                        // The notification text from the response is shown when present, so the
                        // store's own explanation reaches the user.
                        return Resource.error(result.data?.notification?: BembosApp.instance.resources.getString(R.string.message_status_store), null)
                    }
                }
                else -> {
                    return Resource.error(result.customerMsg?: BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
                }
            }
        } catch (e: ApiException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: "+ e.message)
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Sets the shipping rate without a storeorder_type and returns a Boolean Resource instead of
     * the raw response. On success it records the store name returned by the server.
     */
    suspend fun shippingRate2(id: String, codeShipping: String): Resource<Boolean> {
        try {
            var result = apiRequest {
                api.setShippingRate(ConfigApp.instance.environment.api_key
                    , hashMapOf<String, Any>(
                        Pair("language", ConfigApp.instance.language)
                        , Pair("code_shipping", codeShipping)
                        , Pair("id", id)
                    ).apply {
                        if(PreferencesUtil.sessionToken != "") {
                            put("session_token", PreferencesUtil.sessionToken)
                        }
                    }
                )
            }

            when {
                result.customerLoggedIn == false && PreferencesUtil.isLogged() -> {
                    return Resource.tokenExpired("", null)
                }
                // A successful response is accepted even when dataSetShippingRate is null. The
                // store name then falls back to an empty string.
                result.success == true -> {
                    if (result.newSessionToken != null
                        && result.newSessionToken != ""
                    ) {
                        PreferencesUtil.sessionToken = result.newSessionToken
                    }
                    // The current store name is always overwritten on success. A missing name
                    // stores an empty string, so any earlier name isn't kept.
                    PreferencesUtil.currentStoreName = result.dataSetShippingRate?.storeName ?: ""
                    return Resource.success(true)
                }
                else -> {
                    return Resource.error(result.customerMsg?: BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
                }
            }
        } catch (e: ApiException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: "+ e.message)
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Same endpoint as shippingRate2, but it also sends storeorder_type and hands the raw response
     * to the caller.
     */
    suspend fun shippingRate(id: String, codeShipping: String, storeorderType: String): SetShippingRateResponse {
        return apiRequest {
            api.setShippingRate(ConfigApp.instance.environment.api_key
                , hashMapOf<String, Any>(
                    Pair("language", ConfigApp.instance.language)
                    , Pair("code_shipping", codeShipping)
                    , Pair("id", id)
                    , Pair("storeorder_type", storeorderType)
                ).apply {
                    if(PreferencesUtil.sessionToken != "") {
                        put("session_token", PreferencesUtil.sessionToken)
                    }
                }
            )
        }
    }

    /**
     * Sends the full address inline to a separate guest endpoint instead of referencing a saved
     * address. The session token is still attached when one is stored.
     */
    suspend fun shippingRateGuest(id: String
        , region_id: String
        , city: String
        , country_id: String
        , postcode: String
        , reference: String
        , store_code: String
        , street: String
        , complete_address: String
        , office: String
        , place: Int
        , phone: String
        , area: Int
        , edif_block: String
        , anexo: String
        , codeShipping: String): SetShippingRateResponse {
        return apiRequest {
            // place and area are sent as Int, the remaining address fields as String.
            api.setShippingRateGuest(ConfigApp.instance.environment.api_key
                , hashMapOf<String, Any>(
                    Pair("language", ConfigApp.instance.language)
                    , Pair("code_shipping", codeShipping)
                    , Pair("region_id", region_id)
                    , Pair("reference", reference)
                    , Pair("city", city)
                    , Pair("country_id", country_id)
                    , Pair("postcode", postcode)
                    , Pair("store_code", store_code)
                    , Pair("street", street)
                    , Pair("complete_address", complete_address)
                    , Pair("office", office)
                    , Pair("place", place)
                    , Pair("area", area)
                    , Pair("anexo", anexo)
                    , Pair("edif_block", edif_block)
                    , Pair("phone", phone)
                    , Pair("id", id)
                ).apply {
                    if(PreferencesUtil.sessionToken != "") {
                        put("session_token", PreferencesUtil.sessionToken)
                    }
                }
            )
        }
    }

    /**
     * Deletes an address on the server and, on success, removes the matching cached row. Unlike
     * the other Resource methods, its generic catch returns the unexpected-error message without
     * logging.
     */
    suspend fun customerAddressDelete(addressId: Int): Resource<Boolean> {
        try {
            var result = apiRequest {
                api.customerAddressDelete(ConfigApp.instance.environment.api_key
                    , hashMapOf<String, Any>(
                        Pair("language", ConfigApp.instance.language)
                        , Pair("address_id", addressId)
                    ).apply {
                        if(PreferencesUtil.sessionToken != "") {
                            put("session_token", PreferencesUtil.sessionToken)
                        }
                    }
                )
            }

            when {
                result.customerLoggedIn == false && PreferencesUtil.isLogged() -> {
                    return Resource.tokenExpired("", null)
                }
                result.success == true -> {
                    if (result.newSessionToken != null
                        && result.newSessionToken != ""
                    ) {
                        PreferencesUtil.sessionToken = result.newSessionToken
                    }
                    // removeAddress launches its work and returns at once, so the success result
                    // can reach the caller before the cached row is actually gone.
                    removeAddress(addressId)
                    return Resource.success(true)
                }
                else -> {
                    return Resource.error(result.customerMsg?: BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
                }
            }
        } catch (e: ApiException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Looks up the store that serves a coordinate pair. It succeeds only when the response
     * identifies a store locator.
     */
    suspend fun storeAround(latitude: String, longitude: String): Resource<StoreAroundData> {
        try {
            var result = apiRequest {
                api.storeAround(ConfigApp.instance.environment.api_key
                    , hashMapOf<String, Any>(
                        Pair("language", ConfigApp.instance.language)
                        , Pair("latitude", latitude)
                        , Pair("longitude", longitude)
                    ).apply {
                        if(PreferencesUtil.sessionToken != "") {
                            put("session_token", PreferencesUtil.sessionToken)
                        }
                    }
                )
            }

            when {
                result.customerLoggedIn == false && PreferencesUtil.isLogged() -> {
                    return Resource.tokenExpired("", null)
                }
                result.success == true -> {
                    if (result.newSessionToken != null
                        && result.newSessionToken != ""
                    ) {
                        PreferencesUtil.sessionToken = result.newSessionToken
                    }
                    // The condition is in effect a null check: it passes only when both data and
                    // storelocatorId are present. If the toInt conversion throws, the generic
                    // catch turns it into the unexpected-error message.
                    if (result.data?.storelocatorId?.toInt() != null) {
                        // The condition above already guarantees that data is non-null when this
                        // branch runs.
                        return Resource.success(result.data!!)
                    } else {
                        // A successful response without a store locator id is reported as an
                        // error, using the server message or the store-status fallback.
                        return Resource.error(result.customerMsg?: BembosApp.instance.resources.getString(R.string.message_status_store), null)
                    }
                }
                else -> {
                    return Resource.error(result.customerMsg?: BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
                }
            }
        } catch (e: ApiException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Log.v("ProductRepository", "error: "+ e.message)
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Runs deleteAll before insert in the same coroutine, so the table ends up holding exactly the
     * given list and stale rows are dropped. The work is launched through Coroutines.io, so the
     * LiveData observer doesn't wait for it.
     */
    private fun saveAddresses(addresses: List<AddressEntity>) {
        Coroutines.io {
            db.addressDAO().deleteAll()
            db.addressDAO().insert(addresses)
        }
    }

    /**
     * Returns the LiveData that the address DAO produces, obtained on the IO dispatcher. The
     * caller observes it instead of receiving a snapshot list.
     */
    suspend fun getAddresses(): LiveData<List<AddressEntity>> {
        return withContext(Dispatchers.IO) {
            db.addressDAO().getAll()
        }
    }

    /**
     * Removes one cached address by id, asynchronously through Coroutines.io, with nothing
     * returned to the caller.
     */
    private fun removeAddress(id: Int) {
        Coroutines.io {
            db.addressDAO().delete(id)
        }
    }

    /**
     * Reads the cached shipping methods through the DAO's getAll2 query. Nothing in this class
     * writes to that table.
     */
    suspend fun getShippingMethod(): LiveData<List<ShippingMethodEntity>> {
        return withContext(Dispatchers.IO) {
            db.shippingMethodDAO().getAll2()
        }
    }

}
