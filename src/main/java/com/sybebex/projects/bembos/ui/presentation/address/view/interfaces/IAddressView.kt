/*
 * Declares the callbacks of the address screen in start and success pairs for customer areas,
 * nearby stores, saved addresses and the cart shipping method; the success calls carry the loaded
 * lists.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.interfaces

import com.sybebex.projects.bembos.data.models.data.Address
import com.sybebex.projects.bembos.data.models.data.StoreData
import com.sybebex.projects.bembos.ui.presentation.BaseView

import java.util.ArrayList

interface IAddressView : BaseView {

    fun onCustomerAreas()
    fun onSuccessCustomerAreas()

    /**
     * The coordinates are passed as strings, not numbers.
     */
    fun onCustomerNearStores(lat: String, lng: String)
    fun onSuccessCustomerNearStores(list: List<StoreData>)

    fun onCustomerAddress()
    fun onSuccessCustomerAddress(list: ArrayList<Address>)

    fun onCartShippingMethod()
    fun onSuccessShippingMehod()

}
