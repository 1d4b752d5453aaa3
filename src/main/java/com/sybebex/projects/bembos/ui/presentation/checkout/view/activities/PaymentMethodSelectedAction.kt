/*
 * Handles a payment method pick: it stores the code and name on the activity, saves them to
 * preferences, logs two analytics events and then applies the method. setPaymentMethod runs last,
 * so it reads the fields already updated.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import android.os.Bundle
import android.util.Log

import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper

internal class PaymentMethodSelectedAction(
    private val activity: CheckoutActivity): (String, String)->Unit {
    override fun invoke(code: String, name: String) {
        activity.methodBuyingCode = code
        activity.methodBuyingName = name
        Log.v("CHECKOUT", "methodBuyingCode: ${activity.methodBuyingCode}  - methodBuyingName: ${activity.methodBuyingName}")
        // An empty code leaves the previously saved preference values untouched.
        if(activity.methodBuyingCode != "") {
            PreferencesUtil.customerPaymentMethodCode = activity.methodBuyingCode
            PreferencesUtil.customerPaymentMethodName = activity.methodBuyingName
        }

        // The logged value is "-" when the name is empty and the code otherwise; for example, name
        // "" gives "-" even if the code is set.
        AnalyticsHelper.logCheckout(
            firebaseAnalytics = activity.firebaseAnalytics,
            flow = "Checkout",
            section = "Método de pago",
            subSection = "Selecciona tu método de pago",
            action = "click_button",
            value = if(activity.methodBuyingName == "") "-" else activity.methodBuyingCode)

        val bundle = Bundle()
        bundle.putString("value", activity.methodBuyingCode)
        AnalyticsHelper.logEvent(activity.firebaseAnalytics,"add_payment_info", bundle)

        activity.setPaymentMethod()
    }
}
