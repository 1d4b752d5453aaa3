package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName

/** Respueta a setear customer a carrito. */
class ResultDataCartCustomerSet {
    /**
     * Does not extend ResultData, so an error key in this response is dropped.
     */
    @SerializedName("success")
    val success: Boolean? = null
}
