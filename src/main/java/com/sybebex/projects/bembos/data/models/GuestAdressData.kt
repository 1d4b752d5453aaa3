/*
 * Holds address values; latitude, longitude and reference are read-only, the other six fields
 * reassignable.
 */
package com.sybebex.projects.bembos.data.models

data class GuestAdressData (
    val latitude: String,
    val longitude: String,
    val reference: String,
    var country_id: String,
    var district_id: String,
    var place: Int,
    var region_id: String,
    var store_code: String,
    var street: String
)
