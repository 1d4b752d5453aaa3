package com.sybebex.projects.bembos.data.datasource.db.entities

/**
 * Only id has a default; every other field must be supplied.
 */
data class StateOrderDetailEntity(
    val id: Long = 0,
    val orderId: String,
    val description:String,
    val message:String,
    val date:Long,
    val showClient:Boolean,
    val position:Int

)
