/*
 * Gson-mapped option of a cart item, holding its parent, type, id and title and listing its
 * possible selections.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.models

import com.google.gson.annotations.SerializedName

class OptionCart {

    @SerializedName("parent_id")
    var parent_id: String? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("option_id")
    var option_id: String? = null
    @SerializedName("default_title")
    var default_title: String? = null

    var selections: List<SelectionOptionCart>? = null
}
