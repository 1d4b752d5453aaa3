/*
 * Presenter contract bound to IAddressView through BasePresenter, declaring requests for customer
 * addresses, areas, nearby stores by coordinates, and a cart's shipping method.
 */
package com.sybebex.projects.bembos.ui.presentation.address.presenter

import com.sybebex.projects.bembos.ui.presentation.BasePresenter
import com.sybebex.projects.bembos.ui.presentation.address.view.interfaces.IAddressView

interface AddressPresenter : BasePresenter<IAddressView>{
    fun customerAddress(customerId: String)
    fun customerAreas()
    /**
     * Latitude and longitude are passed as strings, not numbers.
     */
    fun customerNearStores(latitude: String, longitude:String)
    fun cartShippingMethod(cartId: String,method: String)
}
