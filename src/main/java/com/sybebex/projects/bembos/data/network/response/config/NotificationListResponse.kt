/*
 * Server notification list that extends BaseSessionResponse.
 */
package com.sybebex.projects.bembos.data.network.response.config

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.datasource.db.entities.NotificationEntity
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

/**
 * Items are parsed directly as the database entity type, and the list itself may be null.
 */
data class NotificationListResponse(
    @SerializedName("data")
    val `data`: List<NotificationEntity>? = null
): BaseSessionResponse()
