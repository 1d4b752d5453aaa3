/*
 * Sends the same email, language and optional session token body as resetPasswordRequest to the
 * same customerResetPassword endpoint with the environment's API key. It returns the raw Retrofit
 * response for the caller to inspect.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

import com.sybebex.projects.bembos.data.retrofit.IApiService
import retrofit2.Response

internal suspend fun resetPasswordAccountRequest(   email: String, api: IApiService): Response<BaseSessionResponse>{

     val params = HashMap<String, Any>()
      params["email"] = email
    params["language"] = ConfigApp.instance.language

    if(PreferencesUtil.sessionToken != ""){
        params["session_token"] = PreferencesUtil.sessionToken
    }

    return api.customerResetPassword(ConfigApp.instance.environment.api_key,params)
}
