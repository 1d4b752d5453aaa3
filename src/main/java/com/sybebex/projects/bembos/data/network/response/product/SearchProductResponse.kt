/*
 * Carries a list of product search results under the JSON "data" key, plus the inherited session
 * response fields.
 */
package com.sybebex.projects.bembos.data.network.response.product

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class SearchProductResponse(@SerializedName("data") val data: List<SearchProductData>? = null): BaseSessionResponse()
