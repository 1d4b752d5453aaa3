/*
 * Pairs the available and unavailable coupon lists with the checkout totals.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.models

/**
 * The defaults are two empty lists and a default CheckoutData.
 */
data class CheckoutCartData(
    val couponsAvailable: List<Coupon> = emptyList(),
    val couponsNotAvailable: List<Coupon> = emptyList(),
    val data: CheckoutData = CheckoutData()
)
