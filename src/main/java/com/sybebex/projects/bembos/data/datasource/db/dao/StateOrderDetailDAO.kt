/*
 * Room DAO for state_order_detail with two suspend calls: a REPLACE insert of one state row and a
 * delete of every row.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.StateOrderDetailEntity

@Dao
interface StateOrderDetailDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStateOrderDetail(product: StateOrderDetailEntity)

    @Query("DELETE FROM `state_order_detail`")
    suspend fun deleteAllData()
}
