/*
 * Carries the store name Gson reads from a shipping-rate response.
 */
package com.sybebex.projects.bembos.data.network.response.shipping

import com.google.gson.annotations.SerializedName

data class DataSetShippingRate (
    @SerializedName("store_name")
    val storeName: String?
)
