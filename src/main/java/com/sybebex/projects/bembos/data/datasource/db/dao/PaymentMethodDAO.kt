/*
 * Room DAO for the payment_method table. Methods are keyed in lookups by a code string. The table
 * can be filled row by row, as a REPLACE list that returns the rowid of each row in input order,
 * or as an ABORT list. updateData turns deleteAll plus the REPLACE list insert into a full replace
 * of the table.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.PaymentMethodEntity

@Dao
interface PaymentMethodDAO {
    /*
    * ======================================
    * Handling Inserts Error
    * ON CONFLICT REPLACE
    * ======================================
    */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: PaymentMethodEntity): Long

    /**
     * The returned list has one rowid per input entity in the same order; an empty input gives an
     * empty list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(objects: List<PaymentMethodEntity>): List<Long>

    @Insert// OnConflictStrategy.ABORT by default, rollback if inserts fail
    fun insertAll(objects: List<PaymentMethodEntity>)

    @Query("DELETE FROM payment_method")
    fun deleteAll()


    /*
     * ======================================
     * Get Data
     * ======================================
     */
    @Query("SELECT * FROM payment_method")
    fun getAll(): List<PaymentMethodEntity>

    @Query("SELECT * FROM payment_method WHERE code = :code")
    fun get(code: String): PaymentMethodEntity

    // Replaces all stored payment methods with the given list
    fun updateData(objects: List<PaymentMethodEntity>) {
        // Clearing first means a method missing from the new list does not survive; with an empty
        // list the table ends up empty.
        deleteAll()
        // The REPLACE insert is used here so that two entries with the same key in the list do not
        // fail; the later one wins.
        insert(objects)
    }
}
