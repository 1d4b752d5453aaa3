/*
 * Holds one combo selection read from JSON through Gson's SerializedName keys. Every mapped field
 * is nullable or has a default, so a missing key leaves that value null or at its default instead
 * of failing. The class body adds mutable state that the app sets on the client.
 */
package com.sybebex.projects.bembos.data.network.response.product

import com.google.gson.annotations.SerializedName

/**
 * Representa una selección de un combo
 */
data class SelectionData(
    @SerializedName("available") val available: Boolean? = null,
    @SerializedName("available_message") val availableMessage: String? = null,
    @SerializedName("aws_s3") val awsS3: Boolean? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("small_image") val small_image: String? = null,
    @SerializedName("is_default")  var isDefault: Int? = null,
    @SerializedName("jnq_recommended_suscription") val jnqRecommendedSuscription: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("pixel_code") val pixelCode: String? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("price") var price: String? = null,
    @SerializedName("product_id") var productId: Int = 0,
    @SerializedName("selection_id") var selectionId: Int = -1,
    @SerializedName("selection_price_value") val selectionPriceValue: String? = null,
    @SerializedName("selection_qty") val selectionQty: Int? = null,
    @SerializedName("sku") val sku: String? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("type_id") val typeId: String? = null,
    @SerializedName("customer_qty") var customerQty: Int? = 0
) {
    /**
     * These properties are declared in the body, so the data class's generated equals, hashCode,
     * copy and toString ignore them. Two selections that differ only in this state compare equal.
     */
    var isChecked: Boolean = false
    var is_creams: Boolean = false
    var qty : Int = 0
    var isFirstTime: Boolean = true
    var isAddItem: Boolean = true
    var imageMakeYourCombo: String = ""
    var iconMakeYourCombo: Int = -1
    var imageUrl :String = ""
    var titleMakeYourCombo :String =""

    var sodaName :String = ""
    /**
     * Holds nested SelectionData instances, so a selection can carry its own list of choices. The
     * list starts empty and is changed in place.
     */
    var sodaSelections: MutableList<SelectionData> = mutableListOf()
    var sodaSelectionsDic: HashMap<Int, Int> = HashMap()
}
