/*
 * Declares the callbacks a cart screen implements on top of BaseView, in pairs for cart info,
 * store status, product removal, shipping method and customer addresses. Only removal takes an
 * input (a JsonObject), and only cart info's success method receives data (a Cart).
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.interfaces

import com.google.gson.JsonObject
import com.sybebex.projects.bembos.ui.presentation.BaseView
import com.sybebex.projects.bembos.ui.presentation.cart.models.Cart

interface ICartView : BaseView {
    fun onCartInfo()
    fun onSuccessCartInfo(cart: Cart)
    fun onConfigStatusStore()
    fun onSuccessConfigStatusStore()
    fun onCartProductRemove(productJson: JsonObject)
    fun onSuccessCartProductRemove()
    fun onCartShippingMethod()
    fun onSuccessShippingMehod()
    fun onCartCustomerAddresses()
    fun onSuccessCartCustomerAddresses()

}
