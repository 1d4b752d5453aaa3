/*
 * Records one selection inside an option group: its name and selection id, with price and quantity
 * kept as raw strings.
 */
package com.sybebex.projects.bembos.data.network.response.quote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CartSelection (

    @SerializedName("name")
    val name: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("qty")
    val qty: String? = null,
    @SerializedName("selection_id")
    val selectionId: String? = null

) : Serializable
