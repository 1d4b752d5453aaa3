/*
 * Room row for one order's detail, keyed by a caller-supplied String id rather than a generated
 * one.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Its id is the parent key that OrderDetailWithProductsAndStatus matches against the orderId
 * column of child rows.
 */
@Entity(tableName = "order_detail")
data class OrderDetailEntity(
    @PrimaryKey
    val id: String,
    val autoincrementId: String,
    val client: String?,
    val address: String?,
    val paymentAmount: Double,
    val date : Long,
    val driver: String?,
    val orderRoute: String,
    val orderType: String,
    val storeType: String)
