/*
 * Callback-based operation keyed by a String district id; onSuccessAddressList reports success
 * without passing any data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface AddressListInteractor {
    interface Callback : BaseCallback {
        fun onSuccessAddressList()
    }

    fun execute(callback: Callback, districtId: String)
}
