package com.sybebex.projects.bembos.data.repository

import android.util.Log
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.quote.QuoteAddItemResponse
import retrofit2.Response

/**
 * Function processed to add an item to the cart, or to edit it when an item id is given
 * @param product_id product id previously selected
 * @param category category name previously selected
 * @param qty the quantity of items to add
 * @param product_type type of the product
 * @param subItems sub items of the product
 * @param item_id id of the item to edit, or 0 to add a new one
 */
internal suspend fun QuoteRepository.quoteAddItemResponse(
    product_id : Int,
    category : String,
    qty : Int,
    product_type: String,
    subItems : List<HashMap<String, Any>>,
    item_id: Int
): Response<QuoteAddItemResponse> {
    val request = HashMap<String, Any?>()
    request["language"] = ConfigApp.instance.language
    // Each call wraps exactly one item, sent as a one-element items list.
    val item = hashMapOf<String, Any>(
        "product_id" to product_id,
        "category_name" to category,
        "qty" to qty,
        "product_type" to product_type,
        "sub_items" to subItems)
    request["items"] = listOf(item)

    // item_id is sent only for edits. Zero or a negative value means a new item and leaves the key
    // out.
    if(item_id > 0){
        request["item_id"] = item_id
    }

    Log.v("product", "quoteAddItem subitems: $subItems")
    if(PreferencesUtil.sessionToken != ""){
        request["session_token"] = PreferencesUtil.sessionToken
    }

    // This uses the same threshold as above: item_id <= 0 adds and anything above edits. The
    // endpoint therefore always matches whether item_id was included.
    return if(item_id <= 0){
        api.quoteAddItem(ConfigApp.instance.environment.api_key, request)
    }else{
        api.quoteEditItem(ConfigApp.instance.environment.api_key, request)
    }
}
