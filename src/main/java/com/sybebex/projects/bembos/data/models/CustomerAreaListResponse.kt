/*
 * Area-list reply whose result key decodes straight into AreaEntity database entities, or stays
 * null.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.datasource.db.entities.AreaEntity

class CustomerAreaListResponse : BaseResponse() {
    @SerializedName("result")
    val result: List<AreaEntity>? = null
}
