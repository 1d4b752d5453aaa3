/*
 * Room DAO for order_detail. One row is written at a time with REPLACE, and reads return
 * OrderDetailWithProductsAndStatus, which Room builds from an order_detail row plus its related
 * rows. @Transaction makes Room run the parent query and the relation queries together, so a
 * result never mixes data from before and after a concurrent write. getOrdersWithData returns null
 * when no row has the given id.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.sybebex.projects.bembos.data.datasource.db.entities.OrderDetailEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.OrderDetailWithProductsAndStatus

@Dao
interface OrderDetailDAO {

    /**
     * Replaces an existing detail with the same key; related product and state rows are stored
     * through their own DAOs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrderDetail(order: OrderDetailEntity)

    /*
   * ======================================
   * Get Data
   * ======================================
   */
    @Transaction
    @Query("SELECT * FROM order_detail WHERE id= :orderId")
    suspend fun getOrdersWithData(orderId: String?): OrderDetailWithProductsAndStatus?

    @Transaction
    @Query("SELECT * FROM order_detail")
    suspend fun getAllOrdersWithProducts(): List<OrderDetailWithProductsAndStatus>

    /**
     * Clears only order_detail; rows in the related tables stay until their own deleteAllData
     * runs.
     */
    @Query("DELETE FROM `order_detail`")
    suspend fun deleteAllData()
}
