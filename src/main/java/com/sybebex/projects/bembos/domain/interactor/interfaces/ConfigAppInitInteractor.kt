package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

/**
 * This is the only interactor here with cancel(), so an ongoing init call can be dropped.
 */
interface ConfigAppInitInteractor {
    interface Callback : BaseCallback {
        fun onSuccessConfigAppInit()
    }

    fun execute(callback: Callback)
    /**
     * Cancel on going call to server side
     */
    fun cancel()
}
