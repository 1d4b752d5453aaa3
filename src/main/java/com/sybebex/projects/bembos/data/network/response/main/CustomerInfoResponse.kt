/*
 * Carries a customer record, read from the JSON key "data", inside a session response.
 */
package com.sybebex.projects.bembos.data.network.response.main

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

/**
 * A missing or null "data" leaves data null, so callers must check it.
 */
data class CustomerInfoResponse (
    @SerializedName("data")
    val data :  DataCustomerInfo? = null
    ): BaseSessionResponse()
