/*
 * Gson maps an address-creation reply onto this: the new address under "data", plus
 * BaseSessionResponse fields.
 */
package com.sybebex.projects.bembos.data.network.response.shipping

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class CustomerAddressCreateResponse (
    @SerializedName("data")
    val data: DataAddressCreate?
): BaseSessionResponse()
