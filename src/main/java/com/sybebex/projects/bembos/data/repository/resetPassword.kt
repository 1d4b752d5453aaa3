/*
 * Asks the server to reset the password for an email. It sends the address, the language and, when
 * one is stored, the session token with the environment's API key to customerResetPassword, and
 * returns the raw Retrofit response.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

import com.sybebex.projects.bembos.data.retrofit.IApiService
import retrofit2.Response

internal suspend fun resetPasswordRequest(   email: String, api: IApiService): Response<BaseSessionResponse>{

     val params = HashMap<String, Any>()
      params["email"] = email
    params["language"] = ConfigApp.instance.language

    if(PreferencesUtil.sessionToken != ""){
        params["session_token"] = PreferencesUtil.sessionToken
    }

    return api.customerResetPassword(ConfigApp.instance.environment.api_key,params)
}
