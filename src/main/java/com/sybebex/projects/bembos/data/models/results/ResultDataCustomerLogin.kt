/*
 * Gson parses a customer login response into this ResultData subclass, reading the same keys as
 * ResultDataCustomerInfo, including login_token and a nested loyalty object.
 */
package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.data.Loyalty

/**
 * Properties are vals initialised to null, and Gson writes them by reflection. Any key absent from
 * the JSON keeps its null default, so callers must null-check each one.
 */
class ResultDataCustomerLogin : ResultData() {
    @SerializedName("customer_id") val customerId : String? = null
    @SerializedName("increment_id") val incrementId: String? = null
    @SerializedName("store_id") val storeId : String? = null
    @SerializedName("website_id") val websiteId : String? = null
    @SerializedName("bembos_nrodoc") val bembos_nrodoc : String? = null
    @SerializedName("bembos_tipodoc") val bembos_tipodoc : String? = null
    @SerializedName("email") val email : String? = null
    @SerializedName("firstname") val firstname : String? = null
    @SerializedName("group_id") val group_id : String? = null
    @SerializedName("lastname") val lastname : String? = null
    @SerializedName("notifications") val notifications : String? = null
    @SerializedName("term_conditions") val term_conditions : String? = null
    @SerializedName("visanetperu_token") val visanetperu_token : String? = null
    @SerializedName("login_token") val login_token : String? = null
    @SerializedName("loyalty") val loyalty : Loyalty? = null
}
