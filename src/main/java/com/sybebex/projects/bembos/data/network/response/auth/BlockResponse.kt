/*
 * Wraps a single block object found under the "data" key, on top of the fields inherited from
 * BaseSessionResponse.
 */
package com.sybebex.projects.bembos.data.network.response.auth

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class BlockResponse(
    @SerializedName("data")
    val data: BlockData? = null,
) : BaseSessionResponse()
