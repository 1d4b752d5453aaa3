/*
 * Holds a tokenization transaction result that Gson maps from JSON. Each JSON key is bound to the
 * property of the same name through @SerializedName.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null. Gson can therefore build an instance
 * with no arguments, and a key missing from the payload leaves its field null.
 */
data class TokenizationOrder(
    @SerializedName("transactionToken") var transactionToken: String? = null,
    @SerializedName("purchaseNumber") var purchaseNumber: String? = null,
    @SerializedName("amount") var amount: Int? = null,
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("actionCode") var actionCode: String? = null,
    @SerializedName("actionDescription") var actionDescription: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("traceNumber") var traceNumber: String? = null,
    @SerializedName("transactionDate") var transactionDate: String? = null,
    @SerializedName("transactionId") var transactionId: String? = null
)
