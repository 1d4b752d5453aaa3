/*
 * Request body that carries an address id and mode under snake_case JSON keys, together with a
 * shipping method code.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.models

import com.google.gson.annotations.SerializedName

data class AddressBody(
    @SerializedName("address_id")
    val addressId: String? = null,

    @SerializedName("mode")
    val mode: String? = null,

    var shippingMethodCode: String = "tablerate_bestway"
)
