/*
 * Gson maps one content block's JSON object onto these nullable fields, so any key the server
 * leaves out stays null.
 */
package com.sybebex.projects.bembos.data.network.response.auth

import com.google.gson.annotations.SerializedName

data class BlockData(
    @SerializedName("block_id")
    val blockId: Int? = null,
    @SerializedName("block_store")
    val blockStore: BlockStore? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("identifier")
    val identifier: String? = null,
    @SerializedName("title")
    val title: String? = null
)
