/*
 * Store status reply holding two Maintenance objects read from separate keys and one StoreHours
 * object, plus the inherited error. Each of these stays null when its key is absent, so callers
 * must check all three.
 */
package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.data.Maintenance
import com.sybebex.projects.bembos.data.models.data.StoreHours

class ResultDataConfigStore : ResultData() {
    @SerializedName("bembos_maintenance")
    val maintenance: Maintenance? = null

    @SerializedName("bembos_maintenance_close")
    val maintenceClose: Maintenance? = null

    @SerializedName("bembos_storehours")
    val storeHours: StoreHours? = null


}
