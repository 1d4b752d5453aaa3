/*
 * Fetches the app's start-up configuration from the API in one call and spreads the reply across
 * shared preferences (PreferencesUtil) and the Room tables. appInit builds the request from the
 * language, device kind and any saved session token, then checks the reply. A newer server version
 * ends the call early with an update result. Otherwise banners, contacts, loyalty, shipping
 * methods, search suggestions and tracking data are replaced, and many preference flags are
 * recomputed. Every outcome, including caught exceptions, comes back as a Resource, and the
 * private save helpers each hand their delete-then-insert work to Coroutines.io.
 */
package com.sybebex.projects.bembos.data.repository

import android.util.Log
import com.google.gson.Gson
import com.sybebex.projects.bembos.BembosApp.Companion.instance
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.entities.BannerEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ContactEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.LoyaltyEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.SearchSuggestionEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ShippingMethodEntity
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.mapper.toEntity
import com.sybebex.projects.bembos.data.network.SafeApiRequest
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.MapperHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

/**
 * Holds the API service and the Room database, and inherits apiRequest from SafeApiRequest, which
 * wraps the network call in appInit.
 */
class ConfigRepository(
    private val api: IApiService,
    private val db: AppRoomDatabase
) : SafeApiRequest() {

    /**
     * Returns updateVersion, tokenExpired, success(true) or error; the preference writes happen
     * only on the success and token-expired paths.
     */
    suspend fun appInit(): Resource<Boolean> {
        try {
            val response = apiRequest {
                val appInitRequest: MutableMap<String, String> = HashMap()
                appInitRequest["language"] = ConfigApp.instance.language
                // The device is reported as "android" when Google Play services are available and
                // "huawei" otherwise.
                appInitRequest["device"] =
                    if (ValidatorHelper.isGooglePlayServicesAvailable(instance.applicationContext)) "android" else "huawei"
                // The session token is sent only when one is already stored, so a first launch
                // omits the key entirely.
                if (PreferencesUtil.sessionToken != "") {
                    appInitRequest["session_token"] = PreferencesUtil.sessionToken
                }
                api.appInit(ConfigApp.instance.environment.api_key, appInitRequest)
            }

            Log.v("Splash", "onConfigAppInit  else success: ${response.success}")
            // Only an explicit true counts as success; a null success field takes the error branch
            // and shows customerMsg or the generic message.
            return if (response.success == true) {
                // A new session token replaces the stored one only when it is non-null and
                // non-empty, so an empty value keeps the current session.
                response.newSessionToken?.let {
                    if (it != "")
                        PreferencesUtil.sessionToken = it
                }
                response.data?.let { appInit ->
                    val currentVersion = "2.1.80".replace(".", "").toIntOrNull() ?: 1
                    appInit.version?.let { versionDto ->
                        val serviceVerson = versionDto.android.toString().replace(".", "").toIntOrNull() ?: 1

                        Log.v("VersionService", "version: $versionDto")
                        Log.v("VersionService", "service: $serviceVerson")
                        Log.v("VersionService", "current: $currentVersion")
                        Log.v("VersionService", "if(current < service): ${currentVersion < serviceVerson}")

                        // Update version
                        if (currentVersion < serviceVerson)
                            // This early return skips every store below, although a new session
                            // token has already been saved by this point.
                            return Resource.updateVersion("Update version", null)
                    }

                    // An empty delivery time from the server is replaced with the fixed text
                    // "Aprox. 45 min.".
                    val deliveryTime = if (appInit.deliveryTime.toString() != "") appInit.deliveryTime.toString() else "Aprox. 45 min."
                    PreferencesUtil.deliveryTime = deliveryTime

                    // promotionId stays 0 when there are no promo products; only the first promo
                    // product is saved, and it reuses the position already stored for that id (0
                    // if the product is not in the table).
                    var promotionId = 0
                    appInit.promoProducts?.let {
                        if (it.isNotEmpty()) {
                            promotionId = it[0].entityId
                            val position = getPositionProduct(promotionId)
                            saveProducts( MapperHelper.ProductHelper.createProduct(it[0], position) )
                        }
                    }

                    PreferencesUtil.promotionId = promotionId
                    // Banner Type = 1
                    val banners = (appInit.banners ?: listOf()).onEachIndexed { index, bannerEntity ->
                        bannerEntity.position = index
                        bannerEntity.type = 1 // Type: Default
                    }
                    Log.v("HomeFragment", "config banners: ${banners.size}")
                    // saveBanner clears only banners of the given type, so promo banners survive
                    // this call and are then replaced by the next one.
                    saveBanner(banners, type = 1)

                    // Banner Type = 2
                    val bannersPromo = (appInit.bannersPromo ?: listOf()).onEachIndexed { index, bannerEntity ->
                        bannerEntity.position= index
                        bannerEntity.type = 2 // Type: Promo
                    }
                    Log.v("HomeFragment", "config bannersPromo: ${bannersPromo.size}")
                    saveBanner(bannersPromo, type = 2)

                    // Contacts and loyalty entries are fully replaced; a missing list clears the
                    // table.
                    val contacts = appInit.contacts ?: listOf()
                    saveContact(contacts)

                    val loyalty = appInit.loyalty ?: listOf()
                    saveLoyalty(loyalty)

                    // Missing loyalty points reset the three values to empty strings, so earlier
                    // values are not left behind.
                    appInit.loyaltyPoints?.let {
                        PreferencesUtil.loyaltyEarnForFirstBuy = it.earnForFirstbuy.toString()
                        PreferencesUtil.loyaltyEarnForRecommend = it.earnForRecommend.toString()
                        PreferencesUtil.loyaltyExpirationDate = it.expirationDate.toString()
                    } ?: run {
                        PreferencesUtil.loyaltyEarnForFirstBuy = ""
                        PreferencesUtil.loyaltyEarnForRecommend = ""
                        PreferencesUtil.loyaltyExpirationDate = ""
                    }

                    appInit.popup?.let {
                        PreferencesUtil.popupName = it.name.toString()
                        PreferencesUtil.popupImage = it.image.toString()
                        PreferencesUtil.popupStartDate = it.startDate.toString()
                        PreferencesUtil.popupEndDate = it.endDate.toString()
                        PreferencesUtil.popupRedirectType = it.redirectionType.toString()
                        PreferencesUtil.popupProductId = it.productId.toString()
                        PreferencesUtil.popupCategoryId = it.categoryId.toString()
                    } ?: run {
                        PreferencesUtil.popupName = ""
                        PreferencesUtil.popupImage = ""
                        PreferencesUtil.popupStartDate = ""
                        PreferencesUtil.popupEndDate = ""
                        PreferencesUtil.popupRedirectType = ""
                        PreferencesUtil.popupProductId = ""
                        PreferencesUtil.popupCategoryId = ""
                    }

                    // active is parsed through its string form, so a value that is not an integer
                    // becomes 0, the same as a missing one; without any minimumAmount object the
                    // amount defaults to "0.0".
                    if (appInit.minimumAmount != null){
                        PreferencesUtil.minimumAmountActive =
                            if (appInit.minimumAmount?.active != null)
                                appInit.minimumAmount?.active.toString().toIntOrNull() ?: 0
                            else 0

                        PreferencesUtil.minimunAmountAmount = appInit.minimumAmount?.amount.toString()
                        PreferencesUtil.minimunAmountDescription = appInit.minimumAmount?.description.toString()
                        PreferencesUtil.minimunAmountErrorMessage = appInit.minimumAmount?.errorMessage.toString()
                    }
                    else {
                        PreferencesUtil.minimumAmountActive = 0
                        PreferencesUtil.minimunAmountAmount = "0.0"
                        PreferencesUtil.minimunAmountDescription = ""
                        PreferencesUtil.minimunAmountErrorMessage = ""
                    }

                    // A missing list is treated as empty, which clears the stored shipping methods
                    // and leads to the stored selection being cleared further down.
                    val shippingMethods = appInit.shippingMethods ?: listOf()
                    saveShippingMethod(shippingMethods)

                    var showStoreOrderButton = false
                    if (shippingMethods.isNotEmpty()) {
                        for (method in shippingMethods){
                            method.types2?.let {
                                if (it.isNotEmpty()) {
                                    // A non-empty types2 list is serialized to JSON into the types
                                    // field of the same entity object.
                                    method.types = Gson().toJson(it)
                                }

                                // The store-order check sits inside the types2 block, so a method
                                // whose types2 is null never turns the button on.
                                if (method.code == "storeorder_storeorder"){
                                    showStoreOrderButton = true
                                }
                            }
                        }
                    }

                    PreferencesUtil.showNoQueuesButton = showStoreOrderButton
                    // Store order is left out of the count: two methods including store order
                    // gives 2 - 1 = 1, so true; two other methods gives false.
                    PreferencesUtil.shippingMethodSingular = (shippingMethods.size - if (showStoreOrderButton) 1 else 0) == 1

                    Log.v("ConfigRepository", "MenuFragment: ${shippingMethods.size}")

                    // The saved selection is cleared when its method code is no longer offered;
                    // for store pickup it is also cleared when types2 exists but lacks the saved
                    // type code.
                    shippingMethods.find { it.code == PreferencesUtil.customerShippingMethodCode  }?.let {
                        val isStorePickup = PreferencesUtil.customerShippingMethodCode == "storeorder_storeorder"
                        if (isStorePickup && it.types2 != null && it.types2?.find { type -> type.code == PreferencesUtil.customerTypeShippingMethodCode } == null){
                            PreferencesUtil.customerShippingMethodCode = ""
                            PreferencesUtil.customerShippingMethodName = ""
                            PreferencesUtil.currentAddressId = -1
                            PreferencesUtil.currentStoreCode = ""
                        }
                    } ?: run {
                        PreferencesUtil.customerShippingMethodCode = ""
                        PreferencesUtil.customerShippingMethodName = ""
                        PreferencesUtil.currentAddressId = -1
                        PreferencesUtil.currentStoreCode = ""
                    }

                    // toString stores these values as text, so the stored preference is always a
                    // string.
                    PreferencesUtil.mapsConfig = appInit.mapsConfig.toString()
                    PreferencesUtil.mapsApikey = appInit.mapsApikey.toString()

                    PreferencesUtil.guestCustomer = appInit.guestCheckout.toString()

                    var extraLinkStatus = false
                    var extraLinkTitle = ""
                    var extraLinkContent = ""
                    var extraLinkIdentifier = ""
                    // Extra-link values are stored only when status is true; otherwise the
                    // defaults (false and empty strings) overwrite any earlier values.
                    appInit.extraLink?.let {
                        if (it.status == true) {
                            extraLinkStatus = true
                            extraLinkTitle = it.title ?: ""
                            extraLinkContent = it.content ?: ""
                            extraLinkIdentifier = it.identifier ?: ""
                        }
                    }

                    PreferencesUtil.extraLinkStatus = extraLinkStatus
                    PreferencesUtil.extraLinkTitle = extraLinkTitle
                    PreferencesUtil.extraLinkIdentifier = extraLinkIdentifier
                    PreferencesUtil.extraLinkContent = extraLinkContent

                    PreferencesUtil.setCyberWow(appInit.cyberWow)

                    val searchSuggestions = appInit.suggestions ?: listOf()
                    Log.v("Splash", "searchSuggestions: ${searchSuggestions.size}")
                    saveSearchSuggestions(searchSuggestions)

                    // Save category suggest
                    PreferencesUtil.categoryIdSuggested = appInit.categoryIdSuggested ?: "0"
                    // A null category id is stored as "0".
                    PreferencesUtil.categoryIdPromotions = appInit.categoryIdPromotions ?: "0"

                    // Guardar el tipo de tracking que se utilizará
                    PreferencesUtil.enableRealtimeTracking =
                        appInit.orderTrackingConfig?.activeRealtimeTracking == 1
                    // Both tracking flags are true only for the value 1, so a missing tracking
                    // config turns both off.
                    PreferencesUtil.enableButtonTracking =
                        appInit.orderTrackingConfig?.activeButtonTracking == 1

                    // Guardar tracking de los estados realtime
                    val states = appInit.orderTrackingConfig?.orderTrackingStates ?: listOf()
                    // Unlike the save helpers, this delete and insert run directly inside appInit;
                    // each state's list index is passed to toEntity.
                    db.orderTrackingStateDAO().run {
                        deleteAll()
                        states.forEachIndexed { index, state ->
                            val entity = state.toEntity(index)
                            insert(entity)
                        }
                    }

                    // Guardar número PostVenta
                    val numberPostVenta = appInit.orderTrackingConfig?.numberPostVenta ?: ""
                    PreferencesUtil.numberPostVenta = numberPostVenta

                    // Guardar canales para el botón
                    val channels = appInit.orderTrackingConfig?.channels ?: listOf()
                    db.channelTrackingDAO().run {
                        deleteAllData()
                        channels.forEachIndexed { index, channel ->
                            val entity = channel.toEntity(index)
                            // toEntity can return null for a channel, and such channels are
                            // skipped.
                            if (entity != null)
                                insert(entity)
                        }
                    }

                    // The server reporting no logged-in customer while the app still holds a login
                    // yields tokenExpired; a null customerLoggedIn counts as success.
                    if (response.customerLoggedIn == false && PreferencesUtil.isLogged()){
                        Resource.tokenExpired("", null)
                    }
                    else Resource.success(true)

                } ?: run {
                    Log.v("Splash", "onConfigAppInit  else run data null")
                    // Success with no data payload is treated as an unexpected error.
                    Resource.error(
                        instance.resources.getString(R.string.message_error_unexpected),
                        null
                    )
                }
            } else {
                Log.v("Splash", "onConfigAppInit  else success: ${response.success}")
                // The server's customer message is shown when present, otherwise the generic
                // unexpected-error text.
                val response_api = response.customerMsg ?: instance.resources.getString(R.string.message_error_unexpected)
                Resource.error(response_api, null)
            }
        }
        catch (ex: ApiException) {
            // Each catch turns a failure into an error Resource with a user-facing message, so
            // appInit never throws these exceptions to its caller.
            Log.v("Splash", "onConfigAppInit  ApiException ${ex.message}")
            return Resource.error(instance.resources.getString(R.string.message_error_unexpected), null)
        }
        catch (ex: SocketTimeoutException) {
            Log.v("Splash", "onConfigAppInit  SocketTimeoutException ${ex.message}")
            return Resource.error(instance.resources.getString(R.string.message_error_timeout), null)
        }
        catch (ex: NoInternetException) {
            Log.v("Splash", "onConfigAppInit  NoInternetException ${ex.message}")
            return Resource.error(instance.resources.getString(R.string.message_error_connection), null)
        }
        catch (ex: Exception) {
            // This general catch comes after the specific ones, so timeouts and connection
            // failures keep their own messages and everything else gets the generic one.
            Log.v("Splash", "onConfigAppInit  Exception ${ex.message}")
            return Resource.error(instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    // Banners
    private fun saveBanner(list: List<BannerEntity>, type: Int) {
        // Deletes only rows of the given type before inserting, so the two banner groups are
        // replaced independently.
        Coroutines.io {
            db.bannerDAO().deleteAllByType(type)
            if (list.isNotEmpty())
                db.bannerDAO().insert(list)
        }
    }

    private fun saveContact(list: List<ContactEntity>) {
        // Clears the table even when the new list is empty, so an empty reply removes all stored
        // contacts.
        Coroutines.io {
            db.contactDAO().deleteAll()
            if (list.isNotEmpty())
                db.contactDAO().insert(list)
        }
    }

    private fun saveLoyalty(list: List<LoyaltyEntity>) {
        // Same delete-then-insert pattern as contacts, applied to loyalty entries.
        Coroutines.io {
            db.loyaltyDAO().deleteAll()
            if (list.isNotEmpty())
                db.loyaltyDAO().insert(list)
        }
    }

    private fun saveShippingMethod(list: List<ShippingMethodEntity>) {
        // Clears and refills the stored shipping methods with the entities passed in.
        Coroutines.io {
            db.shippingMethodDAO().deleteAll()
            if (list.isNotEmpty())
                db.shippingMethodDAO().insert(list)
        }
    }

    private fun saveProducts(list: List<ProductEntity>) {
        Coroutines.io {
            // Inserts without deleting first, so products already in the table stay.
            db.productDAO().insert(list)
        }
    }

    /**
     * Looks up the stored product and uses its position, or 0 when it is not stored, so a promo
     * product can be saved back in the same place.
     */
    private suspend fun getPositionProduct(id: Int): Int {
        val product = getProductData(id)
        return product?.position ?: 0
    }

    suspend fun getProductData(id: Int): ProductEntity? =
        withContext(Dispatchers.IO) {
            // Runs the lookup on the IO dispatcher and returns null when no product has this id.
            db.productDAO().getDataById(id)
        }

    private fun saveSearchSuggestions(list: List<SearchSuggestionEntity>) {
        // Replaces all stored search suggestions; an empty list leaves the table empty.
        Coroutines.io {
            db.searchSuggestionDAO().deleteAll()
            if (list.isNotEmpty())
                db.searchSuggestionDAO().insert(list)
        }
    }
}
