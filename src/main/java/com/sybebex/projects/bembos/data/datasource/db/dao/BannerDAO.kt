/*
 * Room DAO for the Banner table, where every row carries an integer type. Callers can insert,
 * clear or read the whole table, or limit the work to one type with the ByType methods. All calls
 * are blocking.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.BannerEntity

@Dao
interface BannerDAO {
    /*
    * ======================================
    * Handling Inserts Error
    * ON CONFLICT REPLACE
    * ======================================
    */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: BannerEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(objects: List<BannerEntity>)

    @Insert// OnConflictStrategy.ABORT by default, rollback if inserts fail
    fun insertAll(objects: List<BannerEntity>)

    @Query("DELETE FROM Banner")
    fun deleteAll()

    @Query("SELECT * FROM Banner")
    fun getAll(): List<BannerEntity>

    /**
     * Clears one type only and leaves banners of other types in place, so one type can be reloaded
     * without touching the rest.
     */
    @Query("DELETE FROM Banner WHERE type=:type")
    fun deleteAllByType(type: Int)

    /**
     * Returns an empty list when no banner has the given type.
     */
    @Query("SELECT * FROM Banner WHERE type=:type")
    fun getAllByType(type: Int): List<BannerEntity>

    /**
     * LIMIT 1 keeps the result to one row even if several rows share the id.
     */
    @Query("SELECT * FROM Banner WHERE id = :id LIMIT 1")
    fun get(id: Int): BannerEntity

}
