/*
 * Adds content, identifier and title text plus an isActive flag to ResultData; isActive starts as
 * "0" and keeps that value when the key is absent.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultData

class Block : ResultData() {

    @SerializedName("content")
    var content: String? = null
        private set

    @SerializedName("identifier")
    var identifier: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("is_active")
    val isActive: String = "0"
}
