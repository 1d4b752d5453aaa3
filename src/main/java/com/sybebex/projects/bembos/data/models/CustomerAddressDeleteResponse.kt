/*
 * Gson model of the address-delete reply: the BaseResponse fields plus the outcome read from the
 * result key.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataAddressDelete

class CustomerAddressDeleteResponse : BaseResponse() {
    @SerializedName("result")
    val result: ResultDataAddressDelete? = null
}
