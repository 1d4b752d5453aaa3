/*
 * Store record parsed from JSON in which every field, coordinates and distance included, is a
 * nullable string, so numeric use needs conversion and a null check. Every parameter defaults to
 * null, so Kotlin gives the class a no-argument constructor.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName

data class StoreData (
    @SerializedName("address") val address: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("distance") val distance: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("longitude") val longitude: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("district") val district: String? = null,
    @SerializedName("district_id") val districtId: String? = null,
    @SerializedName("region_id") val regionId: String? = null
){
    /**
     * Has no SerializedName mapping and is declared in the body, so the data class equals,
     * hashCode, toString and copy ignore it. It starts false on each new instance.
     */
    var isChecked = false
}
