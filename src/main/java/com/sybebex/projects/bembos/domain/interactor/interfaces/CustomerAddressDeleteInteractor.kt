/*
 * Callback-based address deletion; the success callback receives an address_id String, as execute
 * itself does.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface CustomerAddressDeleteInteractor {
    interface Callback : BaseCallback {
        fun onSuccessDeleteAddress(address_id: String)
    }

    fun execute(callback: Callback, address_id: String)
}
