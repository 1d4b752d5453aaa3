/*
 * Room DAO for push_notification. Rows have a Long id, a created_at column and an integer readed
 * flag. Reads are sorted newest first by created_at, either as LiveData or as blocking lists, and
 * can be filtered by readed. markAllAsReaded sets the flag on every row. insertWithTimestamp
 * stamps an entity with the current time before it goes through the REPLACE insert.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.PushNotificationEntity

@Dao
interface PushNotificationDAO {

    /*
     * ======================================
     * Handling Inserts Error
     * ON CONFLICT REPLACE
     * ======================================
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: PushNotificationEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(objects: List<PushNotificationEntity>)

    // Stamps the notification with the current time before storing it
    fun insertWithTimestamp(obj: PushNotificationEntity) {
        // Changes the caller's object in place. The value is milliseconds since the epoch from the
        // system clock, so later inserts get larger values unless the clock is moved back.
        obj.createdAt = System.currentTimeMillis()
        // Goes through the REPLACE insert, so re-saving an existing notification overwrites it
        // along with its new timestamp.
        insert(obj)
    }

    @Query("DELETE FROM push_notification WHERE id = :id")
    fun delete(id: Long)

    @Query("DELETE FROM push_notification")
    fun deleteAll()

    /*
     * ======================================
     * Get Data
     * ======================================
     */
    @Query("SELECT * FROM push_notification ORDER BY created_at DESC")
    fun getAll(): LiveData<List<PushNotificationEntity>>

    @Query("SELECT * FROM push_notification ORDER BY created_at DESC")
    fun getAll2(): List<PushNotificationEntity>

    @Query("SELECT * FROM push_notification WHERE id = :id")
    fun get(id: Long): PushNotificationEntity

    /**
     * Filters on the integer flag; for example, 0 returns the rows not yet marked, newest first.
     */
    @Query("SELECT * FROM push_notification WHERE readed = :readed ORDER BY created_at DESC")
    fun getAllByReaded(readed: Int): List<PushNotificationEntity>

    /**
     * There is no WHERE clause, so every stored notification gets readed = 1, including rows
     * already marked.
     */
    @Query("UPDATE push_notification set readed = 1")
    fun markAllAsReaded()

}
