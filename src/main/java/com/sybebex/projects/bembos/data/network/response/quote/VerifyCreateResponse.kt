/*
 * Gson model of a session response whose "data" key holds a single VerifyCreateData object.
 */
package com.sybebex.projects.bembos.data.network.response.quote

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class VerifyCreateResponse(
    @SerializedName("data")
    val data: VerifyCreateData? = null
) : BaseSessionResponse()
