/*
 * Requests cart item details by putting item_id, language and an optional session token into a
 * field map for IApiService.cartItemInfo with the environment API key; the reply is typed as
 * ProductInfoResponse.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.product.ProductInfoResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import retrofit2.Response

internal suspend fun itemInfoResponse(itemId: Int, api: IApiService): Response<ProductInfoResponse> {
    val fields = HashMap<String, Any>()
    fields["language"] = ConfigApp.instance.language
    fields["item_id"] = itemId

    // The token is attached only when it is not empty; otherwise the map carries just language and
    // item_id.
    if (PreferencesUtil.getSessionToken() != "") {
        fields["session_token"] = PreferencesUtil.getSessionToken()
    }

    return api.cartItemInfo(
        ConfigApp.instance.environment.api_key
        , fields
    )
}
