/*
 * Removes a product from the cart by passing a JSON payload to ClientRepository and reporting back
 * through a callback posted on the main-thread executor. execute stores the callback and payload
 * in lateinit fields that run then reads, so run must not be called before execute. A failed
 * response has no token-expiry branch: the server's error text goes straight to onError, and
 * otherwise the generic unexpected-error string is used.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.google.gson.JsonObject
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.CartProductRemoveResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartProductRemoveInteractor
import java.io.IOException

class CartProductRemoveInteractorImpl
constructor(interactorExecutor: InteractorExecutor, mainThreadExecutor: MainThreadExecutor,
            clientRepository: ClientRepository) : AbstractInteractor(interactorExecutor, mainThreadExecutor), CartProductRemoveInteractor {
    private lateinit var mCallback: CartProductRemoveInteractor.Callback

    private lateinit var mProductJson: JsonObject
    private var mClientRepository: ClientRepository? = null

    init {
        this.mClientRepository = clientRepository
    }

    override fun execute(callback: CartProductRemoveInteractor.Callback, productJson: JsonObject) {
        this.mCallback = callback
        this.mProductJson = productJson
        // If getInteractorExecutor returns null, run never happens and no callback fires.
        getInteractorExecutor()?.run(this)
    }

    override fun run() {
        if (ConnectivityReceiver.isConnected) {
            try {
                // A null repository gives a null response, which the first branch handles as an
                // unexpected error.
                val response: CartProductRemoveResponse? = mClientRepository?.cartProductRemove(mProductJson)
                when {
                    response == null -> {
                        getMainThreadExecutor()?.execute {
                            mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                        }
                    }
                    response.status -> {
                        getMainThreadExecutor()?.execute {
                            mCallback.onSuccessCartProductRemove()
                        }
                    }
                    else -> {
                        if (response.result?.error != null) {

                            // The return inside this inline let leaves run entirely, which skips
                            // the generic message below. If result or its error is null, execution
                            // falls through to that message.
                            response.result?.error?.let { error ->
                                getMainThreadExecutor()?.execute {
                                    mCallback.onError(error)
                                }
                                return
                            }
                        }
                        getMainThreadExecutor()?.execute {
                            mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                        }
                    }
                }
            } catch (ex: ServiceException) {
                // Only a ServiceException that has a message reaches onError; one without a
                // message leaves the caller with no callback.
                ex.message?.let {
                    getMainThreadExecutor()?.execute { mCallback.onError(it) }
                }

            } catch (ex: IOException) {
                // An IOException and a lost connection both map to onNetworkError.
                getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
            }
        } else {
            getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
        }
    }
}
