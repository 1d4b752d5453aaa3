/*
 * Gson model of a session response carrying cart totals in QuiteTotalItemsData plus an optional
 * "derive_msg" text, each field staying null when its key is absent.
 */
package com.sybebex.projects.bembos.data.network.response.quote

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class QuoteTotalItemsResponse(
    @SerializedName("data")
    val data: QuiteTotalItemsData? = null,
    @SerializedName("derive_msg")
    val deriveMsg: String? = null
) : BaseSessionResponse()
