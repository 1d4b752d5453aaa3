/*
 * Adds the JSON "cartId" string to the inherited error field; either one stays null when its key
 * is absent.
 */
package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName

/** Respuesta a crear carrito. */
class ResultDataCartCreateResponse : ResultData() {
    @SerializedName("cartId")
    val cartId: String? = null
}
