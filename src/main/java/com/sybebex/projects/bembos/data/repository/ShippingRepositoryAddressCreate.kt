/*
 * Builds the form map for creating a customer shipping address and sends it through the
 * repository's api with the environment api key. The caller supplies the address fields. Language
 * and country come from ConfigApp. Document type and number, first and last name, and email are
 * read from PreferencesUtil at call time, so they must already be stored before this is called.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.shipping.CustomerAddressCreateResponse
import retrofit2.Response

internal suspend fun ShippingRepository.addressCreate(
    regionId: String?,
    reference: String?,
    latitude: String?,
    longitude: String?,
    districtId: String?,
    storeCode: String?,
    street: String?,
    completeAddress: String?,
    office: String?,
    others: String?,
    place: Int,
    placeText: String?,
    area: Int,
    anexo: String?,
    edifBlock: String?,
    phone: String?,
    defaultShipping: Boolean
): Response<CustomerAddressCreateResponse> {
    // Values stay nullable, so a null argument is stored as a key with a null value rather than
    // being left out of the map.
    val params = HashMap<String, Any?>()
    params["language"] = ConfigApp.instance.language
    params["region_id"] = regionId
    params["reference"] = reference
    params["type_doc"] = PreferencesUtil.customerDocumentType
    params["num_doc"] = PreferencesUtil.customerDocumentNumber
    params["firstname"] = PreferencesUtil.customerName
    params["lastname"] = PreferencesUtil.customerLastname
    params["latitude"] = latitude
    params["longitude"] = longitude
    params["country_id"] = ConfigApp.instance.country
    params["district_id"] = districtId
    params["store_code"] = storeCode
    params["street"] = street
    params["complete_address"] = completeAddress
    params["email"] = PreferencesUtil.customerEmail
    // Terms acceptance is always sent as 1, and the caller has no argument to change it.
    params["term_conditions"] = 1
    params["office"] = office
    params["others"] = others
    params["place"] = place
    params["place_text"] = placeText
    params["area"] = area
    params["anexo"] = anexo
    params["edif_block"] = edifBlock
    params["telephone"] = phone
    params["default_shipping"] = defaultShipping
    // The session token is added only when the stored value is not an empty string.
    if (PreferencesUtil.sessionToken != "") {
        params["session_token"] = PreferencesUtil.sessionToken
    }
    return api.customerAddressCreate(ConfigApp.instance.environment.api_key, params)
}
