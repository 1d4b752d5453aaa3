package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

/**
 * Modelo de respuesta para el seguimiento de una orden
 */
data class OrderTrackingResponse(
    @SerializedName("data")
    val data: OrderDetailDto?
) : BaseSessionResponse()
