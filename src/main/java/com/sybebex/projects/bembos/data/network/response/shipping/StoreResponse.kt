/*
 * Gson parses the data array into StoreData entries; it is null rather than empty when the key is
 * absent.
 */
package com.sybebex.projects.bembos.data.network.response.shipping

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class StoreResponse(
    @SerializedName("data")
    val data: List<StoreData>?
) : BaseSessionResponse()
