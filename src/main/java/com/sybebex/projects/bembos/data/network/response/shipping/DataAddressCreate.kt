/*
 * Gson maps the "data" object of an address-creation reply onto this class, one nullable property
 * per JSON key. Any key the server omits therefore arrives as null instead of failing the parse,
 * so readers must null-check each value before use.
 */
package com.sybebex.projects.bembos.data.network.response.shipping

import com.google.gson.annotations.SerializedName

data class DataAddressCreate(
    @SerializedName("anexo") val anexo: String?,
    @SerializedName("area") val area: Int?,
    @SerializedName("complete_address") val completeAddress: String?,
    @SerializedName("country_id") val countryId: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("district_id") val districtId: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("entity_id") var entityId: Int = 0,
    @SerializedName("firstname") val firstname: String?,
    @SerializedName("is_active") val isActive: Boolean?,
    @SerializedName("lastname") val lastname: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("num_doc") val numDoc: String?,
    @SerializedName("office") val office: String?,
    @SerializedName("others") val others: String?,
    @SerializedName("place") val place: Int?,
    @SerializedName("place_text") val placeText: String?,
    @SerializedName("reference") val reference: String?,
    @SerializedName("region_id") val regionId: String?,
    @SerializedName("store_code") val storeCode: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("telephone") val telephone: String?,
    @SerializedName("type_doc") val typeDoc: Int?
)
