/*
 * A mutable cart line. The ints start at 0 and every other field at null, so readers must handle
 * unset values.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.models

class ItemCart {
    var itemId: Int = 0
    var productId: Int? = null
    var productType: String? = null
    var name: String? = null
    var description: String? = null
    var thumbnail: String? = null
    var qty: Int = 0
    var priceTotal: String? = null
    var availability: String? = null
    var options: List<OptionCart>? = null
}
