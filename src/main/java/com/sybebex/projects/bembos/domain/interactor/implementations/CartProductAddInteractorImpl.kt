/*
 * Adds a product to the cart by sending a JSON payload through ClientRepository and reporting the
 * outcome through a callback posted on the main-thread executor. execute must come first, because
 * it stores the callback and payload in fields that run later reads without checks. Each path
 * through run posts one result: success, token expiry, the server's error text, a generic
 * unexpected-error string, or a network error.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.google.gson.JsonObject
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.CartProductAddResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartProductAddInteractor
import java.io.IOException

class CartProductAddInteractorImpl
constructor(interactorExecutor: InteractorExecutor, mainThreadExecutor: MainThreadExecutor,
            clientRepository: ClientRepository) : AbstractInteractor(interactorExecutor, mainThreadExecutor), CartProductAddInteractor {
    // Set by each execute call; calling run before any execute throws, because this lateinit field
    // is still unset.
    private lateinit var mCallback: CartProductAddInteractor.Callback

    private lateinit var mProductJson: JsonObject
    private var mClientRepository: ClientRepository? = null

    init {
        this.mClientRepository = clientRepository
    }

    // The inputs go into fields because run takes no parameters; if getInteractorExecutor returns
    // null, the safe call skips run and the callback never fires.
    override fun execute(callback: CartProductAddInteractor.Callback, productJson: JsonObject) {
        this.mCallback = callback
        this.mProductJson = productJson
        getInteractorExecutor()?.run(this)
    }

    override fun run() {
        if (ConnectivityReceiver.isConnected) {
            try {
                // A null repository also gives a null response, which the first branch below turns
                // into the generic unexpected-error message.
                val response: CartProductAddResponse? = mClientRepository?.cartProductAdd(mProductJson)
                when {
                    response == null -> {
                        getMainThreadExecutor()?.execute {
                            mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                        }
                    }
                    response.status -> {
                        getMainThreadExecutor()?.execute {
                            mCallback.onSuccessCartProductAdd()
                        }
                    }
                    else -> {

                        // A server error counts only when result.error is present: errorCode 1002
                        // with error text calls onTokenExpires, and any other code passes that
                        // text to onError.
                        if (response.result?.error != null) {
                            if (response.errorCode == 1002) {//token expired

                                getMainThreadExecutor()?.execute {
                                    mCallback.onTokenExpires()
                                }
                                // This returns from run itself, not just the branch, so the
                                // generic message further down is not posted as well.
                                return
                            } else {
                                response.result?.error?.let { error ->
                                    getMainThreadExecutor()?.execute {
                                        mCallback.onError(error)
                                    }
                                    return
                                }
                            }
                        }

                        // Reached when a failed response has no result or no error text.
                        getMainThreadExecutor()?.execute {
                            mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                        }
                    }
                }
            } catch (ex: ServiceException) {
                // A ServiceException without a message posts nothing, so the caller gets no
                // callback.
                ex.message?.let {
                    getMainThreadExecutor()?.execute { mCallback.onError(it) }
                }

            } catch (ex: IOException) {
                getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
            }
        } else {
            getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
        }
    }
}
