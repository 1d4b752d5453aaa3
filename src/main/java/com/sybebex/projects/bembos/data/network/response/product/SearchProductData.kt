/*
 * Holds one product entry from a search result, binding each snake_case JSON key to a Kotlin
 * property through Gson's SerializedName.
 */
package com.sybebex.projects.bembos.data.network.response.product

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also creates a no-argument constructor, and Gson keeps
 * those defaults for any key missing from the JSON. entityId is the only non-nullable field and
 * falls back to 0, so it is never null but an absent id reads as 0. janaqNameApp defaults to an
 * empty string rather than null, unlike the others. Prices arrive as strings, while percentPrice,
 * points and priceType are integers. isGiftcard and jnqIsSubscription are strings, whereas awsS3
 * is a Boolean, so checks on those two flags compare text.
 */
data class SearchProductData(@SerializedName("attribute_set_id") val attributeSetId: Int? = null,
                             @SerializedName("aws_s3") val awsS3: Boolean? = null,
                             @SerializedName("categories") val categories: List<Int>? = null,
                             @SerializedName("description") val description: String? = null,
                             @SerializedName("entity_id") val entityId: Int = 0,
                             @SerializedName("image") val image: String? = null,
                             @SerializedName("is_giftcard") val isGiftcard: String? = null,
                             @SerializedName("jnq_is_subscription") val jnqIsSubscription: String? = null,
                             @SerializedName("name") val name: String? = null,
                             @SerializedName("original_price") val originalPrice: String? = null,
                             @SerializedName("percent_price") val percentPrice: Int? = null,
                             @SerializedName("points") val points: Int? = null,
                             @SerializedName("price") val price: String? = null,
                             @SerializedName("price_type") val priceType: Int? = null,
                             @SerializedName("regular_price") val regularPrice: String? = null,
                             @SerializedName("short_description") val shortDescription: String? = null,
                             @SerializedName("sku") val sku: String? = null,
                             @SerializedName("small_image") val smallImage: String? = null,
                             @SerializedName("subcategory_id") val subcategoryId: String? = null,
                             @SerializedName("terms_and_conditions") val termsAndConditions: String? = null,
                             @SerializedName("thumbnail") val thumbnail: String? = null,
                             @SerializedName("type_id") val typeId: String? = null,
                             @SerializedName("url_key") val urlKey: String? = null,
                             @SerializedName("url_path") val urlPath: String? = null,
                             @SerializedName("janaq_name_app") val janaqNameApp: String? = "")
