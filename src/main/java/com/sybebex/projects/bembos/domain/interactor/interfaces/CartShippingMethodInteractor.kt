/*
 * Callback-based call that sets a cart's shipping method from a plain String; the success callback
 * carries no data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface CartShippingMethodInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCartShippingMethod()
    }

    fun execute(callback: Callback, cartId: String, method: String)
}
