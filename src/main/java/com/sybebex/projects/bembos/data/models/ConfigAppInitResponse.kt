/*
 * Gson response that adds a nullable ResultDataConfigInit under "result" to the inherited
 * error_code and status fields.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataConfigInit

class ConfigAppInitResponse: BaseResponse() {
    @SerializedName("result")
    val result: ResultDataConfigInit? = null
}
