/*
 * Builds the request map for an email-and-password login and sends it with the environment's API
 * key to customerLogin. It hands back the raw Retrofit response, so callers must check its status
 * and body themselves.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.auth.LoginResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper

import retrofit2.Response

internal suspend fun loginRequest(email: String,
                                 password: String,
                                 api: IApiService): Response<LoginResponse>{

     val params = HashMap<String, Any>()
     params["email"] = email
    params["password"] = password
    params["language"] = ConfigApp.instance.language
    params["fcm_token"] = PreferencesUtil.tokenFcm
    // Reports "android" when Google Play Services are available on this device, otherwise
    // "huawei".
    params["device"] = if (ValidatorHelper.isGooglePlayServicesAvailable(BembosApp.instance.applicationContext)){
        "android"
    }else{
        "huawei"
    }

    // The session_token key is sent only while the stored token is non-empty.
    if(PreferencesUtil.sessionToken != ""){
        params["session_token"] = PreferencesUtil.sessionToken
    }

    return api.customerLogin(ConfigApp.instance.environment.api_key,params)
}
