/*
 * Gson response whose "result" is a single nullable Block, next to the inherited error_code and
 * status.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.data.Block

class ConfigBlocksResponse : BaseResponse() {
    @SerializedName("result")
    val result: Block? = null
}
