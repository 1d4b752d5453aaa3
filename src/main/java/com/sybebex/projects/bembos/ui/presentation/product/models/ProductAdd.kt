/*
 * Request shape with fixed vals; only the contents of the two JsonObjects, which start empty, can
 * change later.
 */
package com.sybebex.projects.bembos.ui.presentation.product.models

import com.google.gson.JsonObject

class ProductAdd {
    val productId: String? = null
    val qty: Int? = 0
    val bundle_option: JsonObject = JsonObject()
    val bundle_option_qty: JsonObject = JsonObject()
}
