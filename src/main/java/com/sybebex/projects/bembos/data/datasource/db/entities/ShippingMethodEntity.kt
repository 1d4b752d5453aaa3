/*
 * Shipping method that Gson reads from JSON through the SerializedName keys and Room stores in
 * shipping_method, keyed by code. The JSON key types fills the list types2, while types_2 fills
 * the string types.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "shipping_method")
class ShippingMethodEntity {

    @SerializedName("show_in_bot")
    var showInBot: Int?=null

    @SerializedName("types")
    var types2: List<TypeShippingMethod>?=null

    @SerializedName("carrier")
    var carrier: String?=null

    /**
     * Has no SerializedName, so Gson matches it by the field name isChecked.
     */
    var isChecked = false

    @SerializedName("name")
    var name:String?=null

    @SerializedName("title")
    var title:String?=null

    @SerializedName("types_2")
    var types: String? = null

    @SerializedName("code") @PrimaryKey
    var code: String = ""
}
