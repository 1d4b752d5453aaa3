/*
 * Room DAO for the credit_card table. Rows carry a token, an integer isTemp flag and an integer
 * is_default flag. Cards are inserted, read as LiveData or as a blocking list, looked up by id or
 * token, and deleted by id, token, flag value or all at once. Both flags are changed in place by
 * id through the two UPDATE queries.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.CreditCardEntity

@Dao
interface CreditCardDAO {
    /*
     * ======================================
     * Handling Inserts Error
     * ON CONFLICT REPLACE
     * ======================================
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: CreditCardEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(objects: List<CreditCardEntity>)

    @Insert // OnConflictStrategy.ABORT by default, rollback if inserts fail
    fun insertAll(objects: List<CreditCardEntity>)

    @Query("DELETE FROM credit_card WHERE id = :id")
    fun delete(id: Int)

    @Query("DELETE FROM credit_card")
    fun deleteAll()

    /*
     * ======================================
     * Get Data
     * ======================================
     */
    @Query("SELECT * FROM credit_card")
    fun getAll(): LiveData<List<CreditCardEntity>>

    /**
     * Same query as getAll but read once on the calling thread, for code that cannot observe
     * LiveData.
     */
    @Query("SELECT * FROM credit_card")
    fun getAll2(): List<CreditCardEntity>

    @Query("SELECT * FROM credit_card WHERE id = :id")
    fun get(id: Int): CreditCardEntity

    /**
     * Matches the token exactly, with no wildcards.
     */
    @Query("SELECT * FROM credit_card WHERE token = :token")
    fun getByToken(token: String): CreditCardEntity

    /*
     * ======================================
     * ROOM DB FUNCTIONAL TASKS
     * ======================================
     */

    @Query("DELETE FROM credit_card WHERE isTemp = :isTemp")
    fun deleteByTemp(isTemp: Int)

    @Query("DELETE FROM credit_card WHERE token = :token")
    fun deleteByToken(token: String)

    /**
     * Changes only the isTemp column of the one card with this id; the other columns keep their
     * values.
     */
    @Query("UPDATE credit_card set isTemp = :isTemp WHERE id = :id")
    fun updateTemptById(id: Int, isTemp: Int)

    /**
     * Sets is_default on this card alone and leaves the flag on every other card unchanged, so
     * making one card the default needs a separate update to clear the old one.
     */
    @Query("UPDATE credit_card set is_default = :isDefault WHERE id = :id")
    fun updateDefaultById(id: Int, isDefault: Int)

    /**
     * Same effect as deleteAll, but as a suspend call.
     */
    @Query("DELETE FROM `credit_card`")
    suspend fun deleteAllData()
}
