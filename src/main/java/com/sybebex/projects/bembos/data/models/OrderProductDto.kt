/*
 * Holds one product line of an order, as listed in OrderDetailDto, parsed from JSON with codes,
 * texts and an image.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

/**
 * Price is a Double and quantity an Int; both are nullable and stay null when the JSON omits them.
 */
data class OrderProductDto(
    @SerializedName("code")
    val code: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("short_description")
    val shortDescription: String?,
    @SerializedName("sku")
    val sku: String?
)
