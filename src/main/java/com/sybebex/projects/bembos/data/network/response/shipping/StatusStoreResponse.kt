/*
 * Gson parses the data object into DataStatusStore, which is left null when the key is missing,
 * alongside fields inherited from BaseSessionResponse.
 */
package com.sybebex.projects.bembos.data.network.response.shipping

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class StatusStoreResponse(
    @SerializedName("data")
    val data: DataStatusStore?
) : BaseSessionResponse()
