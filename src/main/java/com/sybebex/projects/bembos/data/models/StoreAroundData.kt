/*
 * Store fields of the nearby-store reply, mapped from snake_case JSON keys; each stays null when
 * its key is absent.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

data class StoreAroundData(
    @SerializedName("storelocator_id") val storelocatorId: String? = null,
    @SerializedName("store_name") val storeName: String? = null,
    @SerializedName("address") val address: String? = null
)
