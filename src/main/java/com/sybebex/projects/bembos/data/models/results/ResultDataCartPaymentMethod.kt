package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName

/** Respuesta a seteo de metodo de pago. */
data class ResultDataCartPaymentMethod (
    @SerializedName("success") val success: Boolean? = null
)
