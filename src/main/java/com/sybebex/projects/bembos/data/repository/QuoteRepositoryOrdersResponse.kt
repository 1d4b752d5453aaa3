/*
 * Builds the request map for one page of the customer's orders and sends it, with the
 * environment's api_key, through the repository's api.
 */
package com.sybebex.projects.bembos.data.repository

import android.util.Log
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.quote.CustomerOrderResponse
import retrofit2.Response

/**
 * Function processed to get the orders
 * @param page number to visualize the orders
 */
internal suspend fun QuoteRepository.orderCustomerResponse(page: Int): Response<CustomerOrderResponse> {
    val request = HashMap<String, Any?>()
    request["language"] = ConfigApp.instance.language
    request["pager"] = ConfigApp.instance.pager_order
    request["page"] = page

    // The session token is added only when a stored one is non-empty, so a request without one
    // omits the key.
    if(PreferencesUtil.sessionToken != ""){
        request["session_token"] = PreferencesUtil.sessionToken
    }
    // The logged copy filters out session_token, so the token is not written to the log.
    Log.v("QuoteRepository", "request ${request.filterKeys { it != "session_token" }}")
    return api.orderCustomer(ConfigApp.instance.environment.api_key, request)
}
