/*
 * Callback-based call with no input; the success callback carries no data back.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface CustomerAreasInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCustomerAreas()
    }

    fun execute(callback: Callback)
}
