/*
 * Fetches content by identifier from either the page endpoint or the block endpoint. Both calls
 * use the same parameter map and API key. When isPage is true the page endpoint is called, and
 * when it is false the block endpoint is called; either result is returned as a BlockResponse.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.auth.BlockResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import retrofit2.Response

internal suspend fun homeBlockRequest(
    identifier: String,
    isPage: Boolean,
    api: IApiService
): Response<BlockResponse> = api.run {
    // The map is built inside api.run, so page and block can be called below without the api
    // prefix.
    val params = HashMap<String, Any>().apply {
        put("language", ConfigApp.instance.language)
        put("identifier", identifier)

        if (PreferencesUtil.sessionToken != "")
            put("session_token", PreferencesUtil.sessionToken)
    }
    val apiKey = ConfigApp.instance.environment.api_key
    if (isPage)
        page(apiKey, params)
    else
        block(apiKey, params)
}
