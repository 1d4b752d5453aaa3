/*
 * Builds the request map for a Google sign-in from the caller's name, email and token, plus the
 * language, currency, push token and device type taken from config and preferences. It sends the
 * map with the environment's API key to customerLoginGoogle and returns the raw Retrofit response.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.auth.LoginResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper

import retrofit2.Response

internal suspend fun loginGoogleRequest(firstname: String,
                       lastname: String,
                       email: String,
                       token: String,
                       api: IApiService): Response<LoginResponse>{

     val params = HashMap<String, Any>()
      params["language"] = ConfigApp.instance.language
    params["firstname"] = firstname
    params["lastname"] = lastname
    params["email"] = email
    params["token"] = token
    params["language"] = ConfigApp.instance.language
    // Base, store and global currency codes all take the one configured currency, as in the
    // Facebook request.
    params["base_currency_code"] = ConfigApp.instance.currency
    params["store_currency_code"] = ConfigApp.instance.currency
    params["global_currency_code"] = ConfigApp.instance.currency
    params["fcm_token"] = PreferencesUtil.tokenFcm
    // Device is "android" when Google Play Services are available, otherwise "huawei".
    params["device"] = if (ValidatorHelper.isGooglePlayServicesAvailable(BembosApp.instance.applicationContext)){
        "android"
    }else{
        "huawei"
    }

    if(PreferencesUtil.sessionToken != ""){
        params["session_token"] = PreferencesUtil.sessionToken
    }

    return api.customerLoginGoogle(ConfigApp.instance.environment.api_key,params)
}
