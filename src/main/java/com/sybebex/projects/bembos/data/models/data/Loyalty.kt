/*
 * Gson-mapped loyalty record: a category id, a Facebook share URL and a point count.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName

class Loyalty {

    @SerializedName("category_id") val categoryId: String? = null
    @SerializedName("url_share_fb") val urlShareFb: String? = null
    @SerializedName("my_points") val myPoints: Int? = 0
}
