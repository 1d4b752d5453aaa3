/*
 * Holds the string labels for analytics events, grouped by item, cart, payment, sign-in and
 * currency, plus a shortcut to the Firebase Analytics instance for a context.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

object TrackerHelper {
    object Action{
        const val ITEM_CATEGORY = "CATEGORY"
        const val ITEM_PRODUCT = "PRODUCT"

        const val CART_ADD_PRODUCT = "ADD-PRODUCT"
        const val CART_REMOVE_PRODUCT = "REMOVE-PRODUCT"

        const val PURCHASE_CASH = "CASH"
        const val PURCHASE_MASTERCARD = "MASTERCARD"
        const val PURCHASE_POS_MASTERCARD = "POS-MASTERCARD"
        const val PURCHASE_POS_VISA = "POS-VISA"
        const val PURCHASE_VISA_NET = "VISA-NET"

        const val REGISTER = "REGISTERED-USER"
        const val REGISTER_EMAIL = "REGISTER-EMAIL"
        const val LOGIN_EMAIL = "LOGIN-EMAIL"
        const val LOGIN_FACEBOOK = "LOGIN-FACEBOOK"
        const val LOGIN_GOOGLE = "LOGIN-GOOGLE"

        /**
         * ISO 4217 code for the Peruvian sol.
         */
        const val CURRENCY = "PEN"
    }

    /**
     * FirebaseAnalytics.getInstance returns the same shared instance on every call, so callers
     * need not cache it.
     */
    fun getFirebaseAnalyticsInstance(context: Context): FirebaseAnalytics
            = FirebaseAnalytics.getInstance(context)
}
