/*
 * Room DAO for the region table: rows are inserted with REPLACE or as an all-or-nothing list,
 * cleared in one statement and read as a blocking list or one row by id.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.RegionEntity

@Dao
interface RegionDAO {
    /*
    * ======================================
    * Handling Inserts Error
    * ON CONFLICT REPLACE
    * ======================================
    */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: RegionEntity): Long

    @Insert// OnConflictStrategy.ABORT by default, rollback if inserts fail
    fun insertAll(objects: List<RegionEntity>)

    @Query("DELETE FROM region")
    fun deleteAll()

    @Query("SELECT * FROM region")
    fun getAll(): List<RegionEntity>

    /**
     * Blocking read of the region with this id.
     */
    @Query("SELECT * FROM region WHERE id = :id")
    fun get(id: Int): RegionEntity

}
