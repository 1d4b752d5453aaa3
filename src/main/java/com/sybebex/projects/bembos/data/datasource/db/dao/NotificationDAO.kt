/*
 * Room DAO for the notification table. Rows are inserted with REPLACE, deleted by id or all at
 * once, and read as LiveData of the whole table or as one row. getAll observers see every change
 * made through these writes. deleteAllData is the suspend counterpart of deleteAll.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.NotificationEntity

@Dao
interface NotificationDAO {

    /*
     * ======================================
     * Handling Inserts Error
     * ON CONFLICT REPLACE
     * ======================================
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: NotificationEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(objects: List<NotificationEntity>)

    @Query("DELETE FROM notification WHERE id = :id")
    fun delete(id: Int)

    @Query("DELETE FROM notification")
    fun deleteAll()

    /*
     * ======================================
     * Get Data
     * ======================================
     */
    @Query("SELECT * FROM notification")
    fun getAll(): LiveData<List<NotificationEntity>>

    /**
     * Takes the id as a String while delete takes an Int; the value is bound to the query as text.
     */
    @Query("SELECT * FROM notification WHERE id = :id")
    fun get(id: String): NotificationEntity

    /*
     * ======================================
     * ROOM DB FUNCTIONAL TASKS
     * ======================================
     */

    @Query("DELETE FROM `notification`")
    suspend fun deleteAllData()
}
