package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

/**
 * DTO para mapear información de cotización
 */
data class QuoteInfo(
    @SerializedName("base_grand_total")
    val baseGrandTotal: String?,

    @SerializedName("base_shipping_amount")
    val baseShippingAmount: String?,

    @SerializedName("base_subtotal")
    val baseSubtotal: String?,

    @SerializedName("base_total_points")
    val baseTotalPoints: Int?,

    @SerializedName("discount_cupon_ngr")
    val discountCuponNgr: String?,

    @SerializedName("grand_total")
    val grandTotal: String?,

    @SerializedName("shipping_amount")
    val shippingAmount: String?,

    @SerializedName("subtotal")
    val subtotal: String?,

    @SerializedName("total")
    val total: String?,

    @SerializedName("total_points")
    val totalPoints: Int?
)
