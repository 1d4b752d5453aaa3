package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

/**
 * Card part of a tokenization reply; every field may be null.
 */
data class TokenizationCard(
    @SerializedName("tokenId") var tokenId: String? = null,
    @SerializedName("brand") var brand: String? = null,
    @SerializedName("cardNumber") var cardNumber: String? = null
)
