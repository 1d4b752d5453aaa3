/*
 * Holds one customer address parsed by Gson using the names in each SerializedName annotation.
 * Every property has a default, so a no-argument constructor exists and fields absent from the
 * JSON keep those defaults. The body adds two mutable display flags.
 */
package com.sybebex.projects.bembos.data.network.response.shipping

import com.google.gson.annotations.SerializedName

/**
 * A missing entity_id yields 0 rather than null. store_id and store_name are typed Any, so callers
 * must check the runtime type of whatever JSON value arrives.
 */
data class DataCustomerAddress(
    @SerializedName("complete_address")
    val completeAddress: String? = null,
    @SerializedName("country_id")
    val countryId: String? = null,
    @SerializedName("default_billing")
    val defaultBilling: Boolean? = null,
    @SerializedName("default_shipping")
    val defaultShipping: Boolean? = null,
    @SerializedName("district_id")
    val districtId: String? = null,
    @SerializedName("entity_id")
    val entityId: Int = 0,
    @SerializedName("firstname")
    val firstname: String? = null,
    @SerializedName("lastname")
    val lastname: String? = null,
    @SerializedName("num_doc")
    val numDoc: String? = null,
    @SerializedName("place_text")
    val placeText: String? = null,
    @SerializedName("point")
    val point: String? = null,
    @SerializedName("reference")
    val reference: String? = null,
    @SerializedName("region_id")
    val regionId: Int? = null,
    @SerializedName("shipping_amount")
    val shippingAmount: String? = null,
    @SerializedName("store_code")
    val storeCode: String? = null,
    @SerializedName("store_id")
    val storeId: Any? = null,
    @SerializedName("store_message")
    val storeMessage: String? = null,
    @SerializedName("store_name")
    val storeName: Any? = null,
    @SerializedName("street")
    val street: String? = null,
    @SerializedName("telephone")
    val telephone: String? = null,
    @SerializedName("type_doc")
    val typeDoc: Int? = null
) {
    // UI state, kept out of equals/hashCode/copy
    var isChecked: Boolean = false
    /**
     * Because copy() rebuilds only from constructor values, a copy starts with both flags false.
     */
    var isExpanded: Boolean = false
}
