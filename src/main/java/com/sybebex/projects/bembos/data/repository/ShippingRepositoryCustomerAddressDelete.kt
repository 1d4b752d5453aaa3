/*
 * Deletes a saved customer address by id, sending the language, the address id and, when one is
 * stored, the session token with the environment api key.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse
import retrofit2.Response

internal suspend fun ShippingRepository.customerAddressDelete(addressId: Int): Response<BaseSessionResponse> {
    val params = HashMap<String, Any?>()
    params["language"] = ConfigApp.instance.language
    params["address_id"] = addressId
    // Skipped when the stored token is empty, so the key is then absent from the map.
    if (PreferencesUtil.sessionToken != "") {
        params["session_token"] = PreferencesUtil.sessionToken
    }
    return api.customerAddressDelete(ConfigApp.instance.environment.api_key, params)
}
