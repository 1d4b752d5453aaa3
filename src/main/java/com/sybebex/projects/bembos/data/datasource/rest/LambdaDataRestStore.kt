/*
 * Four methods, sendQuote, verifyStore, sendFcm and orderDetail, each copy their arguments into a
 * new string map under fixed keys. Each executes the matching ApiLambda call with the content
 * type, API key and accept header from ConfigApp, and returns the body on status 200. Other
 * statuses become exceptions with resource messages, and the catch blocks decide what the caller
 * finally sees. sendQuote and sendFcm let SocketTimeoutException through, while verifyStore and
 * orderDetail turn every failure into ServiceException.
 */
package com.sybebex.projects.bembos.data.datasource.rest

import android.util.Log

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.datasource.factory.interfaces.ILambdaDataStore
import com.sybebex.projects.bembos.data.datasource.rest.api.ApiLambda
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.BaseLambdaResponse

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.HashMap

/**
 * Keeps no fields; unlike the directory store, requests here carry environment.api_key and
 * accept_header instead of an authorization value, all read from ConfigApp on each call.
 */
class LambdaDataRestStore : ILambdaDataStore {
    /**
     * A 408 or a network timeout reaches the caller as SocketTimeoutException. The catch-all below
     * converts every other exception, so callers see ServiceException for any other failure.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun sendQuote(
        quoteId: String,
        comment: String,
        so: String,
        token: String,
        visa_app: String,
        visa_data: String
    ): BaseLambdaResponse? {


        // These verbose logs mark progress before and after the map is built; the parameter
        // values, including token and visa_data, are not written to the log.
        Log.v("sendQuote","LABDADataRestStore sendQuote ")
        // Keys are fixed and each argument is stored unchanged, so an empty string is sent as an
        // empty value rather than left out; all six keys differ, so none overwrites another.
        val params = HashMap<String, String>()
        params.put("quote_id", quoteId)
        params.put("comment", comment)
        params.put("so", so)
        params.put("token", token)
        params.put("visa_app", visa_app)
        params.put("visa_data", visa_data)
        Log.v("sendQuote","LABDADataRestStore sendQuote 2")
        try {
            // A null ApiLambda instance makes call, response and code null; null matches no status
            // branch, so the final else throws ServiceException and the catch passes it on with
            // the unexpected-error message.
            val call = ApiLambda.getInstance()?.sendQuote(
                ConfigApp.getInstance().content_type,
                ConfigApp.getInstance().environment.api_key,
                ConfigApp.getInstance().accept_header,
                params
            )
            val response = call?.execute()
            val code = response?.code()

            // Only exactly 200 counts as success; for example 201 or 204 falls to the final else
            // and is reported as an unexpected error, and a 200 may still yield null through the
            // nullable return type.
            if (code == 200) {
                return response?.body()
            } else if (code == 400) {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            } else if (code == 500) {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            } else if (code == 502) {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            } else if (code == 408) {
                // This is caught below and rethrown unchanged, so the timeout message reaches the
                // caller.
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_timeout)
                throw SocketTimeoutException(message)
            } else {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            }

        } catch (e: Exception) {

            // For the status branches, e.message is the text just thrown, e.g. the timeout text
            // for 408. It matches the message the caller finally receives.
            Log.v("sendQuote","Error: " + e.message)
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            val message =
                BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
            throw ServiceException(message)
        }
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun verifyStore(
        storeCode: String
    ): BaseLambdaResponse? {
        // A one-entry map with store_code, passed through unchanged.
        val params = HashMap<String, String>()
        params.put("store_code", storeCode)

        try {
            val call = ApiLambda.getInstance()?.verifyStore(
                ConfigApp.getInstance().content_type,
                ConfigApp.getInstance().environment.api_key,
                ConfigApp.getInstance().accept_header,
                params
            )

            val response = call?.execute()
            val code = response?.code()

            if (code == 200) {
                return response?.body()
            } else if (code == 400) {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            } else if (code == 500) {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            } else if (code == 502) {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            } else if (code == 408) {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_timeout)
                // This timeout never reaches the caller as such: the catch below has no
                // SocketTimeoutException check, so it is replaced by ServiceException with the
                // unexpected-error text.
                throw SocketTimeoutException(message)
            } else {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            }

        } catch (e: Exception) {
            // Every exception, including the ServiceExceptions thrown above and any failure from
            // ApiLambda or execute(), ends as a new ServiceException with only the
            // unexpected-error message; the original is printed but not kept as a cause.
            e.printStackTrace()
            val message =
                BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
            throw ServiceException(message)
        }
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun sendFcm(
        customerId: String,
        token: String,
        uuid: String,
        device: String,
        device_description: String
    ): BaseLambdaResponse? {
        // Five entries under fixed keys, each argument stored unchanged; all parameters are
        // non-null String types, so no null value can enter the map.
        val params = HashMap<String, String>()
        params.put("customer_id", customerId)
        params.put("token", token)
        params.put("uuid", uuid)
        params.put("device", device)
        params.put("device_description", device_description)

        try {
            val call = ApiLambda.getInstance()?.sendFcm(
                ConfigApp.getInstance().content_type,
                ConfigApp.getInstance().environment.api_key,
                ConfigApp.getInstance().accept_header,
                params
            )

            val response = call?.execute()
            val code = response?.code()

            if (code == 200) {
                return response?.body()
            } else if (code == 400) {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            } else if (code == 500) {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            } else if (code == 502) {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            } else if (code == 408) {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_timeout)
                throw SocketTimeoutException(message)
            } else {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // As in sendQuote, a timeout, whether built for 408 or raised during execute(), leaves
            // as SocketTimeoutException with its own message, so callers can tell it apart from
            // ServiceException here but not in verifyStore or orderDetail.
            if (e is SocketTimeoutException) throw e
            val message =
                BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
            throw ServiceException(message)
        }
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun orderDetail(incrementId: Int): BaseLambdaResponse? {
        val params = HashMap<String, String>()
        // The increment id is sent as its decimal text, e.g. 100000123 becomes "100000123"; a
        // negative id keeps its minus sign and is not checked.
        params.put("increment_id", incrementId.toString())

        try {
            val call = ApiLambda.getInstance()?.orderDetail(
                ConfigApp.getInstance().content_type,
                ConfigApp.getInstance().environment.api_key,
                ConfigApp.getInstance().accept_header,
                params
            )

            val response = call?.execute()
            val code = response?.code()

            if (code == 200) {
                return response?.body()
            } else if (code == 400) {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            } else if (code == 500) {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            } else if (code == 502) {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            } else if (code == 408) {
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_timeout)
                // As in verifyStore, the catch below has no timeout check, so a 408 reaches the
                // caller as ServiceException with the unexpected-error text, not the timeout text.
                throw SocketTimeoutException(message)
            } else {

                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            }

        } catch (e: Exception) {
            // Every failure ends here with the same unexpected-error ServiceException, so callers
            // of orderDetail cannot distinguish a timeout, a bad status or a missing client.
            e.printStackTrace()
            val message =
                BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
            throw ServiceException(message)
        }
    }
}
