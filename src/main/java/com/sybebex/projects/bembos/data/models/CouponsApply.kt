/*
 * Gson model for an applied coupon entry. Every field is nullable, since any key may be absent,
 * and amount arrives as a string, not a number.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

data class CouponsApply(
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("coupon")
    val coupon: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("type")
    val type: Int?
) {
}
