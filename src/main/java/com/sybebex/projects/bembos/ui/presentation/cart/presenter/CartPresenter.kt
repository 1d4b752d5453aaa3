/*
 * Declares the cart screen's requests, each keyed by cart or store identifiers. Every method
 * returns Unit, so results never come back as values and reach the bound ICartView instead.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.presenter

import com.google.gson.JsonObject
import com.sybebex.projects.bembos.ui.presentation.BasePresenter
import com.sybebex.projects.bembos.ui.presentation.cart.models.AddressBody
import com.sybebex.projects.bembos.ui.presentation.cart.view.interfaces.ICartView

/**
 * Presenter for the cart screen, bound to an [ICartView]
 */
interface CartPresenter : BasePresenter<ICartView> {

    fun cartInfo(cartId: String)

    fun cartProductRemove(productJson: JsonObject)

    fun configStatusStore(storeId: String)

    fun cartCustomerAddresses(cartId: String, storeId: String, addresses: List<AddressBody>)

    fun cartShippingMethod(cartId: String, method: String)

}
