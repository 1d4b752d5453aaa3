/*
 * Builds the body for the app-token request and sends it through the Retrofit service with the
 * environment's API key. Device details come from the caller, while language, the FCM token and
 * the session token are read from shared config and stored preferences.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import retrofit2.Response

internal suspend fun appTokenRequest(
    uuid: String,
    device: String,
    description: String,
    api: IApiService,
): Response<BaseSessionResponse> = api.appToken(ConfigApp.instance.environment.api_key, HashMap<String, Any>().apply {
    put("language", ConfigApp.instance.language)
    put("token", PreferencesUtil.tokenFcm)
    put("uuid", uuid)
    put("device", device)
    put("device_description", description)

    // session_token is only added when a non-empty token is stored, so a call made before any
    // session exists sends no such key.
    if (PreferencesUtil.sessionToken != "")
        put("session_token", PreferencesUtil.sessionToken)
})
