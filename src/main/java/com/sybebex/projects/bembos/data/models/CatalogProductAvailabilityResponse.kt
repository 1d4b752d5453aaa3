/*
 * Gson response that adds a nullable ResultDataCatalogProductAvailability under "result" to the
 * inherited error_code and status fields, left null when absent.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataCatalogProductAvailability

class CatalogProductAvailabilityResponse : BaseResponse() {

    @SerializedName("result")
    var result: ResultDataCatalogProductAvailability? = null
}
