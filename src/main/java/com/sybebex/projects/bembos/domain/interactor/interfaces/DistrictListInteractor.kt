/*
 * Callback-based district lookup keyed by an Int region id; the success callback carries no data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface DistrictListInteractor {
    interface Callback : BaseCallback {
        fun onSuccessDistrictList()
    }

    fun execute(callback: Callback, regionId: Int)
}
