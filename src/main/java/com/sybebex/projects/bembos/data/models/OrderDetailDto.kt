/*
 * Describes one order parsed from JSON: client, address, driver, date, route, type, payment
 * amount, its product lines and a list of status entries.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so a missing key yields null; each SerializedName must match its key
 * exactly, spelling included.
 */
data class OrderDetailDto(
    @SerializedName("address")
    val address: String?,
    @SerializedName("client")
    val client: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("driver")
    val driver: String?,
    @SerializedName("order_route")
    val orderRoute: String?,
    @SerializedName("order_type")
    val orderType: String?,
    @SerializedName("origin_order_number")
    val originOrderNumber: String?,
    @SerializedName("payment_ammount")
    val paymentAmmount: Double?,
    @SerializedName("products")
    val products: List<OrderProductDto>?,
    @SerializedName("status")
    val status: List<OrderStatusDto>?,
    @SerializedName("store_type")
    val storeType: Int?
)
