/*
 * Gson response that adds a nullable ResultDataConfigLoyalty under "result" to the inherited
 * error_code and status fields.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataConfigLoyalty

class ConfigLoyaltyResponse : BaseResponse() {
    @SerializedName("result")
    val result: ResultDataConfigLoyalty? = null
}
