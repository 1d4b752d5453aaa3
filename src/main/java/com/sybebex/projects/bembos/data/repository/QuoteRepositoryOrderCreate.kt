/*
 * Builds the order-creation request body from checkout choices, the stored customer or guest
 * identity, and invoice data, then posts it with the environment API key. Login state decides both
 * where the email and name come from and the is_guest flag. Optional invoice fields fall back to
 * empty strings, so the nested invoice map always carries all four keys.
 */
package com.sybebex.projects.bembos.data.repository

import android.content.Context

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.utils.InvoiceType

import retrofit2.Response

suspend fun QuoteRepository.orderCreate(
    paymentMethod: String,
    shippingMethod: String,
    notifications: Boolean,
    acceptDatTransfer: Boolean,
    comment: String,
    visaApp: String,
    visaData: String,
    brower: String,
    ruc: String?,
    dni: String?,
    businessName: String?,
    invoiceType: InvoiceType,
    coupons: List<String>,
    originalShippingAmount: String,
): Response<BaseSessionResponse> {
    return api.orderCreate(ConfigApp.instance.environment.api_key, hashMapOf<String, Any?>().apply {
        put("language", ConfigApp.instance.language)
        val context: Context = BembosApp.instance.applicationContext
        // The device is "android" when Google Play Services is available on this device, otherwise
        // "huawei".
        put(
            "device",
            if (ValidatorHelper.isGooglePlayServicesAvailable(context)) "android" else "huawei"
        )
        when {
            // Logged-in users send their stored email and a name joined with one space (for
            // example "Ana" and "Ruiz" give "Ana Ruiz"). Guests send the separately stored guest
            // email and full name.
            PreferencesUtil.isLogged() -> {
                put("email", PreferencesUtil.customerEmail)
                put(
                    "fullname",
                    "${PreferencesUtil.customerName} ${PreferencesUtil.customerLastname}"
                )
            }
            else -> {
                put("email", PreferencesUtil.guestEmail)
                put("fullname", PreferencesUtil.guestFullname)
            }
        }
        put("payment_method", paymentMethod)
        put("shipping_method", shippingMethod)
        // Terms acceptance is always sent as 1 and is not a parameter of this method.
        put("terms_conditions", 1)
        put("notifications", notifications)
        put("accept_data_transfer", acceptDatTransfer)
        put("comment", comment)
        // The is_guest flag is the inverse of the login check above: 0 when logged in, 1
        // otherwise.
        when {
            PreferencesUtil.isLogged() -> put("is_guest", 0)
            else -> put("is_guest", 1)
        }
        put("visa_app", visaApp)
        put("visa_data", visaData)
        put("fcm_token", PreferencesUtil.tokenFcm)
        put("browser", brower)
        put(
            "invoice", hashMapOf<String, Any?>(
                "ruc" to (ruc ?: ""),
                "dni" to (dni ?: ""),
                "business_name" to (businessName ?: ""),
                "type" to invoiceType.type
            )
        )
        put("coupon_list_ngr", coupons)
        put("current_shipping_amount", originalShippingAmount)
        // The session token is added only when a non-empty one is stored.
        if (PreferencesUtil.sessionToken != "")
            put("session_token", PreferencesUtil.sessionToken)
    })
}
