package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity

@Dao
interface CategoryDAO {

    /*
     * ======================================
     * Handling Inserts Error
     * ON CONFLICT REPLACE
     * ======================================
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contact: CategoryEntity)

    @Update
    fun update(vararg contact: CategoryEntity)

    @Delete
    fun delete(vararg contact: CategoryEntity)

    @Query("DELETE FROM category WHERE id = :id")
    fun delete(id: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCategories(categories: List<CategoryEntity>)

    /*
     * ======================================
     * Get Data
     * ======================================
     */

    @Query("SELECT * FROM category WHERE parent_id = :level ORDER BY position ASC")
    fun getByLevel(level: Int): LiveData<List<CategoryEntity>>

    /**
     * Filters on category_level alone, so it returns every category at that depth under any
     * parent, ordered by position.
     */
    @Query("SELECT * FROM category WHERE category_level = :level ORDER BY position ASC")
    fun getByLevel2(level: Int): List<CategoryEntity>

    /**
     * Blocking list form. getByLevel2(level, parentId) runs the same query as LiveData, and
     * getCategoriesByLevel runs it as a suspend call.
     */
    @Query("SELECT * FROM category WHERE category_level = :level AND parent_id = :parentId ORDER BY position ASC")
    fun getByLevel(level: Int, parentId: Int): List<CategoryEntity>

    @Query("SELECT * FROM category WHERE category_level = :level AND parent_id = :parentId ORDER BY position ASC")
    fun getByLevel2(level: Int, parentId: Int): LiveData<List<CategoryEntity>>

    @Query("SELECT * FROM category WHERE id = :id LIMIT 1")
    fun get(id: Int): CategoryEntity

    /**
     * Matches on the path column, not on id.
     */
    @Query("SELECT * FROM category WHERE path = :id LIMIT 1")
    fun getById(id: Int): CategoryEntity

    @Query("SELECT * FROM category")
    fun getAll(): LiveData<List<CategoryEntity>>

    @Query("DELETE FROM category")
    fun deleteAll()

    @Query("SELECT * FROM category WHERE category_level = :level AND parent_id = :parentId ORDER BY position ASC")
    suspend fun getCategoriesByLevel(level: Int, parentId: Int): List<CategoryEntity>

    /**
     * Looks up by url_key within one level; name is compared to url_key exactly.
     */
    @Query("SELECT * FROM category WHERE category_level = :level AND url_key = :name ORDER BY position ASC")
    suspend fun getByNameWithLevel(name: String, level: Int): CategoryEntity

}
