/*
 * Declares a lookup keyed by product_id whose callback receives a SelectionOption list through
 * onSuccessProductAvailability.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.data.models.data.SelectionOption
import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface ProductAvailabilityInteractor {
    interface Callback: BaseCallback{
        fun onSuccessProductAvailability(selectionOptionsList:List<SelectionOption>)
    }
    fun execute(callback: Callback,product_id : String)
}
