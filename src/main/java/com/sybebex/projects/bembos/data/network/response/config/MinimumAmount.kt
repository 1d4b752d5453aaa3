/*
 * A minimum-amount rule that Gson fills from a configuration response.
 */
package com.sybebex.projects.bembos.data.network.response.config

import com.google.gson.annotations.SerializedName

/**
 * Even active and amount arrive as nullable strings and need parsing before use.
 */
data class MinimumAmount(
    @SerializedName("active")
    val active: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("error_message")
    val errorMessage: String? = null
)
