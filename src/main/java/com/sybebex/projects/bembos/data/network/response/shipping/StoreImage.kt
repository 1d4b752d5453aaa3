/*
 * Describes one store picture with an active flag and two string sources, all nullable because
 * Gson may leave keys unset.
 */
package com.sybebex.projects.bembos.data.network.response.shipping

import com.google.gson.annotations.SerializedName

data class StoreImage(
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("aws")
    val aws: String?,
    @SerializedName("original")
    val original: String?,
)
