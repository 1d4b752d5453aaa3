package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

/**
 * DTO para mapear estados de órdenes
 */
data class OrderStatusDto(
    @SerializedName("date")
    val date: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("show_client")
    val showClient: String?
)
