/*
 * Sends businessName and rucNumber for a cart and store, in the same argument order as
 * ClientRepository.cartSetAdittionals; success carries no data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface CartSetAdittionalsInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCartSetAdittionals()
    }

    fun execute(callback: Callback, cartId: String, businessName: String, rucNumber: String, storeId: String )
}
