/*
 * Room DAO for the loyalty table: rows are inserted with REPLACE or as an all-or-nothing list,
 * cleared in one statement and read as a blocking list or one row by rule_id.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.LoyaltyEntity

@Dao
interface LoyaltyDAO {
    /*
    * ======================================
    * Handling Inserts Error
    * ON CONFLICT REPLACE
    * ======================================
    */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: LoyaltyEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(objects: List<LoyaltyEntity>)

    @Insert// OnConflictStrategy.ABORT by default, rollback if inserts fail
    fun insertAll(objects: List<LoyaltyEntity>)

    @Query("DELETE FROM loyalty")
    fun deleteAll()

    @Query("SELECT * FROM loyalty")
    fun getAll(): List<LoyaltyEntity>

    /**
     * The id argument is compared with the rule_id column. LIMIT 1 means the first matching row is
     * returned when several share a rule_id.
     */
    @Query("SELECT * FROM loyalty WHERE rule_id = :id LIMIT 1")
    fun get(id: Int): LoyaltyEntity

}
