/*
 * Gson-mapped order summary with ids, status and creation time; the grand total and timestamp
 * arrive as strings, not numbers.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName

class Order {

    @SerializedName("order_id") val order_id: String? = null
    @SerializedName("increment_id") val increment_id: String? = null
    @SerializedName("base_grand_total") val base_grand_total: String? = null
    @SerializedName("status") val status: String? = null
    @SerializedName("created_at") val created_at: String? = null
}
