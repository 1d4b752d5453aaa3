/*
 * Gson model of the address-register reply: the BaseResponse fields plus the created-address data
 * under result.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataAddressCreate

class CustomerAddressRegisterResponse : BaseResponse() {
    @SerializedName("result")
    val result: ResultDataAddressCreate? = null
}
