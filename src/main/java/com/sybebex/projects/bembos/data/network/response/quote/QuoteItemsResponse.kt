/*
 * Gson model of the cart response: CartData under "data", plus an optional "derive_msg" text and
 * the MinAmountMethod object read from "min_amount_method".
 */
package com.sybebex.projects.bembos.data.network.response.quote

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class QuoteItemsResponse(

    @SerializedName("data")
    val data: CartData? = null,
    @SerializedName("derive_msg")
    val deriveMsg: String? = null,
    @SerializedName("min_amount_method")
    val minAmountMethod: MinAmountMethod? = null
) : BaseSessionResponse()
