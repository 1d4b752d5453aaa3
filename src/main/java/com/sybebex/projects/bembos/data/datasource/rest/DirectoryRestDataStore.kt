/*
 * Fetches the address directory at three levels: regions, then the districts of a region id, then
 * the streets of a district id. Each method builds a string-keyed parameter map and executes the
 * matching ApiClient call with the content type and authorization from ConfigApp. It returns the
 * response body on status 200. Any other status becomes an exception carrying a message from the
 * app's string resources, and only 408 uses the timeout text. The three catch blocks let different
 * exceptions through, so the type a caller sees for the same failure depends on which method it
 * called.
 */
package com.sybebex.projects.bembos.data.datasource.rest

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.datasource.factory.interfaces.IDirectoryDataStore
import com.sybebex.projects.bembos.data.datasource.rest.api.ApiClient
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.DirectoryAddressListResponse
import com.sybebex.projects.bembos.data.models.DirectoryDistricListResponse
import com.sybebex.projects.bembos.data.models.DirectoryRegionListResponse

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.HashMap

/**
 * Keeps no fields; each call reads the ApiClient, ConfigApp and BembosApp singletons again, taking
 * content type and authorization from ConfigApp at request time rather than storing them.
 */
class DirectoryRestDataStore :
    IDirectoryDataStore {
    /**
     * A 408 or a network timeout reaches the caller as SocketTimeoutException. Every other failure
     * ends as ServiceException, because the catch-all below turns it into one.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun directoryRegionList(): DirectoryRegionListResponse? {
        // The region list sends an empty map; no filter parameter is added.
        var params = HashMap<String, String>()
        try {
            // If ApiClient.getInstance() returns null, then call, response and code all become
            // null through the safe calls. No status branch matches null, so the final else throws
            // ServiceException and a missing client surfaces as the unexpected-error message
            // rather than a null result.
            var call = ApiClient.getInstance()?.directoryRegionList(
                ConfigApp.getInstance().content_type,
                ConfigApp.getInstance().environment.authorization,
                params
            )

            val response = call?.execute()
            val code = response?.code()

            // Only exactly 200 returns; the nullable return type lets the body be null, so callers
            // must handle a null result as well as the exceptions.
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
            // This catches every Exception, including the ones thrown by the status branches
            // above. A SocketTimeoutException is rethrown unchanged. Every other failure leaves
            // with the unexpected-error message, and the original exception is only printed.
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            val message =
                BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
            throw ServiceException(message)
        }
    }


    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun directoryDistrictList(regionId: Int): DirectoryDistricListResponse? {
        // A new map is built per call holding only region_id, the id as decimal text, e.g.
        // regionId 15 is sent as "15".
        var params = HashMap<String, String>()
        params.put("region_id", regionId.toString())
        try {
            var call = ApiClient.getInstance()?.directoryDistrictList(
                ConfigApp.getInstance().content_type,
                ConfigApp.getInstance().environment.authorization,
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

        } catch (e: IOException) {
            // Only IOException is caught here. A SocketTimeoutException (408 or a network
            // timeout) is rethrown unchanged; any other IOException is replaced by
            // ServiceException with the unexpected-error message. Non-IOException exceptions from
            // the block pass out unchanged.
            e.printStackTrace()
            if (e is SocketTimeoutException) throw e
            val message =
                BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
            throw ServiceException(message)
        }
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun directoryStreetList(districtId: String): DirectoryAddressListResponse? {
        var params = HashMap<String, String>()
        // district_id is passed through as given, with no trimming and no check for an empty
        // string.
        params.put("district_id", districtId)
        try {
            var call = ApiClient.getInstance()?.directoryStreetList(
                ConfigApp.getInstance().content_type,
                ConfigApp.getInstance().environment.authorization,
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
                // Unlike the other two methods, the catch below has no SocketTimeoutException
                // check, so this timeout message is discarded and the caller receives
                // ServiceException with the unexpected-error text.
                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_timeout)
                throw SocketTimeoutException(message)
            } else {

                val message =
                    BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
                throw ServiceException(message)
            }

        } catch (e: Exception) {
            // Every exception, including the ServiceException thrown just above, is replaced by a
            // new ServiceException that always carries the unexpected-error text; the original is
            // only printed and is not passed on as a cause.
            e.printStackTrace()
            val message =
                BembosApp.getInstance().resources.getString(R.string.message_error_unexpected)
            throw ServiceException(message)
        }
    }

}
