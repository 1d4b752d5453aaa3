/*
 * Room DAO for order_tracking_states: each state row is written with REPLACE, all rows are read
 * back in table order without sorting, and the whole table is cleared in one statement, all as
 * suspend calls.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.OrderTrackingStateEntity

@Dao
interface OrderTrackingStateDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: OrderTrackingStateEntity)

    @Query("SELECT * FROM order_tracking_states")
    suspend fun getStates(): List<OrderTrackingStateEntity>

    @Query("DELETE FROM `order_tracking_states`")
    suspend fun deleteAll()
}
