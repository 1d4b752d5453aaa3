/*
 * Fixed set of three shipping methods, each pairing an internal name with a Spanish display label.
 */
package com.sybebex.projects.bembos.domain.model

sealed class ShippingMethodType(val name: String, val nameUI: String) {
    object Pickup : ShippingMethodType("pickup", "Recojo en tienda")
    object Delivery : ShippingMethodType("delivery", "Delivery")
    object DeliveryAndPickup :
        ShippingMethodType("delivery_and_pickup", "Delivery y Recojo en tienda")

    companion object {
        fun fromString(name: String): ShippingMethodType {
            // Matching ignores case, so "P" gives Pickup and "DELIVERY" gives Delivery; any other
            // text, including empty, falls back to DeliveryAndPickup.
            return when (name.lowercase()) {
                "p", "pickup" -> Pickup
                "d", "delivery" -> Delivery
                else -> DeliveryAndPickup
            }
        }
    }
}
