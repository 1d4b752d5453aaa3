/*
 * Immutable value holding an order's state name, message, date fields and position.
 */
package com.sybebex.projects.bembos.domain.model

data class StateOrderTrackingModel(
    val orderId: String,
    val name: String,
    val message: String,
    val date: String,
    val dateString: String,
    val timeString: String,
    val position: Int
)
