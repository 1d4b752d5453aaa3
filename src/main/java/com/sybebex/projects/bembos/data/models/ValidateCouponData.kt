/*
 * Models a coupon-validation response, mapping snake_case JSON keys to camelCase properties
 * through @SerializedName.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

/**
 * Applied and non-applied coupons share the CouponsApply element type. Every field is nullable, so
 * callers must null-check each list and amount before use.
 */
data class ValidateCouponData(
    @SerializedName("coupons_apply")
    val couponsApply: List<CouponsApply>?,
    @SerializedName("coupons_not_apply")
    val couponsNotApply: List<CouponsApply>?,
    @SerializedName("discount_coupon")
    val discountCoupon: Int?,
    @SerializedName("quote_info")
    val quoteInfo: QuoteInfo?,
    @SerializedName("shipping_amount")
    val shippingAmount: Int?,
    @SerializedName("total")
    val total: Int?
)
