/*
 * Store hours notice holding a message and an active flag; the flag stays false when the JSON
 * leaves its key out.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName

class StoreHours {
    @SerializedName("notification_message")
    val notification_message: String? = null

    @SerializedName("active")
    val active: Boolean? = false
}
