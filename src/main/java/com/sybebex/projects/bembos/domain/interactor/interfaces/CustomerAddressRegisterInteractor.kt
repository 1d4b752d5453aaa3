/*
 * Callback-based address registration with the same fourteen arguments as
 * AccountRepository.customerAddressRegister; on success it reports an address_id String, a value
 * that execute itself does not take.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface CustomerAddressRegisterInteractor {
    interface Callback : BaseCallback {
        fun onSuccessRegisterAddress(address_id: String)
    }

    fun execute(callback: Callback, customer_id: String, street: String, place_text: String, place: String, telephone: String, reference: String,
                office: String, anexo: String, block: String, city: String, region_id: String, fax: String, postcode: String, isDefault: Boolean)
}
