/*
 * Maps an applied coupon from the data layer into the checkout Coupon model.
 */
package com.sybebex.projects.bembos.data.mapper

import com.sybebex.projects.bembos.data.models.CouponsApply
import com.sybebex.projects.bembos.ui.presentation.checkout.models.Coupon
import kotlin.text.toDoubleOrNull

/**
 * A null coupon becomes an empty string, and a missing or non-numeric amount becomes 0.0.
 */
fun CouponsApply.toCouponData(): Coupon {
    return Coupon(
        coupon.orEmpty(),
        label,
        message,
        type,
        amount?.toDoubleOrNull() ?: 0.0
    )
}
