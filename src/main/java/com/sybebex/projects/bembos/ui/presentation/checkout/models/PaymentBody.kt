/*
 * Pairs a payment method name with a whole-number money amount, which Gson reads and writes under
 * the keys method and money_amount.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.models

import com.google.gson.annotations.SerializedName

data class PaymentBody(
    @SerializedName(value = "method")
    val method: String? = null,

    @SerializedName(value = "money_amount")
    val moneyAmount: Int? = null
)
