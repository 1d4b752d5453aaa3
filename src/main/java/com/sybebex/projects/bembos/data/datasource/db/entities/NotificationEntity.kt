/*
 * Room row of the notification table that Gson also fills from JSON. SerializedName maps the
 * snake_case JSON keys, while Room columns keep the Kotlin property names.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "notification")
class NotificationEntity {
    @PrimaryKey
    var id: Int = 0
    var title: String? = null
    var description: String? = null
    @SerializedName("redirection_type") var redirectionType: String? = null
    @SerializedName("product_id") var productId: String? = null
    @SerializedName("category_id") var categoryId: String? = null
    @SerializedName("product_type") var productType: String? = null
    var level: Int? = null
    var name: String? = null
    var image: String? = null
    /**
     * The price and the regular price are kept as text, as received.
     */
    var price: String? = null
    @SerializedName("regular_price") var regularPrice: String? = null
}
