/*
 * Room row in state_order_detail recording one status step of an order, linked by orderId, with a
 * generated id.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "state_order_detail")
data class StateOrderDetailEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val orderId: String,
    val description:String,
    val message:String,
    val date:Long,
    val showClient:Boolean,
    val position:Int

)
