/*
 * Reads only the shipping_amount key of a reply, kept as text.
 */
package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName

class ShippingAddress {
    @SerializedName("shipping_amount")
    val shippingAmount: String? = null
}
