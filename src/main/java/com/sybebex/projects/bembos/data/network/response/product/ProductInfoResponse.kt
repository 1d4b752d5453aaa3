/*
 * Wraps one product's details under the JSON "data" key, next to the session response fields it
 * inherits.
 */
package com.sybebex.projects.bembos.data.network.response.product

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class ProductInfoResponse(@SerializedName("data") val data: ProductData? = null): BaseSessionResponse()
