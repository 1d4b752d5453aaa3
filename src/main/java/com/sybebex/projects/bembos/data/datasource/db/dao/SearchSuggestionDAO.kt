/*
 * Room DAO for search_suggestions. Rows are written with REPLACE or ABORT inserts and deleted by
 * id or all at once. They are read newest id first, either as a blocking list or as LiveData that
 * refreshes after each write.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.SearchSuggestionEntity

@Dao
interface SearchSuggestionDAO {
    /*
    * ======================================
    * Handling Inserts Error
    * ON CONFLICT REPLACE
    * ======================================
    */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: SearchSuggestionEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(objects: List<SearchSuggestionEntity>)

    @Insert
    fun insertAll(objects: List<SearchSuggestionEntity>)

    @Query("DELETE FROM search_suggestions")
    fun deleteAll()

    /*
     * ======================================
     * Get Data
     * ======================================
     */
    @Query("SELECT * FROM search_suggestions ORDER BY id DESC")
    fun getAll(): List<SearchSuggestionEntity>

    /**
     * Same order as getAll, but observed, so a newly saved suggestion shows up at the top of the
     * list.
     */
    @Query("SELECT * FROM search_suggestions ORDER BY id DESC")
    fun getAllLiveData(): LiveData<List<SearchSuggestionEntity>>

    @Query("SELECT * FROM search_suggestions WHERE id = :id")
    fun get(id: String): SearchSuggestionEntity

    /**
     * Takes an Int id while get takes a String; a missing id deletes nothing.
     */
    @Query("DELETE FROM search_suggestions WHERE id = :id")
    fun delete(id: Int)

}
