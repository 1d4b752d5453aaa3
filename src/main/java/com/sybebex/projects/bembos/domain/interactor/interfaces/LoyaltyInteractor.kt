/*
 * Callback-based call with no input, matching ConfigRepository.configLoyalty; the success callback
 * carries no data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface LoyaltyInteractor {
    interface Callback: BaseCallback {
        fun onSuccessLoyalty()
    }

    fun execute(callback: Callback)
}
