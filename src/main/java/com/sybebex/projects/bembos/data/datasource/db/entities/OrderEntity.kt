/*
 * Room table of orders, mostly nullable text fields alongside a required incrementId and
 * trackingStatus.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, leaving id at 0 lets Room assign a new row id on insert.
 */
@Entity(tableName = "orders")
class  OrderEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var incrementId: String,
    var quoteId: Int?,
    var createdAtString: String?,
    var createdAt: Long?,
    var status: String?,
    var createdDate: String?,
    var shipping: String?,
    var street: String?,
    var total: String?,
    var products: String?,
    var fullname: String?,
    var trackingStatus: String
)
