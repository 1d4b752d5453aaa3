/*
 * Sets the shipping rate like shippingRate, but it handles only the table rate and store pickup
 * codes and takes no store order type.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.shipping.SetShippingRateResponse
import retrofit2.Response

internal suspend fun ShippingRepository.shippingRate2(
    codeShipping: String?,
    id: String?
): Response<SetShippingRateResponse> {
    val params = HashMap<String, Any?>()
    params["language"] = ConfigApp.instance.language
    params["code"] = codeShipping
    // The equals call on a String? is null-safe, so a null code matches neither branch, and only
    // language, code and any session token are sent.
    if (codeShipping.equals("tablerate_bestway")) {
        val tablerate_bestway = HashMap<String, Any?>()
        tablerate_bestway["customer_address_id"] = id
        params["customer_address"] = tablerate_bestway
    }
    if (codeShipping.equals("storepickup_storepickup")) {
        params["storelocator_id"] = id
    }
    if (PreferencesUtil.sessionToken != "") {
        params["session_token"] = PreferencesUtil.sessionToken
    }
    return api.setShippingRate(ConfigApp.instance.environment.api_key, params)
}
