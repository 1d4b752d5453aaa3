/*
 * Separates an incomplete order from a completed one carrying a success flag.
 */
package com.sybebex.projects.bembos.domain.model

sealed class OrderCompletedType {
    data class Completed(val success: Boolean) : OrderCompletedType()
    object Incompleted : OrderCompletedType()
}
