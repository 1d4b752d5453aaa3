/*
 * Order-tracking settings that Gson builds from a configuration response.
 */
package com.sybebex.projects.bembos.data.network.response.config

import com.google.gson.annotations.SerializedName

/**
 * channels is read under its own property name and, unlike the other fields, is non-null with no
 * default.
 */
data class OrderTrackingConfig(
    @SerializedName("order_tracking_states")
    val orderTrackingStates: List<OrderTrackingStateDto>? = null,
    @SerializedName("active_realtime_tracking")
    val activeRealtimeTracking: Int? = null,
    @SerializedName("number_post_venta")
    val numberPostVenta: String? = null,
    @SerializedName("active_button_tracking")
    val activeButtonTracking: Int? = null,
    val channels: List<ChannelTrackingDto>
)
