/*
 * Gson response that adds a nullable ResultDataCartProductAdd under "result" to the inherited
 * error_code and status fields.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataCartProductAdd

class CartProductAddResponse : BaseResponse() {
    @SerializedName("result")
    var result: ResultDataCartProductAdd? = null
}
