package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse
import retrofit2.Response

/**
 * method used to update the quantity of items
 * @param item_id id of the item to be updated
 * @param qty the new amount to set in the cart
 */
internal suspend fun QuoteRepository.quoteUpdateItemResponse(
    item_id: Int,
    qty: Int
): Response<BaseSessionResponse> {
    val request = HashMap<String, Any?>()
    request["language"] = ConfigApp.instance.language
    request["item_id"] = item_id
    // qty is the new amount to set, not a change to add, and it is passed without any range check.
    request["qty"] = qty

    // The session_token key is omitted when no token is stored.
    if(PreferencesUtil.sessionToken != ""){
        request["session_token"] = PreferencesUtil.sessionToken
    }

    return api.quoteUpdateItem(ConfigApp.instance.environment.api_key,request)
}
