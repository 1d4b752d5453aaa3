/*
 * Gson model of the address-list reply, whose result key holds the addresses; the field stays null
 * when the key is absent.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.data.Address
import java.util.ArrayList

class CustomerAddressListResponse : BaseResponse() {
    @SerializedName("result")
    val result: ArrayList<Address>? = null
}
