/*
 * Sends the same catalogProducts request as catalogProductResponse, with the same language,
 * category and optional session token fields and the environment API key, and returns the raw
 * Retrofit Response.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.product.CatalogProductResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import retrofit2.Response

internal suspend fun getCategoryProductsResponse(categoryId: Int, api: IApiService): Response<CatalogProductResponse> {

    val fields = HashMap<String, Any>()
    fields["language"] = ConfigApp.instance.language
    fields["category"] = categoryId

    // getSessionToken is read twice, once to test and once to store, and the key is added only
    // when it is not empty.
    if (PreferencesUtil.getSessionToken() != "") {
        fields["session_token"] = PreferencesUtil.getSessionToken()
    }

    return api.catalogProducts(
        ConfigApp.instance.environment.api_key
        , fields
    )
}
