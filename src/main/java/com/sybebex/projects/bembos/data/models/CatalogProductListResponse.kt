/*
 * Gson response that adds a nullable ResultDataCatalogProductList under "result" to the inherited
 * error_code and status fields, null when absent.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataCatalogProductList

class CatalogProductListResponse : BaseResponse() {

    @SerializedName("result")
    var result: ResultDataCatalogProductList? = null
}
