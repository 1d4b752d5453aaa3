/*
 * Creates a new cart through ClientRepository and, when the server returns a cart id, saves that
 * id and resets the stored cart count in PreferencesUtil. execute stores the callback and passes
 * this interactor to interactorExecutor. run then checks connectivity, calls the repository and
 * posts at most one outcome through mainThreadExecutor: success, an error message or a network
 * error.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.CartCreateResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartCreateInteractor
import java.io.IOException

class CartCreateInteractorImpl(
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,
    clientRepository: ClientRepository) :
    AbstractInteractor(interactorExecutor, mainThreadExecutor),
    CartCreateInteractor {

    /**
     * Assigned only by execute, and run reads it on every path, so run before execute fails on the
     * uninitialized lateinit access.
     */
    private lateinit var mCallback: CartCreateInteractor.Callback
    private var mClientRepository: ClientRepository? = null

    init {
        mClientRepository = clientRepository
    }

    override fun execute(callback: CartCreateInteractor.Callback) {
        this.mCallback = callback
        interactorExecutor?.run(this)
    }

    override fun run() {
        // When offline the repository is never called, and the caller gets the same onNetworkError
        // as for an IOException below.
        if(ConnectivityReceiver.isConnected()){
            try {
                val result: CartCreateResponse ? = mClientRepository?.cartCreate()

                // A null response and a false status below both end in the same generic
                // unexpected-error string.
                if(result == null) {
                    mainThreadExecutor?.execute {
                        mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                    }
                } else {
                    if(result.status){
                        // A true status alone does not count as success: without a cartId nothing
                        // is saved and the caller gets the generic error.
                        if(result.result?.cartId != null) {
                            // Both preference writes happen in run before success is posted, so
                            // the callback already sees the new cart id and a reset count.
                            PreferencesUtil.setCartId(result.result!!.cartId.toString())
                            PreferencesUtil.resetCartCount()

                            mainThreadExecutor?.execute {
                                mCallback.onSuccessCartCreate()
                            }
                        } else {
                            mainThreadExecutor?.execute {
                                mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                            }
                        }

                    } else {
                        mainThreadExecutor?.execute {
                            mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                        }
                    }
                }

            } catch (e: ServiceException) {
                // Forwards the exception's own text; if that message is null, no callback is
                // invoked at all.
                e.message?.let { message -> mainThreadExecutor?.execute { mCallback.onError(message) } }
            } catch (e: IOException) {
                // I/O failures during the repository call are reported as network errors, the same
                // as having no connection.
                mainThreadExecutor?.execute {
                    mCallback.onNetworkError()
                }
            }
        } else {
            mainThreadExecutor?.execute {
                mCallback.onNetworkError()
            }
        }

    }
}
