/*
 * Gson response that adds a nullable ResultDataCartProductRemove under "result" to the inherited
 * error_code and status fields.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataCartProductRemove

class CartProductRemoveResponse : BaseResponse() {
    @SerializedName("result")
    var result: ResultDataCartProductRemove? = null
}
