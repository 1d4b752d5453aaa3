/*
 * Sends a profile update to the customer-update endpoint with the environment's API key. The map
 * takes nullable values so that empty password inputs are stored as null entries instead of empty
 * strings. The session token is added from preferences only when one is stored.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.main.CustomerInfoResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import retrofit2.Response

internal suspend fun customerUpdateRequest(
    firstname: String,
    lastname: String,
    email: String,
    numberDoc: String,
    typeDoc: Int,
    password: String,
    currentPassword: String,
    api: IApiService
): Response<CustomerInfoResponse> = api.customerUpdate(ConfigApp.instance.environment.api_key, HashMap<String, Any?>().apply {
    put("language", ConfigApp.instance.language)
    put("firstname", firstname)
    put("lastname", lastname)
    put("email", email)
    put("nro_doc", numberDoc)
    put("type_doc", typeDoc)
    // An empty password becomes null: "" maps to null, while "abc" is sent unchanged.
    // current_password below uses the same rule, written with the test reversed.
    put("password", if (password == "") null else password)
    put("current_password", if (currentPassword != "") currentPassword else null)

    if (PreferencesUtil.sessionToken != "")
        put("session_token", PreferencesUtil.sessionToken)
})
