/*
 * Purchase-method callbacks; unlike most interfaces here, it does not extend IBase, so it has no
 * loader or error hooks.
 */
package com.sybebex.projects.bembos.ui.interfaces

import com.sybebex.projects.bembos.data.network.response.shipping.StoreData

interface IBuyingMethod {
    fun onSetShippingRate(
        id: String,
        codeShipping: String,
        store: StoreData,
        storeorderTypeCode: String,
        storeorderTypeName: String
    )

    /**
     * Here the id, store code and shipping type are nullable, unlike the String ids of
     * onSetShippingRate.
     */
    fun onStatusStore(
        id: String?,
        storeCode: String?,
        shippingType: String?,
        store: StoreData,
        storeorderTypeCode: String,
        storeorderTypeName: String
    )

    fun onCustomerNearStores(lat: String, lng: String)
    fun onCustomerAddress(showLoader: Boolean)
}
