/*
 * Asks the server for a store's status under a given shipping type, sending store code, shipping
 * type, language and, when non-empty, the session token.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.shipping.StatusStoreResponse
import retrofit2.Response

internal suspend fun ShippingRepository.statusStore(
    storeCode: String?,
    shippingType: String?
): Response<StatusStoreResponse> {
    // Both arguments are put into the map even when they are null.
    val params = HashMap<String, Any?>()
    params["language"] = ConfigApp.instance.language
    params["store_code"] = storeCode
    params["shipping_type"] = shippingType
    if (PreferencesUtil.sessionToken != "") {
        params["session_token"] = PreferencesUtil.sessionToken
    }
    return api.statusStore(ConfigApp.instance.environment.api_key, params)
}
