/*
 * Room row in product_order_detail holding one line item of an order, tied to its order only
 * through the orderId string and keyed by a caller-supplied string id.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "product_order_detail")
data class ProductOrderDetailEntity(
    @PrimaryKey val id: String,
    val orderId: String,
    val quantity: Int,
    val price: Double,
    val image:String?,
    val sku:String,
    val name:String,  //name|qty|options
    val shortDescription:String,
    val description:String,
    val position: Int //Create order
)
