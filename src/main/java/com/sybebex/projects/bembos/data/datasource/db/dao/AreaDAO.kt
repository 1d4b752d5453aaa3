/*
 * Room DAO for the area table: rows are added one at a time with REPLACE, cleared in one statement
 * and read back as plain values on the calling thread, with no LiveData.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.AreaEntity

@Dao
interface AreaDAO {
    /*
    * ======================================
    * Handling Inserts Error
    * ON CONFLICT REPLACE
    * ======================================
    */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: AreaEntity): Long

    @Query("DELETE FROM area")
    fun deleteAll()

    /*
    * ======================================
    * Get Data
    * ======================================
    */
    @Query("SELECT * FROM area")
    fun getAll(): List<AreaEntity>

    @Query("SELECT * FROM area WHERE id = :id")
    fun get(id: Int): AreaEntity

}
