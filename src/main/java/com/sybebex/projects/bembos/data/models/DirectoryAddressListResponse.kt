/*
 * Address directory reply whose result key decodes straight into AddressEntity database entities,
 * or stays null when missing.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.datasource.db.entities.AddressEntity

class DirectoryAddressListResponse : BaseResponse() {
    @SerializedName("result")
    val result: List<AddressEntity>? = null
}
