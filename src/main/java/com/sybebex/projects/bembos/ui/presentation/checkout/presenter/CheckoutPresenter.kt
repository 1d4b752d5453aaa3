/*
 * Declares the checkout operations that a presenter bound to an ICheckoutView must offer, covering
 * cart, coupon, shipping, payment, quote and customer steps. Every method returns Unit, so callers
 * get no value back from these calls.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.presenter

import com.sybebex.projects.bembos.ui.presentation.BasePresenter
import com.sybebex.projects.bembos.ui.presentation.checkout.models.PaymentBody
import com.sybebex.projects.bembos.ui.presentation.checkout.view.interfaces.ICheckoutView

interface CheckoutPresenter : BasePresenter<ICheckoutView> {
    fun configStatusStore(storeId: String)
    fun cartCoupon(quoteId: String, device: String, code: String)
    fun cartInfo(cartId: String)
    fun cartInfoExtras(cartId: String, notifications: String, storeId: String)
    fun cartShippingMethod(cartId: String, method: String)
    /**
     * The only operation with no arguments; every other one needs at least one identifier or code.
     */
    fun cartCreate()
    /**
     * The only operation that takes a structured PaymentBody; all others take plain strings.
     */
    fun cartPaymentMethod(cartId: String, paymentBody: PaymentBody)
    fun saveQuote(quoteId: String, comment: String, so: String, fcmToken: String, visa: String, visaData: String)
    fun cartCustomerSet(customerId: String, cartId: String, storeId: String)
    fun cartSetAdittionals(cartId: String, businessName: String, rucNumber: String, storeId: String)
}
