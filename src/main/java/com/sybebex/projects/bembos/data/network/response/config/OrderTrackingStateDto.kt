/*
 * One order-tracking state from the configuration, as listed in OrderTrackingConfig.
 */
package com.sybebex.projects.bembos.data.network.response.config

import com.google.gson.annotations.SerializedName

/**
 * The fields without SerializedName, code through icon, use their property names as JSON keys.
 */
data class OrderTrackingStateDto(
    val code: String? = null,
    val title: String? = null,
    val description: String? = null,
    val icon: String? = null,
    @SerializedName("shipping_method")
    val shippingMethod: String? = null,
    @SerializedName("store_type")
    val storeType: String? = null,
    @SerializedName("list_on_api")
    val listOnAPI: Int? = null
)
