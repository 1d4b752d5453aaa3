/*
 * Maps shipping-method code strings to the display resources for each method: an icon, a
 * description text and a colour pair. Three nested objects (Pickup, Delivery and Storeorder) hold
 * the constants. Four lookup functions compare an incoming code against their code fields, and
 * each has its own fallback for a code that matches nothing. Callers pass a code and get back a
 * drawable id, a resolved string or a colour config.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.content.Context

import com.sybebex.projects.bembos.R

object ShippingMethodHelper {

    object Pickup {
        const val name = "RECOJO EN TIENDA"

        /**
         * In each method object, code and shipping hold the same string, and the lookups below
         * match on code alone.
         */
        const val code = "storepickup_storepickup"
        const val type = "pickup"
        const val shipping = "storepickup_storepickup"
        val icon = R.drawable.ico_pickup_g
        val description = R.string.pickup_description
        /**
         * Two colour resource ids wrapped in ShippingMethodColorConfig; getConfigColor returns
         * this instance for the matching code.
         */
        val configColor = ShippingMethodColorConfig(
            R.color.colorAccent,
            R.color.colorPrimary
        )
    }

    object Delivery {
        const val name = "DELIVERY"

        const val code = "tablerate_bestway"
        const val type = "delivery"
        const val shipping = "tablerate_bestway"
        val icon = R.drawable.ico_delivery_g
        val description = R.string.delivery_description
        val configColor = ShippingMethodColorConfig(
            R.color.colorPrimaryNew,
            android.R.color.white
        )
    }

    object Storeorder {
        const val name = "PEDIDO EN TIENDA"

        const val code = "storeorder_storeorder"
        const val type = "storeorder"
        const val shipping = "storeorder_storeorder"
        val icon = R.drawable.ico_storeorder_g
        val description = R.string.storeorder_description
        val configColor = ShippingMethodColorConfig(
            R.color.colorRed,
            android.R.color.white
        )

        /**
         * Sub-types of a store order; only getIconTypeShippingResource matches against their
         * codes.
         */
        object Types {
            object Orderpickup {
                const val name = "Para llevar"
                const val code = "orderpickup"
                val icon = R.drawable.ic_orderpickup
            }

            object Ordersalon {
                const val name = "Para llevar"
                const val code = "ordersalon"
                val icon = R.drawable.ic_ordersalon
            }
        }
    }

    /**
     * Pickup's code and any unmatched code both give Pickup.icon, so an unknown code still yields
     * a drawable.
     */
    fun getIconResource(code: String): Int {
        return when(code) {
            Delivery.code -> Delivery.icon
            Storeorder.code -> Storeorder.icon
            Pickup.code -> Pickup.icon
            else -> Pickup.icon
        }
    }

    /**
     * Takes a store-order sub-type code, not a method code: orderpickup and ordersalon each give
     * their own icon, while any other value, including Storeorder.code itself, gives the general
     * store-order icon.
     */
    fun getIconTypeShippingResource(code: String): Int {
        return when(code) {
            Storeorder.Types.Orderpickup.code -> Storeorder.Types.Orderpickup.icon
            Storeorder.Types.Ordersalon.code -> Storeorder.Types.Ordersalon.icon
            else -> Storeorder.icon
        }
    }

    /**
     * Resolves the string resource through the given context. A code such as "unknown" falls back
     * to Delivery's description, whereas the icon and colour lookups fall back to Pickup.
     */
    fun getDescription(context: Context, code: String): String {
        return context.getString(
            when(code) {
                Delivery.code -> Delivery.description
                Storeorder.code -> Storeorder.description
                Pickup.code -> Pickup.description
                else -> Delivery.description
            }
        )
    }

    fun getConfigColor(code: String): ShippingMethodColorConfig {
        return when(code) {
            Delivery.code -> Delivery.configColor
            Storeorder.code -> Storeorder.configColor
            Pickup.code -> Pickup.configColor
            else -> Pickup.configColor
        }
    }

}
