/*
 * Carries a token's id, owner id and expiry as nullable strings, which Gson fills from the
 * matching JSON keys.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

data class TokenizationToken(
    @SerializedName("expireOn") var expireOn: String? = null,
    @SerializedName("ownerId") var ownerId: String? = null,
    @SerializedName("tokenId") var tokenId: String? = null
)
