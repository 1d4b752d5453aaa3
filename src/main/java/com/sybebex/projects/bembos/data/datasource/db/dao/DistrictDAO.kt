/*
 * Room DAO for the district table: rows are inserted singly with REPLACE or as a list that aborts
 * as a whole on a clash, cleared in one statement and read back as a blocking list or by code.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.DistrictEntity

@Dao
interface DistrictDAO {
    /*
    * ======================================
    * Handling Inserts Error
    * ON CONFLICT REPLACE
    * ======================================
    */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: DistrictEntity): Long

    @Insert// OnConflictStrategy.ABORT by default, rollback if inserts fail
    fun insertAll(objects: List<DistrictEntity>)

    @Query("DELETE FROM district")
    fun deleteAll()

    /*
     * ======================================
     * Get Data
     * ======================================
     */
    @Query("SELECT * FROM district")
    fun getAll(): List<DistrictEntity>

    /**
     * Looks rows up by their code string, not by a numeric id; LIMIT 1 returns a single row even
     * if several districts share the code.
     */
    @Query("SELECT * FROM district WHERE code = :code LIMIT 1")
    fun get(code: String): DistrictEntity

}
