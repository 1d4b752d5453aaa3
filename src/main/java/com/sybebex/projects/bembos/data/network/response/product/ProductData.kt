/*
 * Holds one product record as Gson reads it from a network response, with each JSON key bound to a
 * property by its SerializedName annotation. The nested option and image lists are mapped into
 * OptionData and ImageProduct elements.
 */
package com.sybebex.projects.bembos.data.network.response.product

import com.google.gson.annotations.SerializedName

/**
 * Every parameter except entityId has a default, so Kotlin gives the class no no-arg constructor;
 * Gson then builds it without calling a constructor. The defaults, such as false for jnqIsCyber or
 * "" for janaqNameApp, therefore apply only when the class is built in Kotlin code. A missing key
 * stays null, and a missing entity_id leaves entityId at 0. percentPrice is typed Any, so it holds
 * whatever Gson makes of the JSON value, such as a Double for a number. price is a Double, while
 * originalPrice and regularPrice are Strings.
 */
data class ProductData(
    @SerializedName("attribute_set_id") val attributeSetId: Int? = null,
    @SerializedName("available") val available: Boolean? = null,
    @SerializedName("aws_s3") val awsS3: Boolean? = null,
    @SerializedName("bmb_pixel") val bmbPixel: String? = null,
    @SerializedName("categories") val categories: List<Int>? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("entity_id") val entityId: Int,
    @SerializedName("image") val image: String? = null,
    @SerializedName("images") val images: List<ImageProduct>? = null,
    @SerializedName("is_favorite") val isFavorite: Boolean? = null,
    @SerializedName("jnq_store_list") val jnqStoreList: Boolean? = null,
    @SerializedName("meta_description") val metaDescription: String? = null,
    @SerializedName("meta_keyword") val metaKeyword: String? = null,
    @SerializedName("meta_title") val metaTitle: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("options") val options: List<OptionData>? = null,
    @SerializedName("original_price") val originalPrice: String? = null,
    @SerializedName("percent_price") val percentPrice: Any? = null,
    @SerializedName("points") val points: Int? = null,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("price_type") val priceType: Int? = null,
    @SerializedName("regular_price") val regularPrice: String? = null,
    @SerializedName("short_description") val shortDescription: String? = null,
    @SerializedName("sku") val sku: String? = null,
    @SerializedName("small_image") val smallImage: String? = null,
    @SerializedName("stock_status") val stockStatus: Boolean? = null,
    @SerializedName("terms_and_conditions") val termsAndConditions: String? = null,
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("type_id") val typeId: String? = null,
    @SerializedName("jnq_is_cyber") val jnqIsCyber: Boolean? = false,
    @SerializedName("qty") val qty: Int? = null,
    @SerializedName("janaq_name_app") val janaqNameApp: String? = "",
    @SerializedName("subcategory_id") val subcategoryId: String? = "",
    @SerializedName("status") val status: String? = null
)
