/*
 * Holds a coupon code with optional display texts and type, plus an amount that defaults to zero.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.models

data class Coupon(
    val coupon: String,
    val label: String? = null,
    val message: String? = null,
    val type: Int? = null,
    val amount: Double = 0.0,
)
