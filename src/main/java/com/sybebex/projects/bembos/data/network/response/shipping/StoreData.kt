/*
 * Holds one store as Gson parses it from a store list; isChecked adds client-side selection state
 * that no JSON key fills.
 */
package com.sybebex.projects.bembos.data.network.response.shipping

import com.google.gson.annotations.SerializedName

/**
 * storelocatorId alone is non-nullable and is 0 when missing, while latitude and longitude stay as
 * text.
 */
data class StoreData(
    @SerializedName("address")
    val address: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("delivery_file")
    val deliveryFile: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("images")
    val images: List<StoreImage>?,
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longtitude")
    val longitude: String?,
    @SerializedName("menu_file")
    val menuFile: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("rewrite_request_path")
    val rewriteRequestPath: String?,
    @SerializedName("storeCode")
    val storeCode: String?,
    @SerializedName("storeName")
    val storeName: String?,
    @SerializedName("store_pickup")
    val storePickup: Int?,
    @SerializedName("storelocator_id")
    var storelocatorId: Int = 0,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("zoom_level")
    val zoomLevel: Int?,
) {
    /**
     * Because it is declared in the body, equals, hashCode, toString and copy ignore it, so a copy
     * always starts unchecked.
     */
    var isChecked: Boolean = false
}
