/*
 * Declares a parameterless operation whose onSuccessRegionList callback passes no region data
 * itself.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface RegionListInteractor {
    interface Callback : BaseCallback{
        fun onSuccessRegionList()
    }
    fun execute(callback: Callback)
}
