/*
 * Wraps the JSON list of product records found under the data key.
 */
package com.sybebex.projects.bembos.data.network.response.product

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

/**
 * Also inherits any fields that BaseSessionResponse declares.
 */
data class CatalogProductResponse(
    @SerializedName("data")
    val data: List<CatalogProductData>? = null
) : BaseSessionResponse()
