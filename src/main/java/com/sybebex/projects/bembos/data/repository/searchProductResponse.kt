package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.product.SearchProductResponse
import retrofit2.Response

//Search products by text
internal suspend fun ProductRepository.searchProductResponse(query: String): Response<SearchProductResponse> {

    val fields = HashMap<String, Any>()

    fields["language"] = ConfigApp.instance.getLanguage()
    // The query text is sent unchanged; an empty string is still sent under "search".
    fields["search"] = query

    if (PreferencesUtil.getSessionToken() != "") {
        fields["session_token"] = PreferencesUtil.getSessionToken()
    }

    return api.searchProduct(
        ConfigApp.instance.getEnvironment().api_key
        , fields
    )
}
