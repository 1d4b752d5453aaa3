/*
 * Gson model with the same shape as CustomerOrderResponse: a session response carrying a nullable
 * OrderDto list under "data".
 */
package com.sybebex.projects.bembos.data.network.response.quote

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class CustomerOrderResponse2(
    @SerializedName("data")
    val data: List<OrderDto>? = null
) : BaseSessionResponse()
