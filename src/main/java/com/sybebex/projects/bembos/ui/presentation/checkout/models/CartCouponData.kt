/*
 * Holds cart totals, line items and points, with money amounts kept as strings and points as
 * integers.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.models

/**
 * Each field defaults to null except items, which defaults to an empty list.
 */
data class CartCouponData(
    val subtotal: String? = null,
    val base_subtotal: String? = null,
    val grand_total: String? = null,
    val base_grand_total: String? = null,
    val items: List<CartCouponItem> = emptyList(),
    val shipping_amount: String? = null,
    val base_shipping_amount: String? = null,
    val total: String? = null,
    val total_points: Int? = null,
    val base_total_points: Int? = null,
    val discount_cupon_ngr: String? = null
)
