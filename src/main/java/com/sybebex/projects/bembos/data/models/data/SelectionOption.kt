/*
 * Gson fills the five annotated keys, plus any JSON key that exactly matches an unannotated field
 * name. Because every field has an initializer, keys absent from the JSON keep their defaults,
 * such as isAddItem staying true.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName

class SelectionOption {
    @SerializedName("is_default")
    var is_default: Int? = null

    @SerializedName("position")
    var position: Int? = null

    @SerializedName("price")
    var price: String? = null

    @SerializedName("product_id")
    var product_id: Int? = null

    @SerializedName("selection_id")
    var selection_id: Int? = null

    var is_creams = false

    var isChecked: Boolean? = false
    var isAddItem = true
    var imageMakeYourCombo: String = ""
    var titleMakeYourCombo: String = ""
    var showPrice = true
}
