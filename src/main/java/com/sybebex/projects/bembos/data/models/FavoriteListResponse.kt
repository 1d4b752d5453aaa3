/*
 * Favorites reply whose result key holds only a list of integers, null when absent.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class FavoriteListResponse : BaseResponse() {
    @SerializedName("result")
    val result: ArrayList<Int>? = null
}
