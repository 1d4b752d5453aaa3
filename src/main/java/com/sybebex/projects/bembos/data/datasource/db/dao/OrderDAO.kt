/*
 * Room DAO for the orders table. Both insert methods replace rows on a key clash; one of them
 * suspends and the other blocks. The table is read as LiveData or through the suspending
 * getOrders, and can be cleared by id or in full.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.OrderEntity

@Dao
interface OrderDAO {

    /**
     * Despite the insertAll name, this uses REPLACE rather than the ABORT default, so an existing
     * order with the same key is overwritten instead of failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(objects: List<OrderEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(objects: List<OrderEntity>)

    @Query("DELETE FROM orders WHERE id = :id")
    fun delete(id: Int)

    @Query("DELETE FROM orders")
    fun deleteAll()

    /*
     * ======================================
     * Get Data
     * ======================================
     */
    @Query("SELECT * FROM orders")
    fun getAll(): LiveData<List<OrderEntity>>

    /**
     * A one-shot suspend read of every order, for coroutine callers that need the list right away
     * rather than through LiveData.
     */
    @Query("SELECT * FROM orders")
    suspend fun getOrders(): List<OrderEntity>

    /*
     * ======================================
     * ROOM DB FUNCTIONAL TASKS
     * ======================================
     */

    @Query("DELETE FROM `orders`")
    suspend fun deleteAllData()
}
