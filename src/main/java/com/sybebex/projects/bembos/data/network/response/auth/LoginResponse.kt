/*
 * Login reply with its payload under "data" and the integer force_account_validation value, plus
 * the fields from BaseSessionResponse.
 */
package com.sybebex.projects.bembos.data.network.response.auth

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class LoginResponse(
    @SerializedName("data")
    val data: DataLogin? = null,
    @SerializedName("force_account_validation")
    val forceAccountValidation: Int?,
) : BaseSessionResponse()
