package com.sybebex.projects.bembos.data.datasource.rest

import android.util.Log
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.factory.interfaces.IAccountDataStore
import com.sybebex.projects.bembos.data.datasource.rest.api.ApiClient
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.data.models.CustomerAddressDeleteResponse
import com.sybebex.projects.bembos.data.models.CustomerAddressListResponse
import com.sybebex.projects.bembos.data.models.CustomerAddressRegisterResponse
import com.sybebex.projects.bembos.data.models.CustomerCreateResponse
import com.sybebex.projects.bembos.data.models.CustomerInfoResponse
import com.sybebex.projects.bembos.data.models.CustomerLoginFacebookResponse
import com.sybebex.projects.bembos.data.models.CustomerLoginResponse
import com.sybebex.projects.bembos.data.models.CustomerNearStoresResponse
import com.sybebex.projects.bembos.data.models.CustomerOrderListResponse
import com.sybebex.projects.bembos.data.models.CustomerUpdateResponse
import com.sybebex.projects.bembos.data.models.FavoriteAddDeleteResponse
import com.sybebex.projects.bembos.data.models.FavoriteListResponse
import com.sybebex.projects.bembos.data.models.StoreCodeResponce
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Keeps no state of its own; every value a call needs comes from its arguments, ConfigApp,
 * PreferencesUtil or BembosApp resources, so one instance can serve any number of calls.
 */
class AccountRestDataStore : IAccountDataStore {
    /**
     * Sends the email and password unchanged, with no customer token, since the customer has no
     * session yet at this point. The caller gets the parsed login body or one of the exceptions
     * described in the catch below.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun loginCustomer(email: String, password: String): CustomerLoginResponse? {
        // The map keys are the field names the service reads, so renaming a key here changes the
        // request and not only this code.
        val args = HashMap<String, String>()
        args["email"] = email
        args["password"] = password

        Log.v("WELCOME", "AccountRestDataStore1")

        try {
            // If ApiClient.getInstance() returns null, the safe calls leave response as null and
            // no request is sent; the when below then takes its else branch.
            val response = ApiClient.getInstance()?.customerLogin(
                ConfigApp.getInstance().content_type,
                ConfigApp.getInstance().environment.authorization, args
            )
                ?.execute()

            Log.v("WELCOME", "AccountRestDataStore2")

            // The status decides the outcome. For example, a 502 reply throws ServiceException, a
            // 408 throws SocketTimeoutException, and a null response yields a null code, which
            // matches no listed value and falls to else, so it also becomes ServiceException.
            return when (response?.code()) {
                200 -> {
                    // The smart cast holds because a code of 200 means response is not null;
                    // body() itself may still be null, which is why the return type is nullable.
                    response.body()
                }
                400 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                500 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                502 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                // A 408 is thrown as SocketTimeoutException with the timeout message, so callers
                // can treat a server timeout the same way as a network timeout raised by
                // execute().
                408 -> {
                    throw SocketTimeoutException(BembosApp.getInstance().resources.getString(R.string.message_error_timeout))
                }
                else -> throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
            }
        } catch (ex: Exception) {

            // Anything thrown inside the try ends up here, including the exceptions raised by the
            // status branches above. A SocketTimeoutException (a 408 or a network timeout) is
            // rethrown unchanged. Anything else leaves as a ServiceException with the generic
            // message, and the original is only printed.
            Log.v("WELCOME", "AccountRestDataStore1 Error: "+ex.message)
            ex.printStackTrace()
            if (ex is SocketTimeoutException) throw ex
            throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * Registers a new customer; like login it sends no customer token, only the content type and
     * authorization header from ConfigApp.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun createCustomer(
        name: String,
        lastname: String,
        phone: String,
        documentType: String,
        documentNumber: String,
        email: String,
        password: String
    ): CustomerCreateResponse? {

        val args = HashMap<String, String>()
        args["firstname"] = name
        args["lastname"] = lastname
        args["phone"] = phone
        // The document number and document type go under the keys bembos_nrodoc and
        // bembos_tipodoc, and both stay as the strings the caller passed in.
        args["bembos_nrodoc"] = documentNumber
        args["bembos_tipodoc"] = documentType
        args["email"] = email
        args["password"] = password
        // website_id, store_id and group_id are sent as the constant "1" on every registration;
        // updateCustomer sends the same three values.
        args["website_id"] = "1"
        args["store_id"] = "1"
        args["group_id"] = "1"

        try {
            val response =
                ApiClient.getInstance()?.customerCreate(
                    ConfigApp.getInstance().content_type,
                    ConfigApp.getInstance().environment.authorization,
                    args
                )
                    ?.execute()

            // Same status mapping as loginCustomer: only a 200 returns a value, and there is no
            // 401 branch here, so a 401 falls to else and becomes ServiceException.
            return when (response?.code()) {
                200 -> {
                    response.body()
                }
                400 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                500 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                502 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                408 -> {
                    throw SocketTimeoutException(BembosApp.getInstance().resources.getString(R.string.message_error_timeout))
                }
                else -> throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
            }
        } catch (ex: Exception) {
            // Any exception other than SocketTimeoutException, including an IOException from
            // execute() and the ServiceException thrown above, leaves as a new ServiceException
            // with the generic message.
            ex.printStackTrace()
            if (ex is SocketTimeoutException) throw ex
            throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * Logs a customer in with the email, fbid, access token and names the caller provides, all
     * sent in the body without a customer token; failures follow the same mapping as
     * loginCustomer.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun loginFbCustomer(email: String, fbId: String, accessToken: String, firstname: kotlin.String, lastname: kotlin.String): CustomerLoginFacebookResponse? {

        // accessToken is placed in the argument map next to fbid and the names, not in a header.
        val args = HashMap<String, String>()
        args["email"] = email
        args["fbid"] = fbId
        args["accessToken"] = accessToken
        args["firstname"] = firstname
        args["lastname"] = lastname

        try {
            val response =
                ApiClient.getInstance()?.customerLoginFb(
                    ConfigApp.getInstance().content_type,
                    ConfigApp.getInstance().environment.authorization,
                    args
                )
                    ?.execute()

            return when (response?.code()) {
                200 -> {
                    response.body()
                }
                400 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                500 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                502 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                408 -> {
                    throw SocketTimeoutException(BembosApp.getInstance().resources.getString(R.string.message_error_timeout))
                }
                else -> throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (ex is SocketTimeoutException) throw ex
            throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * Reads the profile of customerId; this is the first of the methods that need a session and
     * turn a 401 into TokenException.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    override fun infoCustomer(customerId: String): CustomerInfoResponse? {

        // The token is read from PreferencesUtil before the request and passed to customerInfo as
        // its own argument, apart from the argument map.
        val token = PreferencesUtil.getCustomerToken()
        Log.v("Customer", "AccountRestDataStore infoCustomer")
        val args = HashMap<String, String>()
        args["customerId"] = customerId
        try {
            val response =
                ApiClient.getInstance()?.customerInfo(
                    ConfigApp.getInstance().content_type,
                    ConfigApp.getInstance().environment.authorization,
                    token,
                    args
                )
                    ?.execute()

            return when (response?.code()) {
                200 -> {
                    response.body()
                }
                // A 401 is thrown as TokenException, which lets callers tell an expired or missing
                // session apart from a general service error.
                401 -> {
                    throw TokenException()
                }
                400 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                500 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                502 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                408 -> {
                    throw SocketTimeoutException(BembosApp.getInstance().resources.getString(R.string.message_error_timeout))
                }
                else -> throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
            }
        } catch (ex: Exception) {
            Log.v("Customer", "AccountRestDataStore error: ${ex.message}")
            ex.printStackTrace()
            // TokenException and SocketTimeoutException pass through unchanged; without this check
            // the 401 and 408 branches above would be swallowed into a plain ServiceException.
            if (ex is TokenException || ex is SocketTimeoutException) throw ex
            throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * Sends the full profile for customerId, including email and password, with the stored session
     * token; 401 becomes TokenException as in infoCustomer.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    override fun updateCustomer(
        customerId: kotlin.String,
        name: kotlin.String,
        lastname: kotlin.String,
        phone: kotlin.String,
        documentType: kotlin.String,
        documentNumber: kotlin.String,
        email: kotlin.String,
        password: kotlin.String
    ): CustomerUpdateResponse? {

        // The token comes from PreferencesUtil, so it must already be stored when this runs; the
        // customer id, on the other hand, is the one passed in.
        val token = PreferencesUtil.getCustomerToken()
        val args = HashMap<String, String>()
        args["customerId"] = customerId
        args["firstname"] = name
        args["lastname"] = lastname
        args["phone"] = phone
        args["bembos_nrodoc"] = documentNumber
        args["bembos_tipodoc"] = documentType
        args["email"] = email
        args["password"] = password
        // Carries the same fixed website_id, store_id and group_id values as createCustomer.
        args["website_id"] = "1"
        args["store_id"] = "1"
        args["group_id"] = "1"

        try {
            val response =
                ApiClient.getInstance()?.customerUpdate(
                    ConfigApp.getInstance().content_type,
                    ConfigApp.getInstance().environment.authorization,
                    token,
                    args
                )
                    ?.execute()

            return when (response?.code()) {
                200 -> {
                    response.body()
                }
                401 -> {
                    throw TokenException()
                }
                400 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                500 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                502 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                408 -> {
                    throw SocketTimeoutException(BembosApp.getInstance().resources.getString(R.string.message_error_timeout))
                }
                else -> throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
            }
        } catch (ex: Exception) {
            Log.v("Customer", "AccountRestDataStore error: ${ex.message}")
            ex.printStackTrace()
            if (ex is TokenException || ex is SocketTimeoutException) throw ex
            throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * Fetches the address list for the given customerId with the stored token; a 401 becomes
     * TokenException and other non-200 statuses become ServiceException.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    override fun addressCustomer(customerId: String): CustomerAddressListResponse? {

        val token = PreferencesUtil.getCustomerToken()
        Log.v("Customer", "AccountRestDataStore addressCustomer")
        val args = HashMap<String, String>()
        args["customerId"] = customerId
        try {
            val response =
                ApiClient.getInstance()?.customerAddressList(
                    ConfigApp.getInstance().content_type,
                    ConfigApp.getInstance().environment.authorization,
                    token,
                    args
                )
                    ?.execute()

            return when (response?.code()) {
                200 -> {
                    response.body()
                }
                401 -> {
                    throw TokenException()
                }
                400 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                500 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                502 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                408 -> {
                    throw SocketTimeoutException(BembosApp.getInstance().resources.getString(R.string.message_error_timeout))
                }
                else -> throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
            }
        } catch (ex: Exception) {
            Log.v("Customer", "AccountRestDataStore error: ${ex.message}")
            ex.printStackTrace()
            if (ex is TokenException || ex is SocketTimeoutException) throw ex
            throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * Registers a new address. Apart from the address fields passed in, the request carries the
     * customer id, names and document data stored in PreferencesUtil, so those must be saved
     * before this is called.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    override fun createCustomerAddress(
        customer_id: String,
        street: String,
        place_text: String,
        place: String,
        telephone: String,
        reference: String,
        office: String,
        anexo: String,
        block: String,
        city: String,
        region_id: String,
        fax: String,
        postcode: String,
        isDefault: Boolean
    ): CustomerAddressRegisterResponse? {

        // Six values are read from PreferencesUtil here: the token, customer id, last name, first
        // name, document type and document number.
        val token = PreferencesUtil.getCustomerToken()
        val customerId = PreferencesUtil.getCustomerId()
        val lastname = PreferencesUtil.getCustomerLastname()
        val firstname = PreferencesUtil.getCustomerName()
        // The document type is turned into a string with toString() because every value in the
        // argument map must be a String.
        val type_doc = PreferencesUtil.getCustomerDocumentType().toString()
        val num_doc = PreferencesUtil.getCustomerDocumentNumber()
        Log.v("AddressRegister", "AccountRestDataStore createCustomerAddress")

        val args = HashMap<String, String>()
        args["customerId"] = customerId
        // country_id is always "PE"; the caller cannot choose another country.
        args["country_id"] = "PE"
        args["postcode"] = postcode
        args["fax"] = fax
        args["firstname"] = firstname
        args["lastname"] = lastname
        args["type_doc"] = type_doc
        args["num_doc"] = num_doc
        args["street"] = street
        args["place"] = place
        args["telephone"] = telephone
        // The reference argument is sent under the key company, so the service stores it in that
        // field.
        args["company"] = reference
        args["office"] = office
        args["anexo"] = anexo
        args["block"] = block
        args["city"] = city
        args["region_id"] = region_id
        args["place_text"] = place_text
        // One flag drives both default keys: isDefault = true sends "1" for is_default_billing and
        // is_default_shipping, false sends "0" for both, so an address is made the default for
        // both or for neither.
        val defaultValue = if (isDefault) "1" else "0"
        args["is_default_billing"] = defaultValue
        args["is_default_shipping"] = defaultValue
        try {
            val response =
                ApiClient.getInstance()?.customerAddressCreate(
                    ConfigApp.getInstance().content_type,
                    ConfigApp.getInstance().environment.authorization,
                    token,
                    args
                )
                    ?.execute()
            // This mapping has no 401 branch, so an expired session here leaves as
            // ServiceException rather than TokenException.
            return when (response?.code()) {
                200 -> {
                    response.body()
                }
                400 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                500 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                502 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                408 -> {
                    throw SocketTimeoutException(BembosApp.getInstance().resources.getString(R.string.message_error_timeout))
                }
                else -> throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Only SocketTimeoutException is passed through; everything else, including any
            // TokenException, is replaced with ServiceException.
            if (ex is SocketTimeoutException) throw ex
            throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * Sends a coordinate with the stored session and returns the store answer; lat and lng go out
     * exactly as given, with no parsing or range check.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    override fun customerAddressStore(customer_id: String, lat: String, lng: String): StoreCodeResponce? {

        val token = PreferencesUtil.getCustomerToken()
        // The customer id sent with the request is the one held in PreferencesUtil.
        val customerId = PreferencesUtil.getCustomerId()
        Log.v("Customer", "AccountRestDataStore customerAddressStore")

        // id Cliente
        val args = HashMap<String, String>()
        // The argument map has three keys: customerId, lat and lng.
        args["customerId"] = customerId
        args["lat"] = lat
        args["lng"] = lng
        try {
            val response =
                ApiClient.getInstance()?.customerAddressStore(
                    ConfigApp.getInstance().content_type,
                    ConfigApp.getInstance().environment.authorization,
                    token,
                    args
                )
                    ?.execute()

            return when (response?.code()) {
                200 -> {
                    response.body()
                }
                401 -> {
                    throw TokenException()
                }
                400 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                500 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                502 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                408 -> {
                    throw SocketTimeoutException(BembosApp.getInstance().resources.getString(R.string.message_error_timeout))
                }
                else -> throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
            }
        } catch (ex: Exception) {
            Log.v("Customer", "AccountRestDataStore error: ${ex.message}")
            ex.printStackTrace()
            if (ex is TokenException || ex is SocketTimeoutException) throw ex
            throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * Deletes one address by its id with the stored token; a 401 surfaces as TokenException, as in
     * the other session methods.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun customerAddressDelete(address_id: String): CustomerAddressDeleteResponse? {

        val token = PreferencesUtil.getCustomerToken()
        Log.v("Customer", "AccountRestDataStore customerAddressDelete")
        val args = HashMap<String, String>()
        // Only the address id is sent in the map; the customer is identified through the token
        // argument.
        args["addressId"] = address_id
        try {
            val response =
                ApiClient.getInstance()?.customerAddressDelete(
                    ConfigApp.getInstance().content_type,
                    ConfigApp.getInstance().environment.authorization,
                    token,
                    args
                )
                    ?.execute()

            return when (response?.code()) {
                200 -> {
                    response.body()
                }
                401 -> {
                    throw TokenException()
                }
                400 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                500 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                502 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                408 -> {
                    throw SocketTimeoutException(BembosApp.getInstance().resources.getString(R.string.message_error_timeout))
                }
                else -> throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
            }
        } catch (ex: Exception) {
            Log.v("Customer", "AccountRestDataDelete error: ${ex.message}")
            ex.printStackTrace()
            if (ex is TokenException || ex is SocketTimeoutException) throw ex
            throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * Lists orders for the signed-in customer and takes no arguments, so both the token and the
     * customer id must already be in PreferencesUtil.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun customerOrderList(): CustomerOrderListResponse? {

        val token = PreferencesUtil.getCustomerToken()
        // The stored customer id is the only entry in the map sent to salesOrderList.
        val customerId = PreferencesUtil.getCustomerId()
        Log.v("Customer", "AccountRestDataStore customerOrderList")
        val args = HashMap<String, String>()
        args["customerId"] = customerId
        try {
            val response =
                ApiClient.getInstance()?.salesOrderList(
                    ConfigApp.getInstance().content_type,
                    ConfigApp.getInstance().environment.authorization,
                    token,
                    args
                )
                    ?.execute()

            return when (response?.code()) {
                200 -> {
                    response.body()
                }
                401 -> {
                    throw TokenException()
                }
                400 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                500 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                502 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                408 -> {
                    throw SocketTimeoutException(BembosApp.getInstance().resources.getString(R.string.message_error_timeout))
                }
                else -> throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
            }
        } catch (ex: Exception) {
            Log.v("Customer", "AccountRestDataStore error: ${ex.message}")
            ex.printStackTrace()
            if (ex is TokenException || ex is SocketTimeoutException) throw ex
            throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
        }

    }

    /**
     * Returns the favorites of the signed-in customer; unlike the address and order methods, it
     * sends the token inside the argument map instead of as a separate call argument.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun favoriteList(): FavoriteListResponse? {

        val token = PreferencesUtil.getCustomerToken()
        Log.v("Customer", "AccountRestDataStore favoriteList")
        val args = HashMap<String, String>()
        // An empty or stale stored token is still sent as it is; the service's reply decides the
        // outcome, with 401 becoming TokenException.
        args["token"] = token
        try {
            val response =
                ApiClient.getInstance()?.customerFavoritesList(
                    ConfigApp.getInstance().content_type,
                    ConfigApp.getInstance().environment.authorization,
                    args
                )
                    ?.execute()

            return when (response?.code()) {
                200 -> {
                    response.body()
                }
                401 -> {
                    throw TokenException()
                }
                400 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                500 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                502 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                408 -> {
                    throw SocketTimeoutException(BembosApp.getInstance().resources.getString(R.string.message_error_timeout))
                }
                else -> throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
            }
        } catch (ex: Exception) {
            Log.v("Customer", "AccountRestDataStore error: ${ex.message}")
            ex.printStackTrace()
            if (ex is TokenException || ex is SocketTimeoutException) throw ex
            throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
        }

    }

    /**
     * Adds one product to the favorites; the product id and the token both travel in the argument
     * map, and the reply body is the same type favoriteDelete returns.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun favoriteAdd(product_id: String): FavoriteAddDeleteResponse? {

        val token = PreferencesUtil.getCustomerToken()
        val args = HashMap<String, String>()
        // productId is sent as given, with no check on format or emptiness.
        args["productId"] = product_id
        args["token"] = token
        try {
            val response =
                ApiClient.getInstance()?.customerFavoritesAdd(
                    ConfigApp.getInstance().content_type,
                    ConfigApp.getInstance().environment.authorization,
                    args
                )
                    ?.execute()

            return when (response?.code()) {
                200 -> {
                    response.body()
                }
                401 -> {
                    throw TokenException()
                }
                400 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                500 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                502 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                408 -> {
                    throw SocketTimeoutException(BembosApp.getInstance().resources.getString(R.string.message_error_timeout))
                }
                else -> throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
            }
        } catch (ex: Exception) {
            Log.v("Customer", "AccountRestDataDelete error: ${ex.message}")
            ex.printStackTrace()
            if (ex is TokenException || ex is SocketTimeoutException) throw ex
            throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * Removes one product from the favorites with the same map layout as favoriteAdd, productId
     * plus token, and the same status mapping.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun favoriteDelete(product_id: String): FavoriteAddDeleteResponse? {

        val token = PreferencesUtil.getCustomerToken()
        val args = HashMap<String, String>()
        args["productId"] = product_id
        args["token"] = token
        Log.v("REMOVE_FAVORITE", "favoriteDelete")

        try {
            val response =
                ApiClient.getInstance()?.customerFavoritesDelete(
                    ConfigApp.getInstance().content_type,
                    ConfigApp.getInstance().environment.authorization,
                    args
                )
                    ?.execute()

            return when (response?.code()) {
                200 -> {
                    response.body()
                }
                401 -> {
                    throw TokenException()
                }
                400 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                500 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                502 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                408 -> {
                    throw SocketTimeoutException(BembosApp.getInstance().resources.getString(R.string.message_error_timeout))
                }
                else -> throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
            }
        } catch (ex: Exception) {
            Log.v("Customer", "AccountRestDataDelete error: ${ex.message}")
            ex.printStackTrace()
            if (ex is TokenException || ex is SocketTimeoutException) throw ex
            throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
        }

    }

    /**
     * Asks for stores near a coordinate, sending latitude, longitude and the stored token in the
     * map; statuses are mapped as in the other token-aware methods.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun customerNearStores(latitude: String, longitude: String): CustomerNearStoresResponse? {

        val token = PreferencesUtil.getCustomerToken()
        val args = HashMap<String, String>()
        args["latitude"] = latitude
        args["longitude"] = longitude
        // The token is part of the map here too, so customerNearStores receives only the content
        // type, the authorization header and this map.
        args["token"] = token
        Log.v("REMOVE_FAVORITE", "customerNearStores")

        try {
            val response =
                ApiClient.getInstance()?.customerNearStores(
                    ConfigApp.getInstance().content_type,
                    ConfigApp.getInstance().environment.authorization,
                    args
                )
                    ?.execute()

            // Same outcome rules: 200 returns the body, which may be null, 401 becomes
            // TokenException, 408 becomes SocketTimeoutException, and any other status or a null
            // response becomes ServiceException.
            return when (response?.code()) {
                200 -> {
                    response.body()
                }
                401 -> {
                    throw TokenException()
                }
                400 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                500 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                502 -> {
                    throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
                }
                408 -> {
                    throw SocketTimeoutException(BembosApp.getInstance().resources.getString(R.string.message_error_timeout))
                }
                else -> throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
            }
        } catch (ex: Exception) {
            Log.v("Customer", "AccountRestDataDelete error: ${ex.message}")
            ex.printStackTrace()
            if (ex is TokenException || ex is SocketTimeoutException) throw ex
            throw ServiceException(BembosApp.getInstance().resources.getString(R.string.message_error_unexpected))
        }

    }
}
