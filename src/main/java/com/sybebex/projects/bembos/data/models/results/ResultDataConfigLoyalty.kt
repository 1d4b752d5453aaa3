/*
 * Loyalty section of the configuration reply, holding LoyaltyEntity categories under "categories"
 * and a Points object under "points". It also has its own inherited error field.
 */
package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.datasource.db.entities.LoyaltyEntity
import com.sybebex.projects.bembos.data.models.data.Points

class ResultDataConfigLoyalty : ResultData(){
    @SerializedName("categories")
    var categories: List<LoyaltyEntity>? = null
    @SerializedName("points")
    var points: Points? = null
}
