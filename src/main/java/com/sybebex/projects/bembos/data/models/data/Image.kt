/*
 * Immutable Gson model of one image record with only nullable String fields. Because every
 * constructor parameter has a default, Kotlin emits a no-arg constructor, so absent keys stay null
 * and numeric JSON values such as position arrive as text.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("disabled") val disabled: String? = null,
    @SerializedName("disabled_default") val disabledDefault: String? = null,
    @SerializedName("file") val file: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("label_default") val labelDefault: String? = null,
    @SerializedName("position") val position: String? = null,
    @SerializedName("position_default") val positionDefault: String? = null,
    @SerializedName("product_id") val productId: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("value_id") val valueId: String? = null
)
