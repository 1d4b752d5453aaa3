/*
 * Sends the account registration request and returns the raw Retrofit response wrapping a login
 * payload. Caller fields are copied into a map and boolean choices become 1 or 0 flags. Currency,
 * language, the FCM token and the session token come from shared config and preferences.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.auth.LoginResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import retrofit2.Response

internal suspend fun customerCreateRequest(
    email: String,
    firstname: String,
    lastname: String,
    password: String,
    confirmPassword: String,
    typeDoc: Int,
    nroDoc: String,
    phone: String,
    notify: Boolean,
    optinTransfer: Boolean,
    api: IApiService
): Response<LoginResponse> = api.customerCreate(ConfigApp.instance.environment.api_key, HashMap<String, Any>().apply {
    put("language", ConfigApp.instance.language)
    put("email", email)
    put("firstname", firstname)
    put("lastname", lastname)
    put("password", password)
    put("confirm_password", confirmPassword)
    put("type_doc", typeDoc)
    put("nro_doc", nroDoc)
    put("web_phone", phone)
    // Both currency codes take the same configured currency value.
    put("base_currency_code", ConfigApp.instance.currency)
    put("store_currency_code", ConfigApp.instance.currency)
    // Terms acceptance is sent as 1 on every call, and no argument changes it.
    put("term_conditions", 1)
    // For example, notify = true sends notifications = 1, and false sends 0; accept_data_transfer
    // follows the same rule.
    put("notifications", if (notify) 1 else 0)
    put("accept_data_transfer", if (optinTransfer) 1 else 0)
    put("fcm_token", PreferencesUtil.tokenFcm)
    // The device value depends on whether Google Play services are available: if they are,
    // "android" is sent, otherwise "huawei".
    put("device", if (ValidatorHelper.isGooglePlayServicesAvailable(BembosApp.instance.applicationContext)) "android" else "huawei")

    if (PreferencesUtil.sessionToken != "")
        put("session_token", PreferencesUtil.sessionToken)
})
