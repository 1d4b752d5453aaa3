/*
 * Gson-mapped minimum-amount rule: an active flag held as Int, the amount as text, a description
 * and an error message.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName

data class MinimumAmount(

        @SerializedName("active") val active: Int? = null,
        @SerializedName("amount") val amount: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("error_message") val errorMessage: String? = null
)
