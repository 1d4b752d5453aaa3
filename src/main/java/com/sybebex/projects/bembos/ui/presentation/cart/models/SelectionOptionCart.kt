/*
 * Gson-mapped choice within an OptionCart: product, name, ordered quantity, position, selection
 * id, price and availability. Every field is nullable and stays null when its key is absent from
 * the JSON.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.models

import com.google.gson.annotations.SerializedName

class SelectionOptionCart {

    @SerializedName("product_id")
    var product_id: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("qty_ordered")
    var qty_ordered: String? = null
    @SerializedName("position")
    var position: Int? = null
    @SerializedName("selection_id")
    var selection_id: String? = null
    @SerializedName("price")
    var price: String? = null
    @SerializedName("availability")
    var availability: Boolean? = null

    /**
     * availability is left out of this string, so logs cannot show whether a selection is
     * available.
     */
    override fun toString(): String {
        return "SelectionOptionCart(product_id=$product_id, name=$name, position=$position, price=$price, selection_id=$selection_id, qty_ordered=$qty_ordered)"
    }
}
