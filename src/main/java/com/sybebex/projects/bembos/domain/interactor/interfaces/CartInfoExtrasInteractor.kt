/*
 * Passes a notifications String for a cart and store, matching ClientRepository.cartSetInfoExtras;
 * the success callback carries no data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface CartInfoExtrasInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCartInfoExtras()
    }

    fun execute(callback: Callback, cartId: String, notifications: String, storeId: String)
}
