/*
 * Asks the catalogGetId endpoint for the catalog id that matches a path. The path is first passed
 * through DeepLinkHelper.processPath. Language and the FCM token are added from config and
 * preferences, and a session token is added when one is stored.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.product.CategoryGetIdResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.ui.utils.DeepLinkHelper
import retrofit2.Response

internal suspend fun getIdByPathRequest(
    path: String,
    api: IApiService
): Response<CategoryGetIdResponse> = api.catalogGetId(ConfigApp.instance.environment.api_key, HashMap<String, Any>().apply {
    put("language", ConfigApp.instance.language)
    put("token", PreferencesUtil.tokenFcm)
    // The server receives the processed path, not the raw path argument.
    put("url", DeepLinkHelper.processPath(path))

    if (PreferencesUtil.sessionToken != "")
        put("session_token", PreferencesUtil.sessionToken)
})
