/*
 * Room query result that pairs one order detail row with its product rows and its state rows.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Either list is empty when no child row carries this order's id.
 */
data class OrderDetailWithProductsAndStatus(
    @Embedded val order: OrderDetailEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "orderId"
    )
    val products: List<ProductOrderDetailEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "orderId"
    )
    val states: List<StateOrderDetailEntity>)
