/*
 * Sign-up reply: the created customer sits under result, and a cartId string is read from its own
 * top-level key beside it.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataCustomerCreate

class CustomerCreateResponse : BaseResponse() {
    @SerializedName("result")
    val result: ResultDataCustomerCreate? = null
    @SerializedName("cartId")
    val cartId: String? = null
}
