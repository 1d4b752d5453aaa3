/*
 * Near-stores reply with two separate keys, result for general data and data for the StoreData
 * list; both are mutable and null when absent.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.data.StoreData
import com.sybebex.projects.bembos.data.models.results.ResultData

class CustomerNearStoresResponse : BaseResponse() {
    @SerializedName("result")
    var result: ResultData? = null
    @SerializedName("data")
    var data: List<StoreData>? = null
}
