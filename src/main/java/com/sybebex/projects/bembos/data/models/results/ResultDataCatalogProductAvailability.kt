/*
 * Extends the error-bearing base with a mutable list of SelectionOption items read from the
 * "selection" key. The list stays null when the key is missing, so callers must check it before
 * use.
 */
package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.data.SelectionOption

/**Respuesta a Obtener SKU disponibles. */
class ResultDataCatalogProductAvailability : ResultData() {
    @SerializedName("selection")
    var selection: List<SelectionOption>? = null
}
