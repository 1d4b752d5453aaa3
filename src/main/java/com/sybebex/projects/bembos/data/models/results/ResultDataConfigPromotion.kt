/*
 * Wraps the promotion list, read from the Spanish JSON key "promociones", as PromotionEntity
 * items. The list is null when the key is absent.
 */
package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.datasource.db.entities.PromotionEntity

class ResultDataConfigPromotion : ResultData() {
    @SerializedName("promociones")
    val promociones: List<PromotionEntity>? = null
}
