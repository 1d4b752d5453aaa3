/*
 * Immutable description of a tracking state, tagged with shipping method, store type and
 * independent boolean flags; shown in steps by default, not description-only.
 */
package com.sybebex.projects.bembos.domain.model

data class StateTrackingModel(
    val name: String,
    val description: String,
    val icon: String,
    val shippingMethod: ShippingMethodType,
    val storeType: StoreType,
    val listOnApi: Boolean,
    val isDelivery: Boolean,
    val isPickup: Boolean,
    val isHub: Boolean,
    val isNotHub: Boolean,
    val position: Int,
    val showInSteps: Boolean = true,
    val showOnlyDescription: Boolean = false
)
