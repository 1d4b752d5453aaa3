/*
 * Checkout callbacks extending IBase, covering coupons, quote items, payment methods, saving
 * shipping and payment choices, order creation and store lookups.
 */
package com.sybebex.projects.bembos.ui.interfaces

import com.sybebex.projects.bembos.ui.utils.InvoiceType

interface ICheckout : IBase {
    fun onQuoteCoupon(code: String, isApplied: Boolean)
    fun onQuoteItems(showLoader: Boolean)
    fun onPaymentMethods()
    fun onOrderSaveShipping(moneyAmount: String)
    fun onOrderSavePaymentMethod(
        paymentMethod: String,
        shippingMethod: String,
        notifications: Boolean,
        acceptDatTransfer: Boolean,
        ruc: String?,
        businessName: String?,
        dni: String?,
        invoiceType: InvoiceType,
        moneyAmount: String
    )

    /**
     * Takes the payment, notification and invoice arguments of onOrderSavePaymentMethod, but drops
     * moneyAmount and adds showLoader, visaApp and visaData.
     */
    fun onOrderCreate(
        showLoader: Boolean,
        paymentMethod: String,
        shippingMethod: String,
        notifications: Boolean,
        acceptDatTransfer: Boolean,
        ruc: String?,
        businessName: String?,
        dni: String?,
        invoiceType: InvoiceType,
        visaApp: String,
        visaData: String
    )

    fun onStoreAround(latitude: String, longitude: String)
    fun onStatusStore()
}
