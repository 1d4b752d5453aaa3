/*
 * Room DAO for channel_tracking: rows are written with REPLACE and all removed in one statement,
 * and getChannels uses LIMIT 1, so it returns a list of at most one row, empty when nothing is
 * stored; every call suspends.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.ChannelTrackingEntity

@Dao
interface ChannelTrackingDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(product: ChannelTrackingEntity)

    @Query("SELECT * FROM `channel_tracking` LIMIT 1")
    suspend fun getChannels(): List<ChannelTrackingEntity>

    @Query("DELETE FROM `channel_tracking`")
    suspend fun deleteAllData()
}
