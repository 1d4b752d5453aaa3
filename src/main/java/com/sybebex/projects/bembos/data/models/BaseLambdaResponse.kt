/*
 * Gson base model whose "result" boolean stays false when the key is absent.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName

open class BaseLambdaResponse() {
    @SerializedName("result")
    val result: Boolean = false
}
