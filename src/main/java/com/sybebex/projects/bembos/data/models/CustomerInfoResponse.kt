/*
 * Gson model of the customer-info reply: the BaseResponse fields plus the customer details under
 * result.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataCustomerInfo

class CustomerInfoResponse : BaseResponse() {
    @SerializedName("result")
    val result: ResultDataCustomerInfo? = null
}
