/*
 * Adds the JSON "addressId" string to the inherited error field; either one stays null when its
 * key is absent.
 */
package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName

/** Respuesta a agregar dirección. */
class ResultDataAddressCreate : ResultData(){
    @SerializedName("addressId")
    val addressId: String? = null
}
