/*
 * Room DAO for the promotion table: rows are inserted singly with REPLACE or as a list, cleared in
 * one statement and read back as a blocking list.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.PromotionEntity

@Dao
interface PromotionDAO {
    /*
    * ======================================
    * Handling Inserts Error
    * ON CONFLICT REPLACE
    * ======================================
    */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: PromotionEntity): Long

    /**
     * Any key clash makes the whole list fail; call deleteAll first when reloading.
     */
    @Insert// OnConflictStrategy.ABORT by default, rollback if inserts fail
    fun insertAll(objects: List<PromotionEntity>)

    @Query("DELETE FROM promotion")
    fun deleteAll()

    @Query("SELECT * FROM promotion")
    fun getAll(): List<PromotionEntity>
}
