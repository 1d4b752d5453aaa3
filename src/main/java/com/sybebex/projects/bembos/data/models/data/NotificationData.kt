/*
 * Gson-mapped notification payload: id, title and description, plus a redirection type with
 * category and product ids, all nullable and null by default.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName

data class NotificationData(

        @SerializedName("category_id") val categoryId: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("id") val id: Int? = null,
        @SerializedName("product_id") val productId: String? = null,
        @SerializedName("redirection_type") val redirectionType: String? = null,
        @SerializedName("title") val title: String? = null
)
