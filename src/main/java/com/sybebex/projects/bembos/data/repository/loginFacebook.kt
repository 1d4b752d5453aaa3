/*
 * Builds the request map for a Facebook sign-in from the caller's profile fields and access token,
 * plus the language, currency, push token and device type read from app config and preferences. It
 * then sends the map with the environment's API key to customerLoginFb and returns the raw
 * Retrofit response for the caller to check.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.auth.LoginResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper

import retrofit2.Response

internal suspend fun loginFacebookRequest(firstname: String,
                                         lastname: String,
                                         email: String,
                                         facebookId: String,
                                         token: String,
                                         api: IApiService): Response<LoginResponse>{

    val params = HashMap<String, Any>()
    params["firstname"] = firstname
    params["lastname"] = lastname
    params["email"] = email
    params["facebook_id"] = facebookId
    params["token"] = token
    params["language"] = ConfigApp.instance.language
    // All three currency codes carry the same configured currency value.
    params["base_currency_code"] = ConfigApp.instance.currency
    params["store_currency_code"] = ConfigApp.instance.currency
    params["global_currency_code"] = ConfigApp.instance.currency
    params["fcm_token"] = PreferencesUtil.tokenFcm
    params["device"] = if(ValidatorHelper.isGooglePlayServicesAvailable(BembosApp.instance.applicationContext))"android" else "huawei"

    // Omitted while the stored session token is empty, so the key only appears once a token has
    // been saved.
    if(PreferencesUtil.sessionToken != ""){
        params["session_token"] = PreferencesUtil.sessionToken
    }

    return api.customerLoginFb(ConfigApp.instance.environment.api_key,params)
}
