/*
 * Room DAO for the products table. Products are written with REPLACE or ABORT inserts, blocking or
 * suspend. They are read by id, by category (cat_ids), by sub_category, by name pattern or by the
 * isCartSuggestion flag, as LiveData or as plain lists. Matching delete queries remove the same
 * subsets, and two UPDATE queries set is_in_stock for one product or for all of them.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity

@Dao
interface ProductDAO {
    /*
    * ======================================
    * Handling Inserts Error
    * ON CONFLICT REPLACE
    * ======================================
    */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(products: ProductEntity)

    /**
     * Overwrites each product whose key already exists; an empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(objects: List<ProductEntity>)

    @Insert // OnConflictStrategy.ABORT by default, rollback if inserts fail
    fun insertAll(objects: List<ProductEntity>)

    /*
       * ======================================
       * Handling Inserts Error
       * ON CONFLICT REPLACE
       * ======================================
       */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProducts(objects: List<ProductEntity>)

    /**
     * Builds the pattern '%' || id || '%', a substring match on the cat_ids text: for example, 5
     * matches cat_ids '5' and also '15,20' or '3,5'. The exact-match queries below only match rows
     * whose whole cat_ids equals the value.
     */
    @Query("SELECT * FROM products WHERE cat_ids LIKE '%' || :idCategory || '%'")
    suspend fun getProductsByCategory(idCategory: Int): List<ProductEntity>

    /**
     * Exact equality on cat_ids, so a row only matches when its cat_ids holds that single value.
     */
    @Query("SELECT * FROM products WHERE cat_ids = :idCategory")
    fun getByCategory(idCategory: Int): LiveData<List<ProductEntity>>

    @Query("SELECT * FROM products WHERE cat_ids = :idCategory")
    fun getByCategory2(idCategory: Int): List<ProductEntity>

    /**
     * Treats a missing sub_category and a zero value the same way, so both kinds of row come back
     * together.
     */
    @Query("SELECT * FROM products WHERE sub_category IS NULL OR sub_category = 0")
    fun getBySubCategoryNull(): LiveData<List<ProductEntity>>

    @Query("SELECT * FROM products WHERE sub_category = :idCategory")
    fun getBySubCategory(idCategory: Int): LiveData<List<ProductEntity>>

    /**
     * LiveData of a nullable entity: it emits null while no product has this id and re-emits when
     * the row appears or changes.
     */
    @Query("SELECT * FROM `products` WHERE `id` = :id")
    fun getById(id: Int): LiveData<ProductEntity?>

    /**
     * Blocking one-shot read that returns null when no product has the id.
     */
    @Query("SELECT * FROM `products` WHERE `id` = :id")
    fun getDataById(id: Int): ProductEntity?

    @Query("SELECT * FROM `products` WHERE `id` = :id")
    fun getDataListById(id: Int): List<ProductEntity?>?

    @Query("SELECT * FROM products WHERE id = :id")
    fun get(id: Int): ProductEntity

    /**
     * Removes at most the one product with this id; a missing id deletes nothing.
     */
    @Query("DELETE FROM products WHERE id = :id")
    fun delete(id: Int)

    @Query("SELECT * FROM products")
    fun getAll(): List<ProductEntity>

    @Query("DELETE FROM products")
    fun deleteAll()

    /**
     * Same exact cat_ids match as getByCategory, as a blocking delete.
     */
    @Query("DELETE FROM products WHERE cat_ids = :idCategory")
    fun deleteByCategory(idCategory: Int)

    @Query("DELETE FROM products WHERE sub_category = :idCategory")
    fun deleteBySubcategory(idCategory: Int)

    /**
     * Exact match on cat_ids, so only rows whose whole cat_ids equals the value are removed.
     */
    @Query("DELETE FROM products WHERE cat_ids = :idCategory")
    suspend fun deleteCategoryBySubcategory(idCategory: Int)

    /**
     * The query string is used as the LIKE pattern as given, so callers add the wildcards
     * themselves (for example '%burger%'). SQLite LIKE ignores ASCII case, and results are sorted
     * by name and capped at 10 rows.
     */
    @Query("SELECT * FROM products WHERE name LIKE :query ORDER BY name ASC LIMIT 10")
    fun searchByQuery(query: String): LiveData<List<ProductEntity>>

    /**
     * Same pattern match as searchByQuery, but with no row cap, read once and not observed.
     */
    @Query("SELECT * FROM `products` WHERE name LIKE :query ORDER BY name ASC")
    fun searchDataByQuery(query: String): List<ProductEntity>

    /**
     * Changes only is_in_stock on the one product with this id.
     */
    @Query("UPDATE products set is_in_stock = :status WHERE id = :id")
    fun updateStatus(status: Int, id: Int)

    /**
     * There is no WHERE clause, so every product gets the same is_in_stock value.
     */
    @Query("UPDATE products set is_in_stock = :status ")
    fun updateAllStatus(status: Int)

    /**
     * The pattern is applied as passed; a pattern of '%' alone would match every name and empty
     * the table.
     */
    @Query("DELETE FROM products WHERE name LIKE :query")
    fun deleteByQuery(query: String)

    /**
     * Room binds the Boolean as 1 or 0 in the comparison.
     */
    @Query("SELECT * FROM products WHERE isCartSuggestion = :isCartSuggestion")
    fun getByCartSuggestion(isCartSuggestion: Boolean): LiveData<List<ProductEntity>>

    @Query("DELETE FROM products WHERE isCartSuggestion = :isCartSuggestion")
    fun deleteBySuggestion(isCartSuggestion: Boolean)

    /**
     * Every column is selected so Room can build the entity; callers read only the name.
     */
    @Query("SELECT * FROM products WHERE products.id = :id LIMIT 1 ")
    fun getName(id: Int): ProductEntity


    /**
     * Same REPLACE insert as insert(ProductEntity), but it returns the rowid of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert2(obj: ProductEntity): Long
}
