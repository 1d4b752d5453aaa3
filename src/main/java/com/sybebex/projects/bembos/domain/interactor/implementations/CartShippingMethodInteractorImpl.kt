/*
 * Sets a shipping method on a cart through ClientRepository and reports the outcome to a callback.
 * execute stores the callback, cart id and method in fields and hands the interactor to
 * interactorExecutor, and run then reads those lateinit fields, so execute must come first. run
 * checks connectivity, calls the repository and picks one callback, posted through
 * mainThreadExecutor, for each outcome. Success needs status true and result data whose success is
 * true. Null or failed responses get a generic error string, and being offline or an IOException
 * gets the network callback.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.CartShippingMethodResponse
import com.sybebex.projects.bembos.data.models.results.ResultDataCartShippingMethod
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartShippingMethodInteractor
import java.io.IOException

class CartShippingMethodInteractorImpl(
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,

    clientRepository: ClientRepository
) : AbstractInteractor(interactorExecutor, mainThreadExecutor),
    CartShippingMethodInteractor
{

    private lateinit var mMethod: String
    private lateinit var mCartId: String
    private lateinit var mCallback: CartShippingMethodInteractor.Callback
    // Nullable; a null repository makes the safe call return null, which run then treats as an
    // unexpected error.
    private var mClientRepository: ClientRepository? = clientRepository

    override fun execute(callback: CartShippingMethodInteractor.Callback , cartId:  String , method:  String ) {
        mCallback = callback
        mCartId = cartId
        mMethod = method
        interactorExecutor?.run(this)
    }

    override fun run() {
        if (ConnectivityReceiver.isConnected()) {
            val result: CartShippingMethodResponse?
            try {
                result = mClientRepository?.cartShippingMethod(mCartId , mMethod)

                if (result == null) {
                    notifyError()
                } else {
                    if (result.status) {
                        val resultData : ResultDataCartShippingMethod? = result.result
                        // success is compared with true, so a null success counts as a failure,
                        // just like missing result data.
                        if ((resultData == null) || (resultData.success != true)) {
                            notifyError()
                        } else {
                            mainThreadExecutor?.execute { mCallback.onSuccessCartShippingMethod() }
                        }
                    } else {
                        notifyError()
                    }
                }
            } catch (servEx: ServiceException) {
                val msg = servEx.message
                // Only a non-null exception message is forwarded to onError.
                if (msg != null) {
                    mainThreadExecutor?.execute { mCallback.onError(msg) }
                }
            } catch (e: IOException) {
                notifyNetworkError()
            }

        } else {
            notifyNetworkError()
        }
    }
    private fun notifyError() {
        mainThreadExecutor?.execute {
            // The error text is read from app resources through the BembosApp instance when the
            // posted runnable runs.
            mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }

    private fun notifyNetworkError() {
        mainThreadExecutor?.execute { mCallback.onNetworkError() }
    }


}
