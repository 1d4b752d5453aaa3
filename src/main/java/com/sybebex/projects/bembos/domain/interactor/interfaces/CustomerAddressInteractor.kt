/*
 * Callback-based lookup of a customer's saved addresses, delivered on success as an ArrayList of
 * Address, which Kotlin callers can modify.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.data.models.data.Address
import com.sybebex.projects.bembos.domain.interactor.BaseCallback
import java.util.ArrayList

interface CustomerAddressInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCustomerAddress(list: ArrayList<Address>)
    }

    fun execute(callback: Callback, customerId: String)
}
