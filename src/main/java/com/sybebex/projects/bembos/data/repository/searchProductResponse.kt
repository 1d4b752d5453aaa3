/*
 * Sends a text search to IApiService.searchProduct as a field map with the language, the query and
 * an optional session token, using the environment API key, and returns the raw Response.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.product.SearchProductResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import retrofit2.Response

//Search products by text
internal suspend fun searchProductResponse(query: String, api: IApiService): Response<SearchProductResponse> {

    val fields = HashMap<String, Any>()

    fields["language"] = ConfigApp.instance.language
    fields["search"] = query

    // The token is sent only when it is not empty, so the request otherwise carries just language
    // and search.
    if (PreferencesUtil.getSessionToken() != "") {
        fields["session_token"] = PreferencesUtil.getSessionToken()
    }

    return api.searchProduct(
        ConfigApp.instance.environment.api_key
        , fields
    )
}
