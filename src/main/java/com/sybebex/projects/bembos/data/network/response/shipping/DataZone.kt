/*
 * Holds one shipping zone parsed by Gson, mapping each snake_case JSON key onto a property.
 */
package com.sybebex.projects.bembos.data.network.response.shipping

import com.google.gson.annotations.SerializedName

/**
 * Every field but storeId is a nullable String; storeId is a mutable Int that stays 0 when its key
 * is absent.
 */
data class DataZone(
    @SerializedName("country_id")
    val countryId: String?,
    @SerializedName("district")
    val district: String?,
    @SerializedName("district_id")
    val districtId: String?,
    @SerializedName("region_id")
    val regionId: String?,
    @SerializedName("shipping_amount")
    val shippingAmount: String?,
    @SerializedName("store_code")
    val storeCode: String?,
    @SerializedName("store_id")
    var storeId: Int = 0,
    @SerializedName("store_name")
    val storeName: String?,
)
