/*
 * Gson model of one saved payment card, with snake_case JSON keys mapped by @SerializedName.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

/**
 * isCredit and isDefault are kept as the numbers received, and installments is a single string.
 */
data class CreditCardData(
    val id: Int,
    @SerializedName("niubiz_token") val niubizToken: String? = null,
    val brand: String? = null,
    @SerializedName("card_number_mask") val cardNumberMask: String? = null,
    val installments: String? = null,
    @SerializedName("is_credit") val isCredit: Int? = null,
    @SerializedName("is_default") val isDefault: Int? = null,
    @SerializedName("card_text_mask") val cardTextMask: String? = null
)
