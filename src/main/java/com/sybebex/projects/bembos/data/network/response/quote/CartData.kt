/*
 * Holds a cart decoded by Gson from a JSON response, with each property bound to its snake_case
 * key through @SerializedName. Amounts such as totals, discount and shipping arrive as strings,
 * while counts, flags and points arrive as integers or a boolean.
 */
package com.sybebex.projects.bembos.data.network.response.quote

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor for Gson to use.
 * Keys missing from the JSON keep their defaults: null everywhere except entityId, which stays 0.
 * Callers must parse the amount strings before doing arithmetic.
 */
data class CartData (
    @SerializedName("base_grand_total")
    val baseGrandTotal: String? = null,
    @SerializedName("base_subtotal")
    val baseSubtotal: String? = null,
    @SerializedName("cart_available")
    val cartAvailable: Boolean? = null,
    @SerializedName("coupon_code")
    val couponCode: String? = null,
    @SerializedName("customer_is_guest")
    val customerIsGuest: Int? = null,
    @SerializedName("discount")
    val discount: String? = null,
    @SerializedName("entity_id")
    val entityId: Int = 0,
    @SerializedName("global_currency_code")
    val globalCurrencyCode: String? = null,
    @SerializedName("grand_total")
    val grandTotal: String? = null,
    @SerializedName("is_active")
    val isActive: Int? = null,
    @SerializedName("items")
    val items: List<ItemCartData>? = null,
    @SerializedName("items_count")
    val itemsCount: Int? = null,
    @SerializedName("items_qty")
    val itemsQty: Int? = null,
    @SerializedName("shipping_amount")
    val shippingAmount: String? = null,
    @SerializedName("base_shipping_amount")
    val base_shipping_amount: String? = null,
    @SerializedName("base_total_points")
    val base_total_points: Int? = null,
    @SerializedName("discount_cupon_ngr")
    val discount_cupon_ngr: String? = null,
    @SerializedName("store_currency_code")
    val storeCurrencyCode: String? = null,
    @SerializedName("subtotal")
    val subtotal: String? = null,
    @SerializedName("total")
    val total: String? = null,
    @SerializedName("total_points")
    val totalPoints: Int? = null,
    @SerializedName("coupons_ngr")
    val coupons_ngr: String? = null
)
