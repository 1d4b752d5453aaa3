/*
 * Gson model of a session response whose "data" key holds a list of OrderDto entries, left null
 * when absent.
 */
package com.sybebex.projects.bembos.data.network.response.quote

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class CustomerOrderResponse(
    @SerializedName("data")
    val data: List<OrderDto>? = null
) : BaseSessionResponse()
