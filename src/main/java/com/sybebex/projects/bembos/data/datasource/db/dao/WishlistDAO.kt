/*
 * Room DAO for the wishlist table. Items are saved one at a time or as a list with REPLACE,
 * removed by id or all together, and observed as LiveData sorted by sort_order.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.WishlistEntity

@Dao
interface WishlistDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveWishlist(item: WishlistEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveWishlist(items: List<WishlistEntity>)

    /**
     * Ascending sort_order, so the lowest value comes first; rows with equal values come back in
     * no set order.
     */
    @Query("SELECT * FROM wishlist ORDER BY sort_order ASC")
    fun getWishlist(): LiveData<List<WishlistEntity>>

    @Query("DELETE FROM wishlist WHERE id = :id")
    fun delete(id: Int)

    @Query("DELETE FROM `wishlist`")
    fun deleteAll()

    /**
     * Same statement as deleteAll, as a suspend call for coroutine callers.
     */
    @Query("DELETE FROM `wishlist`")
    suspend fun deleteAllData()
}
