package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

/**
 * The store nearest to a point, for orders placed at the store; data is null when none is near.
 */
data class StoreAroundResponse(
    @SerializedName("data")
    val data: StoreAroundData? = null
) : BaseSessionResponse()
