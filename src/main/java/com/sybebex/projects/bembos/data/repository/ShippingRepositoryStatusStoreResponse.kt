/*
 * Asks the backend for a store's status under a given shipping type and returns the unwrapped
 * Retrofit Response, leaving status checks to the caller.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.shipping.StatusStoreResponse
import retrofit2.Response

suspend fun ShippingRepository.statusStoreResponse(storeCode: String, shippingType: String):
        Response<StatusStoreResponse> {
    val requestData = HashMap<String, Any>().apply {
        put("language", ConfigApp.instance.language)
        put("store_code", storeCode)
        put("shipping_type", shippingType)

        // The session_token key is added only when the stored token is non-empty, so a caller
        // without a session sends the request without it.
        if (PreferencesUtil.getSessionToken() != "")
            put("session_token", PreferencesUtil.getSessionToken())

    }
    // The API key goes as a separate argument, apart from the body map.
    return api.statusStore(ConfigApp.instance.environment.api_key, requestData)
}
