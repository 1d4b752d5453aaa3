/*
 * Gson base for API responses: error_code and status default to 0 and false when absent.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

open class BaseResponse() {
    @SerializedName("error_code")
    val errorCode: Int = 0

    @SerializedName("status")
    val status: Boolean = false
}
