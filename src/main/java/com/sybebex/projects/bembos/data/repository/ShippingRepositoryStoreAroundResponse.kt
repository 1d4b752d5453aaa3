/*
 * Asks the backend for stores around a location and returns the raw Retrofit Response.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.models.StoreAroundResponse
import retrofit2.Response

suspend fun ShippingRepository.storeAroundResponse(latitude: String, longitude: String):
        Response<StoreAroundResponse> {
    val requestData = HashMap<String, Any>().apply {
        put("language", ConfigApp.instance.language)
        // Coordinates arrive here as strings and go into the map unchanged, whereas
        // zonePointResponse puts Doubles.
        put("latitude", latitude)
        put("longitude", longitude)

        // An empty stored token means the session_token key is left out entirely.
        if (PreferencesUtil.getSessionToken() != "")
            put("session_token", PreferencesUtil.getSessionToken())

    }
    return api.storeAround(ConfigApp.instance.environment.api_key, requestData)
}
