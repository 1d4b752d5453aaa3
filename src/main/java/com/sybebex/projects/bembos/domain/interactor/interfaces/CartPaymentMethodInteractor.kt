/*
 * Callback-based call that sets a cart's payment from a PaymentBody UI model, with the same
 * arguments as ClientRepository.cartPaymentMethod.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback
import com.sybebex.projects.bembos.ui.presentation.checkout.models.PaymentBody

interface CartPaymentMethodInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCartPaymentMethod()
    }

    fun execute(callback: Callback, cartId: String, paymentBody: PaymentBody)
}
