/*
 * Loyalty-point settings that Gson fills from a configuration response.
 */
package com.sybebex.projects.bembos.data.network.response.config

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable strings, so callers must parse any numbers or dates themselves.
 */
data class LoyaltyPoint(
    @SerializedName("earn_for_firstbuy")
    val earnForFirstbuy: String?=null,
    @SerializedName("earn_for_recommend")
    val earnForRecommend: String?=null,
    @SerializedName("expiration_date")
    val expirationDate: String?=null
)
