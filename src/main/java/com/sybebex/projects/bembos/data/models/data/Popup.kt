/*
 * Carries one popup entry decoded by Gson, each snake_case JSON key bound to a property through
 * @SerializedName.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin emits a no-argument constructor and any missing key
 * stays null.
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
