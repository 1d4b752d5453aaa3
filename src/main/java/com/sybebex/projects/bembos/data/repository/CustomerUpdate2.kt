/*
 * Sends a fuller profile update to the same customer-update endpoint used by
 * customerUpdateRequest, adding phone, birth date and consent flags. Empty password and birth-date
 * strings become null entries, and booleans become 1 or 0 flags. Language and an optional session
 * token come from config and preferences.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.main.CustomerInfoResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import retrofit2.Response

internal suspend fun customerUpdate2Request(
    firstname: String,
    lastname: String,
    email: String,
    numberDoc: String,
    typeDoc: Int,
    password: String,
    currentPassword: String,
    webPhone: String,
    dateBirth: String,
    notify: Boolean,
    optinTransfer: Boolean,
    api: IApiService
): Response<CustomerInfoResponse> = api.customerUpdate(ConfigApp.instance.environment.api_key, HashMap<String, Any?>().apply {
    put("language", ConfigApp.instance.language)
    put("firstname", firstname)
    put("lastname", lastname)
    put("email", email)
    put("nro_doc", numberDoc)
    put("type_doc", typeDoc)
    put("password", if (password == "") null else password)
    put("current_password", if (currentPassword == "") null else currentPassword)
    // Unlike the password and birth-date fields, an empty phone is sent as an empty string, not as
    // null.
    put("web_phone", webPhone)
    // An empty dateBirth is stored as null, and any other value is passed through unchanged.
    put("date_of_birth", if (dateBirth != "") dateBirth else null)
    // For example, notify = false sends notifications = 0 and optinTransfer = true sends
    // accept_data_transfer = 1.
    put("notifications", if (notify) 1 else 0)
    put("accept_data_transfer", if (optinTransfer) 1 else 0)

    if (PreferencesUtil.sessionToken != "")
        put("session_token", PreferencesUtil.sessionToken)
})
