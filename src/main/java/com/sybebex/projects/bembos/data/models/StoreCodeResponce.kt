/*
 * Reply whose result key carries a StoreCode; result stays null when the key is missing.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.data.StoreCode

class StoreCodeResponce : BaseResponse() {
    @SerializedName("result")
    val result: StoreCode? = null
}
