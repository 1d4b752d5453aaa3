/*
 * Payment method stored by Room and filled by Gson from the JSON keys code, available_in_app,
 * sort_order and title.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "payment_method")
class PaymentMethodEntity {
    @SerializedName("code")
    @PrimaryKey
    var code: String = ""

    @SerializedName("available_in_app")
    var availableInApp: String? = null

    @SerializedName("sort_order")
    var sortOrder: String? = null

    @SerializedName("title")
    var title: String? = null

    /**
     * Room ignores this field, so the selection flag is not stored and is false on every instance
     * Room loads.
     */
    @Ignore
    var isChecked = false
}
