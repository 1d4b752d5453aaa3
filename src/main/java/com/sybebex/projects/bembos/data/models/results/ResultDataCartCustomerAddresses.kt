package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName

/** Respuesta a seleccionar direccion. */
data class ResultDataCartCustomerAddresses (
    @SerializedName("message") val message: String? = null
)
