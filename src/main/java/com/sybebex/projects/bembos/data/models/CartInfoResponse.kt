/*
 * Gson response that adds a nullable ResultDataCartInfo under "result" to the inherited error_code
 * and status.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataCartInfo

class CartInfoResponse : BaseResponse() {
    @SerializedName("result")
    val result: ResultDataCartInfo? = null
}
