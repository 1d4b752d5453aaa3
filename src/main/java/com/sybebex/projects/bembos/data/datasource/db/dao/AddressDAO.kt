/*
 * Room DAO for the address table. Callers write rows with REPLACE or ABORT inserts, remove them by
 * id or all at once, and read them as an observed list or as a single row. getAll returns
 * LiveData, so its observers get a fresh list after any write here changes the table. Every other
 * method runs on the calling thread, except deleteAllData, which suspends.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.AddressEntity

@Dao
interface AddressDAO {
    /*
 * ======================================
 * Handling Inserts Error
 * ON CONFLICT REPLACE
 * ======================================
 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: AddressEntity): Long

    /**
     * Overwrites any row whose key already exists and returns no row ids, unlike the single-row
     * insert above, which returns the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(objects: List<AddressEntity>)

    @Insert // OnConflictStrategy.ABORT by default, rollback if inserts fail
    fun insertAll(objects: List<AddressEntity>)

    @Query("DELETE FROM address WHERE id = :id")
    fun delete(id: Int)

    @Query("DELETE FROM address")
    fun deleteAll()

    /*
     * ======================================
     * Get Data
     * ======================================
     */
    @Query("SELECT * FROM address")
    fun getAll(): LiveData<List<AddressEntity>>

    @Query("SELECT * FROM `address` WHERE id = :id")
    fun get(id: String): AddressEntity

    /*
     * ======================================
     * ROOM DB FUNCTIONAL TASKS
     * ======================================
     */

    @Query("DELETE FROM `address`")
    suspend fun deleteAllData()
}
