/*
 * Gson response that adds a nullable ResultDataConfigVersion under "result" to the inherited
 * error_code and status fields.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataConfigVersion

class ConfigVersionResponse : BaseResponse() {
    @SerializedName("result")
    val result: ResultDataConfigVersion? = null
}
