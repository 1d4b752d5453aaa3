/*
 * Password-reset reply carrying a message string and a ResultData under result; both fields are
 * mutable and null when missing.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultData

class CustomerResetPassword :  BaseResponse() {
    @SerializedName("message")
    var message: String? = null
    @SerializedName("result")
    var result: ResultData? = null

}
