/*
 * Builds a field map holding the configured language, the category id and any stored session
 * token, then sends it with the environment API key to IApiService.catalogProducts, returning the
 * Retrofit Response unchecked for the caller.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.product.CatalogProductResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import retrofit2.Response

//Get catalog products by category
internal suspend fun catalogProductResponse(categoryId: Int, api: IApiService): Response<CatalogProductResponse> {

    val fields = HashMap<String, Any>()

    fields["language"] = ConfigApp.instance.language
    fields["category"] = categoryId

    // The session_token key is left out entirely when the stored token is empty, rather than sent
    // blank.
    if (PreferencesUtil.getSessionToken() != "") {
        fields["session_token"] = PreferencesUtil.getSessionToken()
    }

    return api.catalogProducts(
        ConfigApp.instance.environment.api_key
        , fields
    )
}
