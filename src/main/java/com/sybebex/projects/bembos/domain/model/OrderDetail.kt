/*
 * Order summary holding identifiers, client, payment and date as plain strings, typed store and
 * shipping kinds, and product and tracking-state lists.
 */
package com.sybebex.projects.bembos.domain.model

data class OrderDetail(
    val id: String,
    val autoincrementId: String,
    val client: String,
    val address: String,
    val paymentAmount: String,
    val date: String,
    val driver: String,
    val orderRoute: String,
    val storeType: StoreType,
    val shippingMethodType: ShippingMethodType,
    val products: List<ProductOrderModel>,
    val states: List<StateOrderTrackingModel>,
)
