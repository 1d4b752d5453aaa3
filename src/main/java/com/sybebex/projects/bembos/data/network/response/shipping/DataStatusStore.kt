/*
 * Holds a store's active flag and three notification texts (general, checkout and product) parsed
 * by Gson; any of them may be null.
 */
package com.sybebex.projects.bembos.data.network.response.shipping

import com.google.gson.annotations.SerializedName

data class DataStatusStore(
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("notification")
    val notification: String?,
    @SerializedName("notification_checkout")
    val notificationCheckout: String?,
    @SerializedName("notification_product")
    val notificationProduct: String?
)
