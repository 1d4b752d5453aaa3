package com.sybebex.projects.bembos.data.network.response.quote

import com.google.gson.annotations.SerializedName

/**
 * One order of the customer's order list; createdAt is "dd.MM.yyyy HH:mm:ss".
 */
data class OrderDto(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("increment_id")
    val incrementId: String?,
    @SerializedName("quote_id")
    val quoteId: Int?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("created_date")
    val createdDate: String?,
    @SerializedName("shipping")
    val shipping: String?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("total")
    val total: String?,
    @SerializedName("products")
    val products: String?,
    @SerializedName("fullname")
    val fullname: String?,
    @SerializedName("tracking_status")
    val trackingStatus: String?
)
