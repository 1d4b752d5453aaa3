/*
 * Immutable line item of an order, holding one product's quantity, price text and display data.
 */
package com.sybebex.projects.bembos.domain.model

data class ProductOrderModel(
    val id: String,
    val orderId: String,
    val quantity: Int,
    val price: String,
    val image: String?,
    val sku: String,
    val shortDescription: String,
    val description: String,
    val name: String,
    val position: Int

)
