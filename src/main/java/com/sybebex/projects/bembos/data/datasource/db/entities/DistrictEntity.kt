package com.sybebex.projects.bembos.data.datasource.db.entities

import com.google.gson.annotations.SerializedName

/**
 * Placeholder defaults remain when the JSON lacks "code" or "name".
 */
class DistrictEntity {

    @SerializedName("code")
    var code: String = "code"
    @SerializedName("name")
    var name: String = "name"


}
