/*
 * Card details carried by GetCreditCardInfoResponse; unlike CreditCardData, installments here is a
 * list of numbers.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

data class CreditCardDataInfo(
    @SerializedName("card_text_mask") val cardTextMask: String? = null,
    val installments: List<Long>? = null,
    @SerializedName("is_credit") val isCredit: Int? = null
)
