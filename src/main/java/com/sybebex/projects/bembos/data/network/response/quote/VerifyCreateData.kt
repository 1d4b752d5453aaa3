/*
 * Gson model of the "data" object in VerifyCreateResponse: a string increment ID, a time text, a
 * final message and an integer points value, each nullable.
 */
package com.sybebex.projects.bembos.data.network.response.quote

import com.google.gson.annotations.SerializedName

data class VerifyCreateData(
    @SerializedName("increment_id")
    val incrementId: String? = null,
    @SerializedName("time_text")
    val timeText: String? = null,
    @SerializedName("final_message")
    val finalMessage: String? = null,
    @SerializedName("points")
    val points: Int? = null
)
