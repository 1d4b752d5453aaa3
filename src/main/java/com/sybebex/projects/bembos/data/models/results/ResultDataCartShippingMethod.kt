package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName

/** Respuesta a seteo de metodo de Envio. */
class ResultDataCartShippingMethod : ResultData(){
    /**
     * Read alongside the inherited error, and either one may be absent.
     */
    @SerializedName("success")
    val success: Boolean? = null
}
