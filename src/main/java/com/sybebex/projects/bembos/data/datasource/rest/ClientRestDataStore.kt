/*
 * Wraps the app's REST endpoints for the product catalog, customer areas, cart building, checkout
 * steps, notifications and password reset behind the IClientDataStore interface. Each method turns
 * its arguments, plus values read from PreferencesUtil at call time, into either a string map or a
 * Gson JsonObject, hands that to the matching ApiClient call with the ConfigApp headers, executes
 * it synchronously and maps the status code to a return value or an exception. The class holds no
 * fields, so every call stands alone; the cart id, customer id and store id come from the caller,
 * while the current store and customer details come from PreferencesUtil. Callers must run these
 * methods off the main thread and handle a null result.
 */
package com.sybebex.projects.bembos.data.datasource.rest

import android.util.Log

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.factory.interfaces.IClientDataStore
import com.sybebex.projects.bembos.data.datasource.rest.api.ApiClient
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.data.models.BaseResponse
import com.sybebex.projects.bembos.data.models.CartCouponResponse
import com.sybebex.projects.bembos.data.models.CartCreateResponse
import com.sybebex.projects.bembos.data.models.CartCustomerAddressesResponse
import com.sybebex.projects.bembos.data.models.CartCustomerSetResponse
import com.sybebex.projects.bembos.data.models.CartInfoExtraResponse
import com.sybebex.projects.bembos.data.models.CartInfoResponse
import com.sybebex.projects.bembos.data.models.CartPaymentMethodResponse
import com.sybebex.projects.bembos.data.models.CartProductAddResponse
import com.sybebex.projects.bembos.data.models.CartProductRemoveResponse
import com.sybebex.projects.bembos.data.models.CartSetAdittionalsResponse
import com.sybebex.projects.bembos.data.models.CartShippingMethodResponse
import com.sybebex.projects.bembos.data.models.CatalogProductAvailabilityResponse
import com.sybebex.projects.bembos.data.models.CatalogProductListResponse
import com.sybebex.projects.bembos.data.models.CustomerAreaListResponse
import com.sybebex.projects.bembos.data.models.CustomerResetPassword
import com.sybebex.projects.bembos.data.models.NotificationListResponse
import com.sybebex.projects.bembos.ui.presentation.cart.models.AddressBody
import com.sybebex.projects.bembos.ui.presentation.checkout.models.PaymentBody

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.HashMap

/**
 * Each method makes one blocking request through ApiClient and sends the content type and
 * authorization taken from ConfigApp. Every method returns the parsed body only on HTTP 200. A 408
 * or a network timeout reaches the caller as SocketTimeoutException, except in listProducCatalog.
 * Any other outcome ends as a ServiceException carrying the generic unexpected-error text, because
 * each method's catch block wraps whatever else its try block throws.
 */
class ClientRestDataStore : IClientDataStore {


    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun listProducCatalog(): CatalogProductListResponse? {
        // The options are built before the try block, so an exception raised while reading
        // preferences here is not caught and wrapped. It propagates as is instead of as
        // ServiceException.
        val options = HashMap<String, String>()

        // Only one of the two keys is ever sent. For example, isChangeStore "1" with store code X
        // gives {store_code=X}. A value of "0", an empty string or any other value gives
        // {updated_at=<productLastUpdate>}, and the store code is left out.
        if(PreferencesUtil.isChangeStore == "1"){
            options["store_code"] = PreferencesUtil.currentStoreCode
        } else {
            options["updated_at"] = PreferencesUtil.productLastUpdate
        }

        try {
            // ApiClient.instance is nullable. If it is null, the safe-call chain leaves call,
            // response and responseCode all null, which fails every branch but the final else and
            // ends as ServiceException.
            val call = ApiClient.instance?.catalogProductList(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, options)
            // execute() blocks the calling thread until the server answers or the network fails.
            // Called on Android's main thread, the platform's network check throws, and the catch
            // below turns that into the generic ServiceException.
            val response = call?.execute()
            val responseCode = response?.code()

            // A 200 with an empty body still returns, and body() then yields null. Callers must
            // treat a null result as a possible success, not only as a failure.
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                // The SocketTimeoutException thrown here is caught by this method's own catch,
                // which has no rethrow for it. A 408 therefore ends as ServiceException with the
                // unexpected-error text, not the timeout text.
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            Log.v("listProducCatalog", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }



    /**
     * Fetches the customer area list. It follows the shared status mapping, but unlike
     * listProducCatalog it passes timeouts through.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun customerAreas(): CustomerAreaListResponse? {
        // The map stays empty, so the request carries no options beyond the content type and
        // authorization arguments.
        val options = HashMap<String, String>()

        try {
            val call = ApiClient.instance?.customerAreas(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, options)

            val response = call?.execute()
            val responseCode = response?.code()
            // Trace for a 502: ServiceException is thrown inside the try, the catch logs it, sees
            // it is not a timeout, and throws a fresh ServiceException with the same
            // unexpected-error text.
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            Log.v("customerAreas", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            // A timeout is rethrown unchanged, whether execute() raises it on a slow socket or the
            // 408 branch throws it, so callers can tell a timeout from other failures. Other
            // IOExceptions, such as a refused connection, are not timeouts and are wrapped as
            // ServiceException.
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }



    /**
     * Adds a product to a cart using a JSON body that the caller builds completely; this method
     * adds no fields of its own.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartProductAdd(productJson: JsonObject): CartProductAddResponse? {
        // The full product payload goes to logcat at verbose level before the request is sent, so
        // anything the caller puts in it becomes visible in the device log.
        Log.v("cartProductAdd", "productJson: $productJson")
        try {
            // productJson is forwarded untouched. Nothing here checks its shape, so a malformed
            // payload surfaces only as a non-200 status and then as ServiceException.
            val call = ApiClient.instance?.cartProductAdd(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, productJson)
            val response = call?.execute()
            val responseCode = response?.code()
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                // Trace for a 408: this SocketTimeoutException is caught below, matches the
                // timeout check and is rethrown as is, so the caller sees the timeout message
                // string.
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            Log.v("cartProductAdd", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }



    /**
     * Reads the contents of one cart for the store currently chosen in preferences.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartInfo(cartId: String): CartInfoResponse? {
        Log.v("cartInfo", "cartInfo: $cartId")

        val options = HashMap<String, String>()
        options["cart_id"] = cartId
        // cart_id comes from the caller, but store_code is read from preferences at call time. If
        // the store changes between creating the cart and this call, the request pairs the old
        // cart id with the new store code.
        options["store_code"] = PreferencesUtil.currentStoreCode

        try {
            val call = ApiClient.instance?.cartInfo(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, options)

            val response = call?.execute()
            val responseCode = response?.code()
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            Log.v("cartInfo", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }



    /**
     * Removes a product from a cart. It mirrors cartProductAdd: the caller builds the whole JSON
     * body, and that body is logged before the request.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartProductRemove(productJson: JsonObject): CartProductRemoveResponse? {
        Log.v("cartProductRemove", "productJson: $productJson")
        try {
            // The removal payload is sent as given, so which item and how many are removed depends
            // entirely on what the caller put into productJson.
            val call = ApiClient.instance?.cartProductRemove(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, productJson)
            val response = call?.execute()
            val responseCode = response?.code()
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            Log.v("cartProductRemove", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }



    /**
     * Attaches a business name, ruc_number and store id to a cart. The four arguments map
     * one-to-one onto request keys.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartSetAdittionals(cartId: String, businessName: String, rucNumber: String, storeId: String): CartSetAdittionalsResponse? {
        val options = HashMap<String, String>()

        // No argument is checked for emptiness. An empty businessName or rucNumber is sent as an
        // empty string, and the server's answer decides the outcome.
        options["cart_id"] = cartId
        options["business_name"] = businessName
        options["ruc_number"] = rucNumber
        options["store_id"] = storeId

        try {
            val call = ApiClient.instance?.cartSetAdditionals(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, options)
            val response = call?.execute()
            val responseCode = response?.code()

            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            // Failures in this method are logged under the tag cartInfo, so search that tag when
            // tracing it in logcat.
            Log.v("cartInfo", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }



    /**
     * Applies a coupon code to a cart for the given device string.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartCoupon(cartId: String, device: String, code: String): CartCouponResponse? {
        val options = HashMap<String, String>()
        // The cart id goes out under the key quote_id, not cart_id as in the other cart requests,
        // so that key must match what the coupon endpoint reads.
        options["quote_id"] = cartId
        options["device"] = device
        options["coupon_code"] = code

        try {
            val call = ApiClient.instance?.cartCoupon(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, options)

            val response = call?.execute()
            val responseCode = response?.code()
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            // Failures here are also logged under the tag cartInfo.
            Log.v("cartInfo", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }



    /**
     * Sets the payment method of a cart, sending a nested JSON body instead of a flat map.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartPaymentMethod(cartId: String, paymentBody: PaymentBody): CartPaymentMethodResponse? {
        // The resulting body has the form {"cart_id": cartId, "payment": {"method": ...,
        // "money_amount": ...}}. A JsonObject is used so the payment fields stay nested under
        // "payment".
        val paymentJson = JsonObject()
        paymentJson.addProperty("method", paymentBody.method)
        paymentJson.addProperty("money_amount", paymentBody.moneyAmount)
        val params = JsonObject()
        params.addProperty("cart_id", cartId)
        params.add("payment", paymentJson)

        // Only the request itself runs inside the try. A failure while building the JSON above
        // would escape without being logged or wrapped.
        try {
            val call = ApiClient.instance?.cartPaymentMethod(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, params)
            val response = call?.execute()
            val responseCode = response?.code()
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            Log.v("cartPaymentMethod", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }



    /**
     * Sets the addresses on a cart, building one JSON entry per AddressBody. The fields of each
     * entry depend on that entry's shipping method code.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartCustomerAddresses(cartId: String, storeId: String, addresses: List<AddressBody>): CartCustomerAddressesResponse? {

        // Entries keep the input order. An empty list sends an empty addresses array, and the
        // request is still made.
        val array = JsonArray()
        addresses.forEach {
            val json = JsonObject()
            // Every entry gets mode, whatever its shipping method code.
            json.addProperty("mode", it.mode)
            // Codes are compared as exact strings. For example, "tablerate_bestway" gives {"mode":
            // ..., "address_id": ...}. Any code other than the two listed gives only {"mode":
            // ...}, with no address data.
            if(it.shippingMethodCode == "tablerate_bestway"){
                json.addProperty("address_id", it.addressId)
            }else if(it.shippingMethodCode == "storepickup_storepickup"){
                // For store pickup no address id is sent. The customer's identity comes from saved
                // preferences, and the location fields are filled from the currently selected
                // store, so both must already be stored before this call.
                json.addProperty("customerId", PreferencesUtil.customerId)
                json.addProperty("firstname", PreferencesUtil.customerName)
                json.addProperty("lastname", PreferencesUtil.customerLastname)
                json.addProperty("type_doc", PreferencesUtil.customerDocumentType)
                json.addProperty("num_doc", PreferencesUtil.customerDocumentNumber)
                // telephone and country_id are fixed literals and are never taken from the
                // customer's data.
                json.addProperty("telephone", "-")
                json.addProperty("country_id", "PE")
                // The fax field carries the current store code and postcode carries the store's
                // district id. Whatever reads these entries must expect store data in them.
                json.addProperty("fax", PreferencesUtil.currentStoreCode)
                json.addProperty("postcode", PreferencesUtil.currentStoreDistrictId)
                json.addProperty("street", PreferencesUtil.currentStoreAddress)
                json.addProperty("region_id", PreferencesUtil.currentStoreRegionId)
                json.addProperty("city", PreferencesUtil.currentStoreCity)
            }
            array.add(json)
        }

        // The top-level body holds cart_id, store_id and the addresses array. All of it is built
        // outside the try, so errors while reading preferences are not converted to
        // ServiceException.
        val params = JsonObject()
        params.addProperty("cart_id", cartId)
        params.addProperty("store_id", storeId)
        params.add("addresses", array)

        try {
            val call = ApiClient.instance?.cartCustomerAddresses(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, params)
            val response = call?.execute()
            val responseCode = response?.code()
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            Log.v("cartCustomerAddresses", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }



    /**
     * Sets the shipping method of a cart, sending the method string as the caller gives it.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartShippingMethod(cartId: String, method: String): CartShippingMethodResponse? {
        val options = HashMap<String, String>()
        options["cart_id"] = cartId
        // The method string is not checked against the codes that cartCustomerAddresses
        // recognises, so the two calls must receive matching codes from the caller.
        options["method"] = method
        try {
            val call = ApiClient.instance?.cartShippingMethod(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, options)
            val response = call?.execute()
            val responseCode = response?.code()
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            Log.v("cartShippingMethod", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }



    /**
     * Stores extra cart information: the notification setting and the store id.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartSetInfoExtras(cartId: String, notifications: String, storeId: String): CartInfoExtraResponse? {
        val options = HashMap<String, String>()
        options["cart_id"] = cartId
        // notifications is sent as the raw string the caller supplies. Any encoding of choices
        // into that string is the caller's job.
        options["notifications"] = notifications
        options["store_id"] = storeId
        try {
            val call = ApiClient.instance?.cartExtraInfo(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, options)
            val response = call?.execute()
            val responseCode = response?.code()
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            // Failures here are logged under the tag cartShippingMethod.
            Log.v("cartShippingMethod", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }



    /**
     * Creates a new cart and returns the server's response, which carries whatever cart data the
     * server returns.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartCreate(): CartCreateResponse? {
        val options = HashMap<String, String>()
        // store_id is the fixed literal "1", whatever store preferences hold. cartInfo and
        // availabilityProducCatalog, by contrast, read the current store code.
        options["store_id"] = "1"

        try {
            val call = ApiClient.instance?.cartCreate(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, options)
            val response = call?.execute()
            val responseCode = response?.code()
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            Log.v("cartCreate", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * TokenException is declared, but the catch below turns every failure except a timeout into
     * ServiceException.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    override fun cartCustomerSet(customerId: String, cartId: String, storeId: String): CartCustomerSetResponse? {
        // The customer token is read once, before the request is built. It is passed to ApiClient
        // as its own argument, next to the shared authorization value, so a token changed during
        // the call does not affect it.
        val customerToken = PreferencesUtil.customerToken

        val options = HashMap<String, String>()
        // mode is always the literal "customer" here; the other three keys come from the
        // arguments.
        options["mode"] = "customer"
        options["customer_id"] = customerId
        options["cart_id"] = cartId
        options["store_id"] = storeId

        try {
            val call = ApiClient.instance?.cartCustomerSet(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, customerToken, options)
            val response = call?.execute()
            val responseCode = response?.code()
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            // Failures here are logged under the tag cartCreate.
            Log.v("cartCreate", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }



    /**
     * Fetches the notification list for one customer.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun notificationList(customerId: String): NotificationListResponse? {
        val options = HashMap<String, String>()
        // This key is camelCase (customerId), unlike the snake_case keys in the cart calls. Keys
        // are sent exactly as written, so they must match the server's spelling character for
        // character.
        options["customerId"] = customerId

        try {
            val call = ApiClient.instance?.notificationList(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, options)
            val response = call?.execute()
            val responseCode = response?.code()
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            // Failures here are logged under the tag cartCreate.
            Log.v("cartCreate", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }



    /**
     * Marks one notification as read for a customer. It returns the generic BaseResponse, not a
     * type specific to this call.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun notificationMarkAsRead(customerId: String, notificationId: String): BaseResponse? {
        val options = HashMap<String, String>()
        // Both keys are camelCase, matching notificationList rather than the cart requests.
        options["customerId"] = customerId
        options["notificationId"] = notificationId

        try {
            val call = ApiClient.instance?.notificationMarkAsRead(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, options)
            val response = call?.execute()
            val responseCode = response?.code()
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            // Failures here are logged under the tag cartCreate.
            Log.v("cartCreate", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }



    /**
     * Asks the server to start a password reset for an email address.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun customerResetPassword(email: String): CustomerResetPassword? {
        val options = HashMap<String, String>()
        // The email is sent as given, with no format check. An invalid address is reported only
        // through the server's status code, which becomes ServiceException for anything other than
        // 200 or 408.
        options["email"] = email

        try {
            val call = ApiClient.instance?.customerResetPassword(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, options)
            val response = call?.execute()
            val responseCode = response?.code()
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            Log.v("customerResetPassword", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }



    /**
     * Checks whether one product is available at the store currently chosen in preferences.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun availabilityProducCatalog(product_id: String): CatalogProductAvailabilityResponse? {
        val options = HashMap<String, String>()
        // store_code is read from preferences at call time and product_id comes from the caller,
        // so the answer always refers to the store selected at the moment of the call.
        options["store_code"] = PreferencesUtil.currentStoreCode
        options["product_id"] = product_id

        try {
            val call = ApiClient.instance?.catalogProductAvailability(ConfigApp.instance.content_type, ConfigApp.instance.environment.authorization, options)
            val response = call?.execute()
            val responseCode = response?.code()
            if(responseCode != null && responseCode == 200){
                return response?.body()
            }else if(responseCode != null && responseCode == 400){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 500){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 502){
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }else if(responseCode != null && responseCode == 408){
                throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
            }else{
                throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }catch (e: java.lang.Exception){
            // Failures here are logged under the tag availabilityProduct, not under the method's
            // own name.
            Log.v("availabilityProduct", "error: " + e.message + " - " + e.localizedMessage)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }
}
