/*
 * Holds a response body whose JSON "data" key Gson maps into a nullable DataZone, extending
 * BaseSessionResponse.
 */
package com.sybebex.projects.bembos.data.network.response.shipping

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class ZonePointResponse(
    @SerializedName("data")
    val data: DataZone?
) : BaseSessionResponse()
