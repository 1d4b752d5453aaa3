/*
 * Holds one version string for each mobile platform, as parsed from JSON.
 */
package com.sybebex.projects.bembos.data.network.response.config

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so a missing key leaves its field null.
 */
data class Version (
    @SerializedName("android")
    val android: String? = null,
    @SerializedName("ios")
    val ios: String? = null
)
