/*
 * Gson model of the customer-update reply: the BaseResponse fields plus the update outcome under
 * result.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataCustomerUpdate

class CustomerUpdateResponse : BaseResponse() {
    @SerializedName("result")
    val result: ResultDataCustomerUpdate? = null
}
