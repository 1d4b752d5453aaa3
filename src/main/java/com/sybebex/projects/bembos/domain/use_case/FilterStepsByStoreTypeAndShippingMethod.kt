/*
 * Narrows tracking steps to those matching a store type and a shipping method, then orders them by
 * position. Each filter keeps steps tagged with the requested value or with the catch-all value
 * (StoreType.All or ShippingMethodType.DeliveryAndPickup). Passing the catch-all itself skips that
 * filter.
 */
package com.sybebex.projects.bembos.domain.use_case

import com.sybebex.projects.bembos.domain.model.ShippingMethodType
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.domain.model.StoreType

class FilterStepsByStoreTypeAndShippingMethod {


    fun execute(
        steps: List<StateTrackingModel>,
        storeType: StoreType,
        shippingMethodType: ShippingMethodType
    ): List<StateTrackingModel> {

        var stepsFiltered = steps

        // For example, Hub input with steps tagged NoHub, Hub and All keeps the Hub and All steps.
        when (storeType) {
            is StoreType.NoHub -> {
                stepsFiltered = stepsFiltered.filter { it.storeType in listOf(
                    StoreType.NoHub, StoreType.All)
                }
            }
            is StoreType.Hub -> {
                stepsFiltered = stepsFiltered.filter { it.storeType in listOf(
                    StoreType.Hub, StoreType.All)
                }
            }
            is StoreType.All -> {}
        }

        when(shippingMethodType) {
            is ShippingMethodType.Delivery -> {
                stepsFiltered = stepsFiltered.filter {
                    it.shippingMethod in listOf(
                        ShippingMethodType.Delivery, ShippingMethodType.DeliveryAndPickup)
                }
            }
            is ShippingMethodType.DeliveryAndPickup -> {}
            is ShippingMethodType.Pickup -> {
                stepsFiltered = stepsFiltered.filter { it.shippingMethod in listOf(
                    ShippingMethodType.Pickup, ShippingMethodType.DeliveryAndPickup)
                }
            }
        }

        // sortedBy returns a new list ordered by position, so callers get ordered steps even when
        // neither filter ran.
        return stepsFiltered.sortedBy {it.position}
    }
}
