/*
 * Asks the backend which zone covers a point and returns the raw Retrofit Response.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.shipping.ZonePointResponse
import retrofit2.Response

suspend fun ShippingRepository.zonePointResponse(latitude: Double, longitude: Double):
        Response<ZonePointResponse> {
    val requestData = HashMap<String, Any>().apply {
        put("language", ConfigApp.instance.language)
        // Latitude and longitude go in as Doubles, boxed into the Any-typed map, not as strings.
        put("latitude", latitude)
        put("longitude", longitude)

        // The session_token key is sent only when a non-empty token is stored.
        if (PreferencesUtil.getSessionToken() != "")
            put("session_token", PreferencesUtil.getSessionToken())

    }
    return api.zonePoint(ConfigApp.instance.environment.api_key, requestData)
}
