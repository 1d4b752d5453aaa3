/*
 * Gson-mapped maintenance state: a notification message and an active flag that stays false when
 * absent.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName

class Maintenance {
    @SerializedName("notification_message") val notification_message: String? = null
    @SerializedName("active") val active: Boolean? = false
}
