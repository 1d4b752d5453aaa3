/*
 * Callback-based cart creation; onSuccessCartCreate has no parameters, so no cart id reaches the
 * caller through it.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface CartCreateInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCartCreate()
    }

    fun execute(callback: Callback)
}
