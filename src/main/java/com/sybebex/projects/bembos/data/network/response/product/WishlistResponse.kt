/*
 * Wraps a response whose data key holds wishlist entities, extending BaseSessionResponse. The data
 * field is nullable, so an absent key gives null.
 */
package com.sybebex.projects.bembos.data.network.response.product

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.datasource.db.entities.WishlistEntity
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class WishlistResponse(
    @SerializedName("data") val data: List<WishlistEntity>?
) : BaseSessionResponse()
