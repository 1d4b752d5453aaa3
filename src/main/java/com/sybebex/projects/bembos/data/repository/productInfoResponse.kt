/*
 * Requests one catalog product's details by sending product_id, language and an optional session
 * token to IApiService.catalogProductInfo with the environment API key, and returns the unchecked
 * Response.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.product.ProductInfoResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import retrofit2.Response

internal suspend fun productInfoResponse(productId: Int, api: IApiService): Response<ProductInfoResponse> {
    val fields = HashMap<String, Any>()

    fields["language"] = ConfigApp.instance.language
    fields["product_id"] = productId
    // The session_token key is added only when the stored token is not empty.
    if (PreferencesUtil.getSessionToken() != "") {
        fields["session_token"] = PreferencesUtil.getSessionToken()
    }

    return api.catalogProductInfo(
        ConfigApp.instance.environment.api_key
        , fields
    )
}
