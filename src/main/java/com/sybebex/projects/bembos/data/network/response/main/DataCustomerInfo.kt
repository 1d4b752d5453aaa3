/*
 * Maps a customer's profile JSON object onto Kotlin properties, with Gson matching each snake_case
 * key through its SerializedName annotation. Every value is nullable and defaults to null, so
 * absent keys leave gaps rather than failing.
 */
package com.sybebex.projects.bembos.data.network.response.main

import com.google.gson.annotations.SerializedName

/**
 * Dates such as created_at and date_of_birth stay as raw strings, not parsed values. The
 * notifications and accept_data_transfer flags arrive as Int while is_active is a Boolean. The
 * accept_data_transfer property keeps its JSON spelling.
 */
data class DataCustomerInfo(
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("default_billing")
    val defaultBilling: Int? = null,
    @SerializedName("default_shipping")
    val defaultShipping: Int? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("entity_id")
    val entityId: Int? = null,
    @SerializedName("firstname")
    val firstname: String? = null,
    @SerializedName("group_id")
    val groupId: Int? = null,
    @SerializedName("is_active")
    val isActive: Boolean? = null,
    @SerializedName("lastname")
    val lastname: String? = null,
    @SerializedName("nro_doc")
    val nroDoc: String? = null,
    @SerializedName("points")
    val points: Int? = null,
    @SerializedName("type_doc")
    val typeDoc: Int? = null,
    @SerializedName("notifications")
    val notifications: Int? = null,
    @SerializedName("accept_data_transfer")
    val accept_data_transfer: Int? = null,
    @SerializedName("date_of_birth")
    val dateOfBirth: String? = null,
    @SerializedName("web_phone")
    val webPhone: String? = null,
)
