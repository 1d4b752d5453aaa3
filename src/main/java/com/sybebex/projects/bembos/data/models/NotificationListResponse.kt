/*
 * Extends BaseResponse with a nullable notification list read from the JSON key result, left null
 * when absent.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.data.NotificationData

class NotificationListResponse : BaseResponse() {
    @SerializedName("result")
    var result: List<NotificationData>? = null
}
