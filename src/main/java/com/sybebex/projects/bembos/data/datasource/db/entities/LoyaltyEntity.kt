/*
 * Loyalty entry parsed from JSON by Gson and stored by Room in the loyalty table.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "loyalty")
class LoyaltyEntity {
    /**
     * The JSON key group_id feeds the primary key, which Room stores in column rule_id.
     */
    @SerializedName("group_id") @PrimaryKey @ColumnInfo(name = "rule_id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("category_id")
    var categoryID: String? = null

    /**
     * Kept as a string exactly as received and never parsed into a number.
     */
    @SerializedName("points")
    var points: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("msg_benefits")
    var msg_benefits: String? = null

    @SerializedName("multiplier_points")
    var multiplier_points: Double? = null

    @SerializedName("price_shipping")
    var price_shipping: Double? = null
}
