/*
 * Gson response that adds a nullable ResultDataCartShippingMethod under "result" to the inherited
 * error_code and status fields.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataCartShippingMethod

class CartShippingMethodResponse : BaseResponse() {
    @SerializedName("result")
    var result: ResultDataCartShippingMethod? = null
}
