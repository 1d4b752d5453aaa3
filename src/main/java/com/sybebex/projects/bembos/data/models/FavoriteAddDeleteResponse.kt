/*
 * Gson model of the favorite add or delete reply: the BaseResponse fields plus the outcome under
 * result.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.results.ResultDataAddDeleteFavorite

class FavoriteAddDeleteResponse : BaseResponse() {
    @SerializedName("result")
    val result: ResultDataAddDeleteFavorite? = null
}
