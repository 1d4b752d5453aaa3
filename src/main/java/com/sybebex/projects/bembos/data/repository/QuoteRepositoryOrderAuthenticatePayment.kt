/*
 * Posts card-payment authentication data for an order, filling a request map from the caller's
 * params and app-wide config, then logging it just before the API call.
 */
package com.sybebex.projects.bembos.data.repository

import android.util.Log

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

import retrofit2.Response

suspend fun QuoteRepository.orderAuthenticatePaymentRequest(
    params: OrderAuthenticatePaymentParams
): Response<BaseSessionResponse> {
    // The map is logged inside also, which runs once every key is in and passes the same map on as
    // the request body.
    return api.orderAuthenticatePayment(ConfigApp.instance.environment.api_key, hashMapOf<String, Any?>().apply {
        put("language", ConfigApp.instance.language)
        put("token_id_card", params.tokenIdCard)
        put("increment_id", params.incrementId)
        put("amount", params.amount)
        put("firstname", params.firstname)
        put("lastname", params.lastname)
        put("email", params.email)
        put("installments", params.installments)
        put("uuid", "-")
        put("device", ConfigApp.instance.so)
        // An empty stored token means there is no session, so the key is left out rather than sent
        // blank.
        if (PreferencesUtil.sessionToken != "")
            put("session_token", PreferencesUtil.sessionToken)
    }.also {
        // Tokens are kept out of the log
        Log.v("QuoteRepository", "request ${it.filterKeys { key -> key != "session_token" && key != "token_id_card" }}")
    })
}
