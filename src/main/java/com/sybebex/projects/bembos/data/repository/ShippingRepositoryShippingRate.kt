/*
 * Sets the order's shipping method, shaping the request by shipping code. The same id is wrapped
 * as a customer address id or sent as a store locator id, and a store order also carries its type.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.shipping.SetShippingRateResponse
import retrofit2.Response

internal suspend fun ShippingRepository.shippingRate(
    codeShipping: String?,
    id: String?,
    storeorderType: String?
): Response<SetShippingRateResponse> {
    val params = HashMap<String, Any?>()
    params["language"] = ConfigApp.instance.language
    params["code"] = codeShipping
    // Any other code, including null, adds nothing beyond language and code. For example,
    // tablerate_bestway with id "12" yields customer_address = {customer_address_id: "12"}.
    when (codeShipping) {
        "tablerate_bestway" -> {
            val tablerate_bestway = HashMap<String, Any?>()
            tablerate_bestway["customer_address_id"] = id
            params["customer_address"] = tablerate_bestway
        }
        "storepickup_storepickup" -> params["storelocator_id"] = id
        "storeorder_storeorder" -> {
            params["storelocator_id"] = id
            params["storeorder_type"] = storeorderType
        }
    }
    if (PreferencesUtil.sessionToken != "") {
        params["session_token"] = PreferencesUtil.sessionToken
    }
    return api.setShippingRate(ConfigApp.instance.environment.api_key, params)
}
