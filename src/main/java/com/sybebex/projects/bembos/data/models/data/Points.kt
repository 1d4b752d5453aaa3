/*
 * Mutable holder that Gson fills from the earn_for_firstbuy, earn_for_recommend and
 * expiration_date keys. Any key that is missing leaves its property null.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName

class Points {
    @SerializedName("earn_for_firstbuy")
    var earnForFirstbuy : String? = null
    @SerializedName("earn_for_recommend")
    var earnForRecommend : String? = null
    @SerializedName("expiration_date")
    var expirationDate : String? = null
}
