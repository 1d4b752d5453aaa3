/*
 * Room DAO for the Category tree. Rows carry level, id_parent, position and is_active columns.
 * Writes go through REPLACE inserts, key-matched update and delete, or deletes by id. Reads pick a
 * depth, optionally narrowed to one parent, and return rows in position order, either as LiveData,
 * as a blocking list or from a suspend call.
 */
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

    /**
     * Room matches each argument by primary key; an entity with no stored row is skipped, not
     * inserted.
     */
    @Update
    fun update(vararg contact: CategoryEntity)

    /**
     * Deletes by the primary key of each given entity; the other fields are ignored.
     */
    @Delete
    fun delete(vararg contact: CategoryEntity)

    @Query("DELETE FROM Category WHERE id_category = :id")
    fun delete(id: Int)

    /**
     * Bulk form of insert: each category whose id already exists is replaced whole, and new ids
     * are added.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCategories(categories: List<CategoryEntity>)

    /*
     * ======================================
     * Get Data
     * ======================================
     */

    @Query("SELECT * FROM Category WHERE level = :level AND is_active = 1 ORDER BY position")
    fun getByLevel(level: Int): LiveData<List<CategoryEntity>>

    /**
     * Filters on level alone, so it returns every active category at that depth under any parent,
     * ordered by position.
     */
    @Query("SELECT * FROM Category WHERE level = :level AND is_active = 1 ORDER BY position")
    fun getByLevel2(level: Int): List<CategoryEntity>

    /**
     * Unlike the level-only queries, this one has no is_active filter, so inactive children of the
     * parent are returned too.
     */
    @Query("SELECT * FROM Category WHERE level = :level AND id_parent = :parentId ORDER BY position")
    fun getByLevel(level: Int, parentId: Int): List<CategoryEntity>

    /**
     * Same query as getByLevel(level, parentId), but as LiveData that re-emits when the Category
     * table changes.
     */
    @Query("SELECT * FROM Category WHERE level = :level AND id_parent = :parentId ORDER BY position")
    fun getByLevel2(level: Int, parentId: Int): LiveData<List<CategoryEntity>>

    @Query("SELECT * FROM Category WHERE id_category = :id")
    fun get(id: Int): CategoryEntity

    /**
     * Same lookup as get.
     */
    @Query("SELECT * FROM Category WHERE id_category = :id")
    fun getById(id: Int): CategoryEntity

    /**
     * Takes every level and includes inactive rows, ordered only by position, so rows from
     * different levels can be interleaved.
     */
    @Query("SELECT * FROM Category ORDER BY position")
    fun getAll(): LiveData<List<CategoryEntity>>

    @Query("DELETE FROM Category")
    fun deleteAll()

    /**
     * Suspend version of getByLevel(level, parentId), with the same result and also without the
     * is_active filter.
     */
    @Query("SELECT * FROM Category WHERE level = :level AND id_parent = :parentId ORDER BY position")
    suspend fun getCategoriesByLevel(level: Int, parentId: Int): List<CategoryEntity>

    /**
     * Looks up within one level; name is compared exactly to name or janaq_name_app.
     */
    @Query("SELECT * FROM Category WHERE (name = :name OR janaq_name_app = :name) AND level = :level")
    suspend fun getByNameWithLevel(name: String, level: Int): CategoryEntity

}
