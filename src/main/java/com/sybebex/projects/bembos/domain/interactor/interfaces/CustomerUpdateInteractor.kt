/*
 * Callback-based profile update with the same eight String arguments as
 * AccountRepository.customerUpdate; because all of them are Strings, swapping two positions such
 * as name and lastname still compiles.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface CustomerUpdateInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCustomerUpdate()
    }
    fun execute(callback: Callback,
                customerId: String,
                name: String,
                lastname: String,
                phone: String,
                documentType: String,
                documentNumber: String,
                email: String,
                password: String)
}
