/*
 * One cart line with product identity, quantity, string prices and a numeric coupon price.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.models

/**
 * All fields are nullable and default to null.
 */
data class CartCouponItem(
    val sku: String? = null,
    val name: String? = null,
    val product_id: Int? = null,
    val qty: Int? = null,
    val price: String? = null,
    val base_price: String? = null,
    val regular_price: String? = null,
    val price_coupon: Double? = null,
    val pixel_coupon: String? = null
)
