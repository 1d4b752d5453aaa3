/*
 * Holds the login payload, the customer info object and a numeric quote id, with either left null
 * when omitted.
 */
package com.sybebex.projects.bembos.data.network.response.auth

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.InfoCustomer

data class DataLogin(
    @SerializedName("info_customer")
    val infoCustomer: InfoCustomer? = null,
    @SerializedName("quote_id")
    val quoteId: Int? = null
)
