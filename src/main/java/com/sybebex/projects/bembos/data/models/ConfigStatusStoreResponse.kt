/*
 * Gson response that adds a nullable ResultDataConfigStore under "result" to the inherited
 * error_code and status fields.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataConfigStore

class ConfigStatusStoreResponse : BaseResponse() {

    @SerializedName("result")
    val result: ResultDataConfigStore? = null
}
