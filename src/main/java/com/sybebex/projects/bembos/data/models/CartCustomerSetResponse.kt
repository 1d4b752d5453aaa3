/*
 * Gson response that adds a nullable ResultDataCartCustomerSet under "result" to the inherited
 * error_code and status fields.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataCartCustomerSet

class CartCustomerSetResponse : BaseResponse() {
    @SerializedName("result")
    val result: ResultDataCartCustomerSet? = null
}
