/*
 * Gson response that adds a nullable ResultDataCartCustomerAddresses result, plus nullable
 * status_code and store_code. These are separate from the inherited error_code and status.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataCartCustomerAddresses

class CartCustomerAddressesResponse : BaseResponse() {
    @SerializedName("result")
    var result: ResultDataCartCustomerAddresses? = null

    @SerializedName("status_code")
    var statusCode: Int? = null

    @SerializedName("store_code")
    var storeCode: String? = null
}
