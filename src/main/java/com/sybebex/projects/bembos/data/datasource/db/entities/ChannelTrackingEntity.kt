/*
 * Room row for the channel_tracking table, keyed by a unique code, with a label and an ordering
 * position.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "channel_tracking")
data class ChannelTrackingEntity (
   @PrimaryKey val code: String,
   val label: String,
   val position: Int)
