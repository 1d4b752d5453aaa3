/*
 * Holds one product record read from a JSON response, with each Kotlin property bound to its
 * snake_case key through Gson's SerializedName. Every parameter has a default, so Kotlin generates
 * a no-argument constructor, and any key missing from the JSON keeps its default. Nearly every
 * field is nullable, so callers must handle absent values.
 */
package com.sybebex.projects.bembos.data.network.response.product

import com.google.gson.annotations.SerializedName

/**
 * Prices such as price, originalPrice and regularPrice arrive as strings rather than numbers, so
 * any arithmetic must parse them first. entityId is the only non-nullable field and is 0 when its
 * key is missing, and categories holds integer ids.
 */
data class CatalogProductData(

    @SerializedName("attribute_set_id") val attributeSetId: Int? = null,
    @SerializedName("aws_s3") val awsS3: Boolean? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("entity_id") val entityId: Int = 0,
    @SerializedName("image") val image: String? = null,
    @SerializedName("is_favorite") val isFavorite: Boolean? = null,
    @SerializedName("jnq_order") val jnqOrder: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("original_price") val originalPrice: String? = null,
    @SerializedName("percent_price") val percentPrice: Int? = null,
    @SerializedName("points") val points: Int? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("price_type") val priceType: Int? = null,
    @SerializedName("regular_price") val regularPrice: String? = null,
    @SerializedName("relevance") val relevance: Int? = null,
    @SerializedName("short_description") val shortDescription: String? = null,
    @SerializedName("sku") val sku: String? = null,
    @SerializedName("small_image") val smallImage: String? = null,
    @SerializedName("subcategory_id") val subcategoryId: String? = null,
    @SerializedName("terms_and_conditions") val termsAndConditions: String? = null,
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("type_id") val typeId: String? = null,
    @SerializedName("url_key") val urlKey: String? = null,
    @SerializedName("url_path") val urlPath: String? = null,
    @SerializedName("jnq_is_cyber") val jnqIsCyber: Boolean? = false,
    @SerializedName("janaq_name_app") val janaqNameApp: String? = "",
    @SerializedName("categories") val categories: List<Int>? = null
)
