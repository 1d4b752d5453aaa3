/*
 * Numeric checkout totals, with amounts as doubles and points as an integer.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.models

/**
 * Every field defaults to zero.
 */
data class CheckoutData(
    val total: Double = 0.0,
    val subtotal: Double = 0.0,
    val shippingAmount: Double = 0.0,
    val points: Int = 0,
    val discountCoupons: Double = 0.0
)
