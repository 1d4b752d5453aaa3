/*
 * Facebook login reply; like the plain login reply, it pairs the result object with a separate
 * top-level cartId string.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataCustomerLoginFacebook

class CustomerLoginFacebookResponse : BaseResponse() {
    @SerializedName("result")
    val result: ResultDataCustomerLoginFacebook? = null

    @SerializedName("cartId")
    val cartId: String? = null
}
