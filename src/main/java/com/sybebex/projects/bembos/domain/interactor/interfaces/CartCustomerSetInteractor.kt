/*
 * Callback-based call that links a customer id with a cart id and store id, in the same argument
 * order as ClientRepository.cartCustomerSet.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface CartCustomerSetInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCartCustomerSet()
    }

    fun execute(callback: Callback, customerId: String, cartId: String, storeId: String)
}
