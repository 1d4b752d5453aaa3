/*
 * Read-only store location filled by Gson from six keys. All values, including the ids, are
 * nullable strings that Kotlin code cannot reassign after parsing.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName

class StoreCode {
    @SerializedName("address")
    val address: String? = null

    @SerializedName("code_store")
    val code_store: String? = null

    @SerializedName("district")
    val district: String? = null

    @SerializedName("district_id")
    val district_id: String? = null

    @SerializedName("region")
    val region: String? = null

    @SerializedName("region_id")
    val region_id: String? = null
}
