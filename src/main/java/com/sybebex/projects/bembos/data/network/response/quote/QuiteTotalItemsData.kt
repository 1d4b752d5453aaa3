/*
 * Gson model of cart totals: the total amount as a string and the item count as an integer, both
 * nullable.
 */
package com.sybebex.projects.bembos.data.network.response.quote

import com.google.gson.annotations.SerializedName

data class QuiteTotalItemsData(
    @SerializedName("total_amount")
    val totalAmount: String? = null,
    @SerializedName("total_items")
    val totalItems: Int? = null
)
