/*
 * Saves shipping for the order by building an outer body and a nested address map. The shipping
 * method decides whether the address holds delivery details or whether the body names a store.
 * Blank or literal "null" contact and document inputs are turned into placeholders, so the server
 * never sees those raw values.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.models.GuestAdressData
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

import retrofit2.Response

suspend fun QuoteRepository.orderSaveShipping(
    shippingMethod: String,
    firstname: String,
    lastname: String,
    phone: String,
    landline: String,
    email: String,
    documentType: Int,
    documentNumber: String
): Response<BaseSessionResponse> {
    val body = hashMapOf<String, Any?>().apply {
        put("language", ConfigApp.instance.language)
        put("shipping_method", shippingMethod)
    }
    val address = hashMapOf<String, Any?>().apply {
        put("firstname", firstname)
        put("lastname", lastname)
        // A phone that is blank or the text "null" once trimmed becomes "-". Any other value is
        // sent untrimmed, so " 987 " keeps its spaces.
        put(
            "telephone",
            if (phone.trim() != "" && phone.trim() != "null") "$phone" else "-"
        )
        put(
            "landline",
            if (landline.trim() != "" && landline.trim() != "null") "$landline" else "-"
        )
        put("email", email)
        // A document type of -1 marks "none" and is sent as null.
        put("type_doc", if (documentType == -1) null else documentType)
        // An empty or "null" document number is sent as null, unlike phone and landline, which
        // fall back to "-".
        put(
            "num_doc",
            if (documentNumber.trim() != "" && documentNumber.trim() != "null") "$documentNumber" else null
        )
        // Only "tablerate_bestway" fills in delivery data in the address. Every other method adds
        // the current store code to the outer body instead, leaving the address with contact
        // fields only.
        if (shippingMethod == "tablerate_bestway") {
            val guestAddress: GuestAdressData = PreferencesUtil.getGuestAddress()
            when {
                // A logged-in user's saved address is referenced by id. A guest's stored address
                // is copied field by field.
                PreferencesUtil.isLogged() -> put("address_id", PreferencesUtil.currentAddressId)
                else -> {
                    put("latitude", guestAddress.latitude)
                    put("longitude", guestAddress.longitude)
                    put("reference", guestAddress.reference)
                    put("country_id", guestAddress.country_id)
                    put("district_id", guestAddress.district_id)
                    put("store_code", guestAddress.store_code)
                    put("place", guestAddress.place)
                    put("region_id", guestAddress.region_id)
                    put("street", guestAddress.street)
                }
            }
        } else
            body.put(
                "storelocator_id",
                PreferencesUtil.currentStoreCode
            )
    }
    // The address is attached after its branch has run, so the body already holds storelocator_id
    // when it applies.
    body.put("address", address)
    if (PreferencesUtil.sessionToken != "")
        body.put("session_token", PreferencesUtil.sessionToken)
    return api.orderSaveShipping(ConfigApp.instance.environment.api_key, body)
}
