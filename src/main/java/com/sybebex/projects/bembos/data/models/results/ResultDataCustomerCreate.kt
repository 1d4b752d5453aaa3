/*
 * Adds a "result" string to the inherited error field; it is null when absent.
 */
package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName

class ResultDataCustomerCreate  : ResultData(){
    @SerializedName("result")
    val result: String? = null
}
