/*
 * Room DAO for the shipping_method table. Rows are inserted with REPLACE or as an all-or-nothing
 * list, cleared in one statement, and read as a blocking list, as LiveData, or one row at a time
 * by code.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.ShippingMethodEntity

@Dao
interface ShippingMethodDAO {
    /*
    * ======================================
    * Handling Inserts Error
    * ON CONFLICT REPLACE
    * ======================================
    */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: ShippingMethodEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(objects: List<ShippingMethodEntity>)

    @Insert// OnConflictStrategy.ABORT by default, rollback if inserts fail
    fun insertAll(objects: List<ShippingMethodEntity>)

    @Query("DELETE FROM shipping_method")
    fun deleteAll()

    /*
     * ======================================
     * Get Data
     * ======================================
     */
    @Query("SELECT * FROM shipping_method")
    fun getAll(): List<ShippingMethodEntity>

    /**
     * Same rows as getAll, as LiveData that re-emits after each write to shipping_method.
     */
    @Query("SELECT * FROM shipping_method")
    fun getAll2(): LiveData<List<ShippingMethodEntity>>

    /**
     * The id argument is compared with the code column, not a numeric id.
     */
    @Query("SELECT * FROM shipping_method WHERE code = :id")
    fun get(id: String): ShippingMethodEntity

}
