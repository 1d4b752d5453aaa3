/*
 * Wraps the startup configuration under the JSON key "data" and extends BaseSessionResponse; data
 * stays null when that key is absent.
 */
package com.sybebex.projects.bembos.data.network.response.config

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class AppInitResponse(
    @SerializedName("data") val data: AppInitData? = null,
) : BaseSessionResponse()
