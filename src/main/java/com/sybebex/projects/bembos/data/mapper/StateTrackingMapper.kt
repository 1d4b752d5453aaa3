/*
 * Maps order-tracking states from network DTO to database entity and from entity to domain model.
 * The DTO step replaces null strings with empty ones, sets position from the caller's index and
 * derives the delivery, pickup and hub flags from the method and store strings. The entity step
 * drops rows with a blank code and marks steps by comparing the title with StatusTracking names,
 * ignoring case.
 */
package com.sybebex.projects.bembos.data.mapper

import com.sybebex.projects.bembos.data.datasource.db.entities.OrderTrackingStateEntity
import com.sybebex.projects.bembos.data.network.response.config.OrderTrackingStateDto
import com.sybebex.projects.bembos.domain.model.ShippingMethodType
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.domain.model.StoreType
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.StatusTracking

fun OrderTrackingStateEntity.toModel(): StateTrackingModel? {
    if (this.code.isBlank()) return null

    val enumShippingMethod = ShippingMethodType.fromString(this.shippingMethod)
    val enumStoreType = StoreType.fromString(this.storeType)

    val titleNormalized = this.title.lowercase()

    // Title "Cancelled" gives showInSteps false and showOnlyDescription true, "ERROR" gives both
    // false, and any other title gives showInSteps true.
    val isNotProgress =
        titleNormalized != StatusTracking.Error.name.lowercase() &&
            titleNormalized != StatusTracking.Cancelled.name.lowercase()
    val isCancelled = titleNormalized == StatusTracking.Cancelled.name.lowercase()

    return StateTrackingModel(
        name = this.title,
        description = this.description,
        icon = this.icon,
        shippingMethod = enumShippingMethod,
        storeType = enumStoreType,
        listOnApi = this.listOnApi,
        isDelivery = this.is_delivery,
        isPickup = this.is_pickup,
        isHub = this.is_hub,
        isNotHub = this.is_not_hub,
        position = this.position,
        showInSteps = isNotProgress,
        showOnlyDescription = isCancelled
    )
}

fun OrderTrackingStateDto.toEntity(
    index: Int
): OrderTrackingStateEntity {
    // A null method or store becomes "", so every flag below is false. "delivery_and_pickup" sets
    // both is_delivery and is_pickup, and "all" sets both is_hub and is_not_hub.
    val method = this.shippingMethod ?: ""
    val store = this.storeType ?: ""

    return OrderTrackingStateEntity(
        code = this.code ?: "",
        title = this.title ?: "",
        description = this.description ?: "",
        icon = this.icon ?: "",
        listOnApi = this.listOnAPI == 1,
        shippingMethod = method,
        storeType = store,
        position = index,
        is_delivery = method == "delivery" || method == "delivery_and_pickup",
        is_pickup = method == "pickup" || method == "delivery_and_pickup",
        is_hub = store == "hub" || store == "all",
        is_not_hub = store == "no_hub" || store == "all"
    )
}
