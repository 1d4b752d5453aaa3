package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse
import retrofit2.Response

/**
 * Function processed to remove an item from the cart
 * @param item_id number of item to be removed
 */
internal suspend fun QuoteRepository.quoteRemoveItemResponse(
    item_id : Int
): Response<BaseSessionResponse> {
    val request = HashMap<String, Any?>()
    request["language"] = ConfigApp.instance.language
    // item_id is passed as given with no range check here, so zero or negative values reach the
    // API unchanged.
    request["item_id"] = item_id

    // No session_token key is sent when the stored token is empty.
    if(PreferencesUtil.sessionToken != ""){
        request["session_token"] = PreferencesUtil.sessionToken
    }

    return api.quoteDeleteItem(ConfigApp.instance.environment.api_key,request)
}
