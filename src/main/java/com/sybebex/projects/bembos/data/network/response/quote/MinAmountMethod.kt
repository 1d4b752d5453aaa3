/*
 * Gson model of the "min_amount_method" object: a nullable active flag, an amount kept as text
 * rather than a number, and a message.
 */
package com.sybebex.projects.bembos.data.network.response.quote

import com.google.gson.annotations.SerializedName

data class MinAmountMethod (
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("message")
    val message: String? = null
)
