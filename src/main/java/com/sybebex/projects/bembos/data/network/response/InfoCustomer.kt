/*
 * Describes a customer profile that Gson reads from a JSON object. Every property is nullable with
 * a null default, so a missing key yields null instead of failing the parse. The data class also
 * supplies equality and copy.
 */
package com.sybebex.projects.bembos.data.network.response

import com.google.gson.annotations.SerializedName

/**
 * Dates such as created_at and date_of_birth stay raw strings, and coded values such as gender,
 * type_doc and group_id stay plain integers, so callers must parse or interpret them;
 * accept_data_transfer keeps its JSON spelling as the Kotlin name.
 */
data class InfoCustomer (
    @SerializedName("created_at")             val createdAt: String? = null,
    @SerializedName("default_billing")        val defaultBilling: Int? = null,
    @SerializedName("default_shipping")       val defaultShipping: Int? = null,
    @SerializedName("email")                  val email: String? = null,
    @SerializedName("entity_id")              val entityId: Int? = null,
    @SerializedName("firstname")              val firstname: String? = null,
    @SerializedName("gender")                 val gender: Int? = null,
    @SerializedName("group_id")               val groupId: Int? = null,
    @SerializedName("is_active")              val isActive: Boolean? = null,
    @SerializedName("lastname")               val lastname: String? = null,
    @SerializedName("nro_doc")                val nroDoc: String? = null,
    @SerializedName("picture")                val picture: String? = null,
    @SerializedName("points")                 val points: Int? = null,
    @SerializedName("type_doc")               val typeDoc: Int? = null,
    @SerializedName("notifications")          val notifications: Int? = null,
    @SerializedName("accept_data_transfer")   val accept_data_transfer: Int? = null,
    @SerializedName("date_of_birth")          val dateOfBirth: String? = null,
    @SerializedName("web_phone")              val webPhone: String? = null
)
