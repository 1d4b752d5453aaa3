/*
 * A popup entry that Gson fills from a configuration response.
 */
package com.sybebex.projects.bembos.data.network.response.config

import com.google.gson.annotations.SerializedName

/**
 * Dates and ids are kept as nullable strings, so callers must parse startDate and endDate before
 * comparing them.
 */
data class Popup(
    @SerializedName("category_id")
    val categoryId: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("redirection_type")
    val redirectionType: String? = null,
    @SerializedName("start_date")
    val startDate: String? = null
)
