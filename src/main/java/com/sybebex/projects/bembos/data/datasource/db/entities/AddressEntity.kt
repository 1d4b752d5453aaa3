package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "Address")
class AddressEntity {
    @PrimaryKey
    var id: Int = 0
    @ColumnInfo(name = "complete_address") var completeAddress: String? = null
    @ColumnInfo(name = "country_id") var countryId: String? = null
    @ColumnInfo(name = "default_billing") var defaultBilling: Boolean? = null
    @ColumnInfo(name = "default_shipping") var defaultShipping: Boolean? = null
    @ColumnInfo(name = "district_id") var districtId: String? = null
    var firstname: String? = null
    var lastname: String? = null
    @ColumnInfo(name = "num_doc") var numDoc: String? = null
    @ColumnInfo(name = "place_text") var placeText: String? = null
    var place: Int? = null
    var point: String? = null
    var reference: String? = null
    @ColumnInfo(name = "region_id") var regionId: Int? = null
    /**
     * The shipping amount is stored as text, as received, not as a number.
     */
    @ColumnInfo(name = "shipping_amount") var shippingAmount: String? = null
    @ColumnInfo(name = "store_id") var storeId: Int? = null
    @ColumnInfo(name = "store_code") var storeCode: String? = null
    @ColumnInfo(name = "store_message") var storeMessage: String? = null
    @ColumnInfo(name = "store_name") var storeName: String? = null
    var street: String? = null
    var telephone: String? = null
    /**
     * typeDoc has no ColumnInfo, so its column is named typeDoc, unlike its snake_case neighbours.
     */
    var typeDoc: Int? = null

    // UI state only
    @Ignore var isChecked = false
    /**
     * Like isChecked, this is not stored, so each address read from the table starts unchecked and
     * collapsed.
     */
    @Ignore var isExpanded = false
}
