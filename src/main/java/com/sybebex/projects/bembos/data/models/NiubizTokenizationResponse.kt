/*
 * Maps a tokenization JSON reply onto nested card, header, order and token objects plus an error
 * code and message.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so keys absent from the JSON stay null.
 */
data class NiubizTokenizationResponse(
        @SerializedName("card")
        var card: TokenizationCard? = null,
        @SerializedName("errorCode")
        var errorCode: Int? = null,
        @SerializedName("errorMessage")
        var errorMessage: String? = null,
        @SerializedName("header")
        var header: TokenizationHeader? = null,
        @SerializedName("order")
        var order: TokenizationOrder? = null,
        @SerializedName("token")
        var token: TokenizationToken? = null
)
