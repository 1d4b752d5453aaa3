/*
 * Fetches a security token and then a PIN hash from two remote services, and turns each call's
 * outcome into a Resource. getSecurityToken goes through the authenticated service, and its string
 * result is the token that getPinSha takes and sends to the plain service. Both methods run their
 * request inside apiRequest from SafeApiRequest. Each thrown exception becomes a Resource error
 * with a localized message, so callers receive a Resource instead of an exception.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.network.SafeApiRequest
import com.sybebex.projects.bembos.data.retrofit.IApiVisaNetService
import com.sybebex.projects.bembos.data.retrofit.IApiVisaNetWithAuthService
import com.sybebex.projects.bembos.ui.utils.Resource
import java.net.SocketTimeoutException

/**
 * api serves only getPinSha and apiWithAuth serves only getSecurityToken.
 */
class VisaNetRepository(private val api: IApiVisaNetService, private val apiWithAuth: IApiVisaNetWithAuthService) : SafeApiRequest() {

    suspend fun getSecurityToken(): Resource<String> {
        return try {
            val response = apiRequest { apiWithAuth.getSecurityToken() }
            Resource.success(response)
        } catch (apiException: ApiException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (socketTimeoutException: SocketTimeoutException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (noInternetException: NoInternetException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (exception: Exception) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    suspend fun getPinSha(securityToken: String, merchandId: String): Resource<String> {
        return try {
            // Merchant id goes first here, the reverse of this method's own parameter order.
            val response = apiRequest { api.getPinSha(merchandId, securityToken) }
            // Only the pinHash field of the response reaches the caller.
            Resource.success(response.pinHash)
        } catch (apiException: ApiException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (socketTimeoutException: SocketTimeoutException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (noInternetException: NoInternetException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (exception: Exception) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

}
