/*
 * Declares a parameterless operation whose callback signals success without carrying any data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface PromotionInteractor {
    interface Callback : BaseCallback{
        fun onSuccessPromotion()
    }
    fun execute(callback: Callback)
}
