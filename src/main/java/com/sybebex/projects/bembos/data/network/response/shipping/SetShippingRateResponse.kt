/*
 * Gson reads the reply's data object into dataSetShippingRate, which is null when that key is
 * absent; the remaining fields are inherited from BaseSessionResponse.
 */
package com.sybebex.projects.bembos.data.network.response.shipping

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class SetShippingRateResponse(
    @SerializedName("data")
    val dataSetShippingRate: DataSetShippingRate?
) : BaseSessionResponse()
