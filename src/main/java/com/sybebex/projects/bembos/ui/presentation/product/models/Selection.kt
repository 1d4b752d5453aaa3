/*
 * Mutable holder for one selectable item; toString shows only name and price, e.g. name Fries,
 * price 2.5 gives "Name :Fries priceUnit2.5".
 */
package com.sybebex.projects.bembos.ui.presentation.product.models

class Selection(var selectionId: Int?,
                var productId: Int?,
                var name: String?,
                var position: Int?,
                var isDefault: Int?, var price: Double?,
                var isChecked: Boolean?,
                var url_image: String?) {


    override fun toString(): String {
        return "Name :$name priceUnit$price"
    }
}
