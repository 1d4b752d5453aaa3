/*
 * Pairs a block id with a store id; each is null when absent from JSON.
 */
package com.sybebex.projects.bembos.data.network.response.auth

import com.google.gson.annotations.SerializedName

data class BlockStore(
    @SerializedName("block_id")
    val blockId: Int? = null,
    @SerializedName("store_id")
    val storeId: Int? = null,
)
