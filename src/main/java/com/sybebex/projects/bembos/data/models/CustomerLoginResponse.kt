/*
 * Login reply that pairs the logged-in customer data under result with a separate top-level cartId
 * string.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataCustomerLogin

class CustomerLoginResponse : BaseResponse(){
    @SerializedName("cartId")
    val cartId: String? = null
    @SerializedName("result")
    val result: ResultDataCustomerLogin? = null
}
