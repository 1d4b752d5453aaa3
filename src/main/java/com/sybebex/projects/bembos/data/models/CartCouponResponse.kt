/*
 * Gson response that adds a nullable ResultDataCartCoupon under "result" to the inherited
 * error_code and status.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataCartCoupon

class CartCouponResponse : BaseResponse() {
    @SerializedName("result")
    var result: ResultDataCartCoupon? = null
}
