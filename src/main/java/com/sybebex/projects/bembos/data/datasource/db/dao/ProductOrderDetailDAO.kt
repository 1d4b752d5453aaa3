/*
 * Room DAO for product_order_detail with two suspend calls: a REPLACE insert of one product line
 * and a delete of every row.
 */
package com.sybebex.projects.bembos.data.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductOrderDetailEntity

@Dao
interface ProductOrderDetailDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProductOrderDetail(product: ProductOrderDetailEntity)

    @Query("DELETE FROM `product_order_detail`")
    suspend fun deleteAllData()

}
