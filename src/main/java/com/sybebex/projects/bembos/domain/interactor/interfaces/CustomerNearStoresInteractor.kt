/*
 * Callback-based store lookup from a latitude and longitude given as Strings; on success it
 * delivers a read-only List of StoreData.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.data.models.data.StoreData
import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface CustomerNearStoresInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCustomerNearStores(list: List<StoreData>)
    }

    fun execute(callback: Callback, latitude: String, longitude: String)
}
