/*
 * Submits a payment body for a cart through the client repository and reports whether the cart's
 * payment method was accepted. execute() stores the callback, cart id and payment body, then
 * passes this object to the interactor executor. run() reads those lateinit fields, so it depends
 * on execute() having set them. Success needs both status true and result.success true. Every
 * other response gives the generic error text, a ServiceException passes on its message, and an
 * IOException or lack of connectivity gives onNetworkError.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.CartPaymentMethodResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartPaymentMethodInteractor
import com.sybebex.projects.bembos.ui.presentation.checkout.models.PaymentBody
import java.io.IOException

class CartPaymentMethodInteractorImpl: AbstractInteractor, CartPaymentMethodInteractor {

    private var mClientRepository: ClientRepository? = null
    private lateinit var mCallback: CartPaymentMethodInteractor.Callback

    private lateinit var mCartId: String
    private lateinit var mPaymentBody: PaymentBody

    constructor(
        interactorExecutor: InteractorExecutor,
        mainThreadExecutor: MainThreadExecutor,
        clientRepository: ClientRepository
    ) : super(interactorExecutor, mainThreadExecutor) {
        this.mClientRepository = clientRepository
    }

    override fun execute(callback: CartPaymentMethodInteractor.Callback, cartId: String, paymentBody: PaymentBody) {
        this.mCallback = callback
        this.mCartId = cartId
        this.mPaymentBody = paymentBody
        getInteractorExecutor()?.run(this)
    }

    override fun run() {
        val connected = ConnectivityReceiver.isConnected()
        if (connected) {
            try {
                val response: CartPaymentMethodResponse? = mClientRepository?.cartPaymentMethod(mCartId,mPaymentBody)
                if (response == null) {
                    getMainThreadExecutor()?.execute {
                        mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                    }
                } else if (response.status) {
                    response.result?.let {
                        // A null success counts as false, so a result without the flag is treated
                        // as a failure.
                        if( it.success ?: false ){
                            getMainThreadExecutor()?.execute { mCallback.onSuccessCartPaymentMethod() }
                            // Leaves run() entirely, since let is inline, so the generic error
                            // just below is not posted after the success callback.
                            return
                        }
                    }
                    // Reached when status is true but result is null or result.success is null or
                    // false; e.g. success false ends here.
                    getMainThreadExecutor()?.execute {
                        mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                    }

                } else {
                    // A false status is not inspected for error codes or messages here, unlike the
                    // cart info lookup; it yields the generic text.
                    getMainThreadExecutor()?.execute {
                        mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                    }
                }
            } catch (e: ServiceException) {
                val message = e.message
                if (message != null) getMainThreadExecutor()?.execute { mCallback.onError(message) }
            } catch (e: IOException) {
                getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
            }

        } else {
            getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
        }
    }
}
