/*
 * Region directory reply whose result key decodes straight into RegionEntity database entities, or
 * stays null when missing.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.datasource.db.entities.RegionEntity

class DirectoryRegionListResponse : BaseResponse() {
    @SerializedName("result")
    val result: List<RegionEntity>? = null
}
