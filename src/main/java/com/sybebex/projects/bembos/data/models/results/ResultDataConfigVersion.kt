/*
 * Holds the "version" string, which is null when the key is missing.
 */
package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName

class ResultDataConfigVersion: ResultData() {
    @SerializedName("version")
    val version: String? = null
}
