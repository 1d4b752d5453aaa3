/*
 * Gson model of a session response whose "data" list is parsed straight into PaymentMethodEntity
 * objects, the database entity type, with no separate transfer class in between.
 */
package com.sybebex.projects.bembos.data.network.response.quote

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.datasource.db.entities.PaymentMethodEntity
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class PaymentMethodResponse(
    @SerializedName("data")
    val data: List<PaymentMethodEntity>? = null
) : BaseSessionResponse()
