/*
 * Room DAO for the contacts table with REPLACE inserts for one row or a list, a full clear and
 * blocking reads by id or of every row.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.ContactEntity

@Dao
interface ContactDAO {

    /*
     * ======================================
     * Handling Inserts Error
     * ON CONFLICT REPLACE
     * ======================================
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contact: ContactEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(objects: List<ContactEntity>)

    /**
     * Blocking read of the one contact with the given id.
     */
    @Query("SELECT * FROM contacts WHERE id = :id")
    fun get(id: Int): ContactEntity

    @Query("DELETE FROM contacts")
    fun deleteAll()

    @Query("SELECT * FROM contacts")
    fun getAll(): List<ContactEntity>
}
