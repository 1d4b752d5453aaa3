/*
 * Callback-based call that sends a list of AddressBody models for a cart and store, using the same
 * arguments as ClientRepository.cartCustomerAddresses.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback
import com.sybebex.projects.bembos.ui.presentation.cart.models.AddressBody

interface CartCustomerAddressesInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCartCustomerAddresses()
    }

    fun execute(callback: Callback, cartId: String, storeId: String, addresses: List<AddressBody>)
}
