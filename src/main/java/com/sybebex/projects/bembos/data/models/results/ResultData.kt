/*
 * Base for the response classes: subclasses inherit the optional "error" string, which is null
 * when absent.
 */
package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName

open class ResultData {
    @SerializedName("error")
    val error: String? = null
}
