/*
 * Declares the checkout screen's contract on top of BaseView. One group of methods starts a cart
 * step with its inputs, and the matching onSuccess method reports that the step succeeded. Only
 * onSuccessCartInfo carries data, the loaded Cart.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.interfaces

import com.sybebex.projects.bembos.ui.presentation.BaseView
import com.sybebex.projects.bembos.ui.presentation.cart.models.Cart

interface ICheckoutView : BaseView {

    fun onSuccessCartInfoExtras()
    fun onSuccessCartSetAdittionals()
    fun onSuccessCartPaymentMethod()
    fun onSuccessCartCoupon()
    fun onSuccessCartCustomerSet()
    fun onSuccessCartCreate()
    fun onSuccessSaveQuote()
    fun onSuccessConfigStatusStore()
    fun onSuccessShippingMehod()
    fun onSuccessCartInfo(cart: Cart)

    fun onCartInfoExtras()
    fun onCartSetAdittionals(businessName : String , rucNumber : String)
    fun onCartPaymentMethod(isBill : Boolean , moneyAmount : Int)
    fun onCartCoupon(quoteId : String , device : String , code : String)
    fun onCartCustomerSet()
    fun onCartCreate()
    fun onConfigStatusStore()
    fun onCartShippingMethod()
    fun onCartInfo()
    /**
     * The save step takes the quote id together with a comment, a push token and two card-payment
     * strings.
     */
    fun onSaveQuote(quoteId : String , comment : String ,
                    fcmToken : String , visa : String , visaData : String)

}
