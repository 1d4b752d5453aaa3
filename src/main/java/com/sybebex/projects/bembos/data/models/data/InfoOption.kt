/*
 * Mutable Gson model of one option's settings: ids, position and required parse as Int?, while
 * qty_max, qty_min and is_recipe are text that starts at "0" and keeps that value when their keys
 * are absent.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName

class InfoOption {
    @SerializedName("default_title")
    var default_title: String? = null
    @SerializedName("option_id")
    var option_id: Int? = null
    @SerializedName("parent_id")
    var parent_id: Int? = null
    @SerializedName("position")
    var position: Int? = null
    @SerializedName("required")
    var required: Int? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("qty_max")
    var qty_max: String? = "0"
    @SerializedName("qty_min")
    var qty_min: String? = "0"
    @SerializedName("is_recipe")
    var is_recipe: String? = "0"
}
