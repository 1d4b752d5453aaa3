/*
 * Defines one row of the Room table "wishlist" that is also a Gson model: each property is read
 * from the JSON key in its SerializedName, and the JSON entity_id becomes the primary key stored
 * in column id.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Only entityId must be given when constructing a row; every other column is nullable and defaults
 * to null. sortOrder is stored in column sort_order, and the other columns keep their property
 * names.
 */
@Entity(tableName = "wishlist")
data class WishlistEntity(
    @SerializedName("entity_id") @PrimaryKey @ColumnInfo(name = "id")
    val entityId: Int,
    @SerializedName("available")
    val available: Boolean? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("jnq_shipping_availability")
    val jnqShippingAvailability: Boolean? = null,
    @SerializedName("jnq_store_list")
    val jnqStoreList: Boolean? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("original_price")
    val originalPrice: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("small_image")
    val smallImage: String? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("type_id")
    val typeId: String? = null,
    @SerializedName("url_key")
    val urlKey: String? = null,
    @SerializedName("url_path")
    val urlPath: String? = null,
    @SerializedName("sort_order") @ColumnInfo(name = "sort_order")
    val sortOrder: Int? = null
)
