/*
 * Room row in push_notification for one received push message. The id of 0 lets Room generate it
 * on insert, readed starts false, and createdAt is stored in created_at.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "push_notification")
data class PushNotificationEntity(
        @PrimaryKey(autoGenerate = true) var id: Long = 0,
        var title: String? = null,
        var message: String? = null,
        var image: String? = null,
        var launchUrl: String? = null,
        var readed:Boolean = false,
        @ColumnInfo(name = "created_at") var createdAt: Long? = null
)
