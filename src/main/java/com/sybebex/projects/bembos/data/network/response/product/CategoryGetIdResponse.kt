/*
 * Wraps the single GetIdData object found under the JSON data key.
 */
package com.sybebex.projects.bembos.data.network.response.product

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

/**
 * data stays null when that key is missing.
 */
data class CategoryGetIdResponse(
    @SerializedName("data")
    val data: GetIdData? = null
) : BaseSessionResponse()
