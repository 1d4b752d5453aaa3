/*
 * Gson model for one extra link entry in the configuration response.
 */
package com.sybebex.projects.bembos.data.network.response.config

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so absent JSON keys yield null.
 */
data class ExtraLinkData(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("identifier")
    val identifier: String? = null,
    @SerializedName("content")
    val content: String? = null,
)
