/*
 * Fetches the app's configuration sets from the remote service through the ApiClient singleton,
 * each with a blocking Retrofit execute() call on the caller's thread. Every call passes
 * ConfigApp's content type, the current environment's authorization and a string map body that is
 * either empty or holds the method's arguments. All six methods share one result mapping: 200
 * returns the parsed body, which may be null; a 408 or a network timeout surfaces as
 * SocketTimeoutException with the timeout message; any other status or exception surfaces as
 * ServiceException with the generic unexpected-error message. The class keeps no fields, so calls
 * do not depend on one another or on call order.
 */
package com.sybebex.projects.bembos.data.datasource.rest

import android.util.Log
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.factory.interfaces.IConfigDataStore
import com.sybebex.projects.bembos.data.datasource.rest.api.ApiClient
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.ConfigAppInitResponse
import com.sybebex.projects.bembos.data.models.ConfigBlocksResponse
import com.sybebex.projects.bembos.data.models.ConfigLoyaltyResponse
import com.sybebex.projects.bembos.data.models.ConfigPromotionResponse
import com.sybebex.projects.bembos.data.models.ConfigStatusStoreResponse
import com.sybebex.projects.bembos.data.models.ConfigVersionResponse
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.HashMap
import retrofit2.Response

class ConfigRestDataStore : IConfigDataStore {

    /**
     * Returns the parsed body on 200, which may be null. A 408 or a network timeout reaches the
     * caller as SocketTimeoutException. Any other status, a null client or any other exception
     * raised inside the try reaches the caller as ServiceException with the
     * unexpected-error message.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun configAppInit(): ConfigAppInitResponse? {
        // Building the request, executing it and mapping the status all sit inside this try, so
        // exceptions from any of these steps pass through the two catch clauses below.
        try {
            // Sent empty: this service gets no body fields, only the content type and
            // authorization arguments.
            val rawBody: HashMap<String, String> = HashMap()
            // Calls the app init configuration service
            val response: Response<ConfigAppInitResponse>? = ApiClient.getInstance()?.configAppInit(
                ConfigApp.getInstance().content_type,
                ConfigApp.getInstance().environment.authorization,
                rawBody
            )?.execute()

            // If ApiClient.getInstance() returns null, the whole safe-call chain yields null and
            // code() is never reached. Null matches no branch, so it falls to else and becomes
            // ServiceException.
            when (response?.code()) {
                200 -> {
                    // A 200 can only come from a non-null response, so body() is read from an
                    // actual response here.
                    return response.body()
                }

                // 400, 500 and 502 are listed apart but end exactly like else. A 401 or 404, for
                // example, also becomes ServiceException with the same message.
                400 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                500 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                502 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                // This is rethrown by the catch below, so the timeout message reaches the
                // caller.
                408 -> {
                    throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
                }

                else -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }
            }
        } catch (exception: SocketTimeoutException) {
            // This clause must stay above the general catch. SocketTimeoutException is an
            // Exception too, so with the order swapped every timeout would be rewrapped as
            // ServiceException.
            throw exception
        } catch (exception: Exception) {
            // Logged at verbose level here because the ServiceException built below is given only
            // the generic message. Past this point the original text is lost.
            Log.v("configAppInit", "error: ${exception.message} - ${exception.localizedMessage}")
            exception.printStackTrace()
            // ServiceExceptions thrown by the when branches are caught here too and replaced by a
            // new one with the same message. Callers therefore see one uniform error for all
            // non-timeout failures.
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * Same status mapping and error handling as configAppInit; a 408 also ends as
     * SocketTimeoutException.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun configVersion(): ConfigVersionResponse? {
        try {

            val rawBody: HashMap<String, String> = HashMap()
            // Calls the version configuration service
            val response: Response<ConfigVersionResponse>? = ApiClient.getInstance()?.configVersion(
                ConfigApp.getInstance().content_type,
                ConfigApp.getInstance().environment.authorization,
                rawBody
            )?.execute()

            when (response?.code()) {
                200 -> {
                    return response.body()
                }

                400 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                500 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                502 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                408 -> {
                    throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
                }

                else -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }
            }
        } catch (exception: SocketTimeoutException) {
            throw exception
        } catch (exception: Exception) {
            // Unlike configAppInit, no Log call precedes this, so the printed stack trace is the
            // only record of the original error.
            exception.printStackTrace()
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }


    /**
     * Same request shape and status mapping as configAppInit, calling the API's configPromotions
     * method with an empty body. A 200 returns the possibly null body, a 408 or a timeout ends as
     * SocketTimeoutException, and everything else ends as ServiceException.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun configPromotion(): ConfigPromotionResponse? {
        try {

            val rawBody: HashMap<String, String> = HashMap()
            // Calls the promotions configuration service
            val response: Response<ConfigPromotionResponse>? = ApiClient.getInstance()?.configPromotions(
                ConfigApp.getInstance().content_type,
                ConfigApp.getInstance().environment.authorization,
                rawBody
            )?.execute()

            when (response?.code()) {
                200 -> {
                    return response.body()
                }

                400 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                500 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                502 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                408 -> {
                    throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
                }

                else -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }
            }
        } catch (exception: SocketTimeoutException) {
            throw exception
        } catch (exception: Exception) {
            // The caller receives only the generic message, so the cause survives only in the
            // printed stack trace.
            exception.printStackTrace()
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * Sends storeId as store_code, plus a shipping method derived from the customer's saved
     * choice. PreferencesUtil is read on every call, so the latest saved method is used. Status
     * and error mapping match configAppInit.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun configStatusStore(storeId: String): ConfigStatusStoreResponse? {
        try {

            val rawBody: HashMap<String, String> = HashMap()
            // Any shipping method other than store pickup is sent as table rate
            val typeShippingMethod = if (PreferencesUtil.getCustomerShippingMethodCode() != "storepickup_storepickup") "tablerate_bestway" else "storepickup_storepickup"
            // Example: a saved code of storepickup_storepickup is sent unchanged, while any other
            // saved code is sent as tablerate_bestway. storeId itself is passed through as given.
            rawBody["store_code"] = storeId
            rawBody["shipping_method"] = typeShippingMethod

            // Logs the saved code before mapping, so the logged value can differ from the
            // shipping_method actually sent.
            Log.v("SHIPPING_METHOD_NEW", PreferencesUtil.getCustomerShippingMethodCode())

            // Calls the store status configuration service
            val response: Response<ConfigStatusStoreResponse>? = ApiClient.getInstance()?.configStatusStore(
                ConfigApp.getInstance().content_type,
                ConfigApp.getInstance().environment.authorization,
                rawBody
            )?.execute()

            when (response?.code()) {
                200 -> {
                    return response.body()
                }

                400 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                500 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                502 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                408 -> {
                    throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
                }

                else -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }
            }
        } catch (exception: SocketTimeoutException) {
            throw exception
        } catch (exception: Exception) {
            // Store-status failures are not written through Log, so only the stack trace shows
            // what went wrong before the generic ServiceException.
            exception.printStackTrace()
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }


    /**
     * Looks up a content block by identifier. It has the same status mapping and timeout
     * pass-through as the other methods.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun configBlocks(identifier: String): ConfigBlocksResponse? {
        try {

            val rawBody: HashMap<String, String> = HashMap()

            // The identifier is the only body field and is sent as given, with no check for blank
            // values.
            rawBody["identifier"] = identifier

            // Calls the content blocks configuration service
            val response: Response<ConfigBlocksResponse>? = ApiClient.getInstance()?.configBlocks(
                ConfigApp.getInstance().content_type,
                ConfigApp.getInstance().environment.authorization,
                rawBody
            )?.execute()

            when (response?.code()) {
                200 -> {
                    return response.body()
                }

                400 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                500 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                502 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                408 -> {
                    throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
                }

                else -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }
            }
        } catch (exception: SocketTimeoutException) {
            throw exception
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * Fetches the loyalty configuration with an empty body. A 200 returns the possibly null body,
     * a 408 or a timeout is rethrown as SocketTimeoutException, and all else becomes
     * ServiceException.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun configLoyalty(): ConfigLoyaltyResponse? {
        try {

            val rawBody: HashMap<String, String> = HashMap()

            // Calls the loyalty configuration service
            val response: Response<ConfigLoyaltyResponse>? = ApiClient.getInstance()?.configLoyalty(
                ConfigApp.getInstance().content_type,
                ConfigApp.getInstance().environment.authorization,
                rawBody
            )?.execute()

            when (response?.code()) {
                200 -> {
                    return response.body()
                }

                400 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                500 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                502 -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }

                408 -> {
                    throw SocketTimeoutException(BembosApp.instance.resources.getString(R.string.message_error_timeout))
                }

                else -> {
                    throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }
            }
        } catch (exception: SocketTimeoutException) {
            throw exception
        } catch (exception: Exception) {
            // The log tag is Splash rather than the method name, so these failures appear under
            // that tag in logcat.
            Log.v("Splash", "Error: ${exception.message}")
            exception.printStackTrace()
            throw ServiceException(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }
}
