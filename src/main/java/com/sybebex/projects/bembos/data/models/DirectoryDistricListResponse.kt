/*
 * District directory reply whose result key decodes straight into DistrictEntity database
 * entities, or stays null when missing.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.datasource.db.entities.DistrictEntity

class DirectoryDistricListResponse : BaseResponse() {
   @SerializedName("result")
   val result: List<DistrictEntity>? = null
}
