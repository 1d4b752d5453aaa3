/*
 * Sets the shipping rate from an address given inline rather than from a saved address id. For
 * table rate, the address fields from the arguments are nested under customer_address. For store
 * pickup, only the id is sent, as storelocator_id. Any other code sends just language, code and a
 * non-empty session token.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.shipping.SetShippingRateResponse
import retrofit2.Response

internal suspend fun ShippingRepository.shippingRateGuest(
    codeShipping: String?,
    region_id: String?,
    reference: String?,
    city: String?,
    country_id: String?,
    postcode: String?,
    store_code: String?,
    street: String?,
    complete_address: String?,
    office: String?,
    place: Int,
    area: Int,
    anexo: String?,
    edif_block: String?,
    phone: String?,
    id: String?
): Response<SetShippingRateResponse> {
    val params = HashMap<String, Any?>()
    params["language"] = ConfigApp.instance.language
    params["code"] = codeShipping
    if (codeShipping.equals("tablerate_bestway")) {
        val tablerate_bestway = HashMap<String, Any?>()
        // Customer address id, document and name fields are filled with empty strings here, unlike
        // addressCreate, which reads the document and names from PreferencesUtil.
        tablerate_bestway["customer_address_id"] = ""
        tablerate_bestway["region_id"] = region_id
        tablerate_bestway["reference"] = reference
        tablerate_bestway["type_doc"] = ""
        tablerate_bestway["num_doc"] = ""
        tablerate_bestway["firstname"] = ""
        tablerate_bestway["lastname"] = ""
        tablerate_bestway["city"] = city
        // Country comes from the caller here, not from ConfigApp as in addressCreate, and postcode
        // and city are sent only by this call.
        tablerate_bestway["country_id"] = country_id
        tablerate_bestway["postcode"] = postcode
        tablerate_bestway["store_code"] = store_code
        tablerate_bestway["street"] = street
        tablerate_bestway["complete_address"] = complete_address
        tablerate_bestway["office"] = office
        tablerate_bestway["place"] = place
        tablerate_bestway["area"] = area
        tablerate_bestway["anexo"] = anexo
        tablerate_bestway["edif_block"] = edif_block
        tablerate_bestway["telephone"] = phone
        params["customer_address"] = tablerate_bestway
    }
    if (codeShipping.equals("storepickup_storepickup")) {
        params["storelocator_id"] = id
    }
    if (PreferencesUtil.sessionToken != "") {
        params["session_token"] = PreferencesUtil.sessionToken
    }
    return api.setShippingRate(ConfigApp.instance.environment.api_key, params)
}
