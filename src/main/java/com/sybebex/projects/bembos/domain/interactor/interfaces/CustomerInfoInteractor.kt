/*
 * Callback-based lookup by customer id; onSuccessCustomerInfo carries no data back to the caller.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface CustomerInfoInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCustomerInfo()
    }

    fun execute(callback: Callback, customerId: String)
}
