/*
 * Maps a JSON response into nullable properties keyed by the SerializedName strings: the
 * constructor holds the message, payload and coupon code, and the body holds login, session, quote
 * and success status.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

data class ValidateCouponResponse(
    @SerializedName("custom_msg")
    val customMsg: String?,
    @SerializedName("data")
    val data: ValidateCouponData?,
    @SerializedName("discount_coupon")
    val discountCoupon: String?
) {
    /**
     * Gson writes the backing fields directly, so these private-setter properties are still filled
     * during parsing but stay read-only to Kotlin callers.
     */
    @SerializedName("customer_logged_in")
    var customerLoggedIn: Boolean? = null
        private set
    @SerializedName("customer_msg")
    var customerMsg: String? = null
        private set
    @SerializedName("customer_new_quote_id")
    var customerNewQuoteId: String? = null
        private set
    @SerializedName("customer_session_expired")
    var customerSessionExpired: Boolean? = null
        private set
    @SerializedName("new_session_token")
    val newSessionToken: String? = null
    @SerializedName("success")
    var success: Boolean? = null
        private set
}
