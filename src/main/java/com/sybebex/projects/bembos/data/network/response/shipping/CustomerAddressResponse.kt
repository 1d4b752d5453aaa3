/*
 * Gson maps a reply's "data" array straight onto AddressEntity objects; the list stays null when
 * absent.
 */
package com.sybebex.projects.bembos.data.network.response.shipping

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.datasource.db.entities.AddressEntity
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class CustomerAddressResponse(
    @SerializedName("data")
    val data: List<AddressEntity>? = null
): BaseSessionResponse()
