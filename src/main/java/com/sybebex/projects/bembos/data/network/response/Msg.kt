/*
 * Holds message strings that Gson reads from a response's general and coupon_code keys.
 */
package com.sybebex.projects.bembos.data.network.response

import com.google.gson.annotations.SerializedName

data class Msg (
    @SerializedName("general")     val general: String? = null,
    @SerializedName("coupon_code") val couponCode: String? = null

)
