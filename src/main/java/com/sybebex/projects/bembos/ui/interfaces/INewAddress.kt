/*
 * Address-creation callbacks extending IBase, including store status and two shipping-rate
 * variants.
 */
package com.sybebex.projects.bembos.ui.interfaces

interface INewAddress : IBase {
    fun onCreateAddress(shipping: String)
    fun onZonePoint()
    fun onSetShippingRate(
        id: String,
        address: String,
        storeCode: String,
        type: String,
        codeShipping: String,
        place: Int
    )

    /**
     * The guest variant takes each address field separately instead of one address string; place
     * and area are Int, and every other field is String.
     */
    fun onSetShippingRateGuest(
        id: String,
        region_id: String,
        city: String,
        country_id: String,
        postcode: String,
        reference: String,
        store_code: String,
        street: String,
        complete_address: String,
        office: String,
        place: Int,
        phone: String,
        area: Int,
        edif_block: String,
        anexo: String,
        codeShipping: String
    )

    fun onStatusStore(idStore: String)
}
