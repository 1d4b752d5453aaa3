/*
 * Holds one cart line item from a quote response: Gson binds each constructor parameter to the
 * JSON key named in its @SerializedName. Implementing Serializable lets an instance travel
 * wherever Java serialization is needed. The two properties in the class body are not constructor
 * parameters, so equals, hashCode, toString and copy ignore them.
 */
package com.sybebex.projects.bembos.data.network.response.quote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a key
 * missing from the JSON keeps its default: a missing item_id gives itemId 0, and the others give
 * null. Most amounts are kept as strings, but price_coupon is a Double.
 */
data class ItemCartData(

    @SerializedName("auto_rule") val autoRule: Int? = null,
    @SerializedName("is_rule") val isRule: Int? = null,
    @SerializedName("available") val available: Boolean? = null,
    @SerializedName("available_message") val availableMessage: String? = null,
    @SerializedName("aws_s3") val awsS3: Boolean? = null,
    @SerializedName("base_price") val basePrice: String? = null,
    @SerializedName("regular_price") val regular_price: String? = null,
    @SerializedName("price_coupon") val price_coupon: Double? = null,
    @SerializedName("pixel_coupon") val pixel_coupon: String? = null,
    @SerializedName("base_row_total") val baseRowTotal: String? = null,
    @SerializedName("can_be_deleted") val canBeDeleted: Int? = null,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("item_id") val itemId: Int = 0,
    @SerializedName("jnq_store_list") val jnqStoreList: String? = null,
    @SerializedName("list_options") val listOptions: List<Any>? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("option_id") val optionId: String? = null,
    @SerializedName("options_label") val optionsLabel: String? = null,
    @SerializedName("options_selected") val optionsSelected: List<CartOptionsSelected>? = null,
    @SerializedName("parent_item_id") val parentItemId: String? = null,
    @SerializedName("parent_subitem_id") val parentSubitemId: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("price_origin") val priceOrigin: String? = null,
    @SerializedName("product_id") val productId: Int? = null,
    @SerializedName("product_type") val productType: String? = null,
    @SerializedName("qty") val qty: Int? = null,
    @SerializedName("quote_id") val quoteId: Int? = null,
    @SerializedName("row_total") val rowTotal: String? = null,
    @SerializedName("selection_id") val selectionId: String? = null,
    @SerializedName("short_description") val shortDescription: String? = null,
    @SerializedName("sku") val sku: String? = null,
    @SerializedName("small_image") val smallImage: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("terms_and_conditions") val termsAndConditions: String? = null,
    @SerializedName("thumbnail") val thumbnail: String? = null
) : Serializable {
    // Starts as an empty list rather than null. It is reassigned after construction, and changing
    // it leaves the data-class equality unchanged.
    var itemsCartSelections: List<CartSelection> = ArrayList()
    // Defaults to true for each new instance. Because it is a var outside the constructor, code
    // can switch it off per item after parsing.
    var showDivider: Boolean = true
}
