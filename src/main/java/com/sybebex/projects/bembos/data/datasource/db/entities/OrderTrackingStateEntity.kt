/*
 * Room table of tracking states, one per code, each with display text, an icon and flags for
 * shipping and store cases.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * position defaults to 0 when the caller omits it.
 */
@Entity(tableName = "order_tracking_states")
data class OrderTrackingStateEntity(
    @PrimaryKey val code: String,
    val title: String,
    val description: String,
    val icon: String,
    val shippingMethod: String,
    val storeType: String,
    val listOnApi: Boolean,
    val position: Int = 0,
    val is_delivery: Boolean,
    val is_pickup: Boolean,
    val is_hub: Boolean,
    val is_not_hub: Boolean
)
