/*
 * Describes one option group chosen for a cart item, with its label, its availability flag and the
 * selections made within it.
 */
package com.sybebex.projects.bembos.data.network.response.quote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, as CartSelection also does, so the object and its nested selections can
 * be written with Java serialization.
 */
data class CartOptionsSelected (

    @SerializedName("available")
    val available: Boolean? = null,
    @SerializedName("option_id")
    val optionId: String? = null,
    @SerializedName("option_label")
    val optionLabel: String? = null,
    @SerializedName("selections")
    val selections: List<CartSelection>? = null

) : Serializable
