/*
 * Room row for the district table, filled from JSON by Gson and keyed by code.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "district")
class DistrictEntity {

    @SerializedName("code") @PrimaryKey
    var code: String = "code"
    @SerializedName("name")
    var name: String = "name"


}
