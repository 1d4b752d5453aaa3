/*
 * Sends extra cart information (a notifications value and a store id) for one cart through the
 * client repository and reports the result to a callback. execute() stores the callback and
 * arguments in fields, then passes this object to the interactor executor. run() reads those
 * lateinit fields, so execute() must be called first or they throw. run() checks connectivity,
 * calls the repository, and posts success, a generic error, a service message or a network error
 * through the main-thread executor.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.CartInfoExtraResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartInfoExtrasInteractor
import java.io.IOException

class CartInfoExtrasInteractorImpl: AbstractInteractor, CartInfoExtrasInteractor {

    /**
     * Nullable although the constructor always sets it; a null here would leave the response null
     * in run() and yield the generic error.
     */
    private var mClientRepository: ClientRepository? = null
    private lateinit var mCallback: CartInfoExtrasInteractor.Callback
    private lateinit var mCartId: String
    private lateinit var mNotifications: String
    private lateinit var  mStoreId: String

    constructor(
        interactorExecutor: InteractorExecutor,
        mainThreadExecutor: MainThreadExecutor,
        clientRepository: ClientRepository
    ) : super(interactorExecutor, mainThreadExecutor) {
        this.mClientRepository = clientRepository
    }

    override fun execute(
        callback: CartInfoExtrasInteractor.Callback,
        cartId: String,
        notifications: String,
        storeId: String
    ) {
        this.mCallback = callback
        this.mCartId = cartId
        this.mNotifications = notifications
        this.mStoreId = storeId
        // The safe call means run() is not reached this way if no interactor executor is
        // available.
        getInteractorExecutor()?.run(this)
    }

    override fun run() {
        val connected = ConnectivityReceiver.isConnected()
        if (connected) {
            try {
                val response: CartInfoExtraResponse? = mClientRepository?.cartSetInfoExtras(mCartId,mNotifications, mStoreId)
                // A null response and a response whose status is false both end in the same
                // generic error text from resources; only status true reports success.
                if (response == null) {
                    getMainThreadExecutor()?.execute {
                        mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                    }
                } else if (response.status) {
                    getMainThreadExecutor()?.execute { mCallback.onSuccessCartInfoExtras() }
                } else {
                    getMainThreadExecutor()?.execute {
                        mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                    }
                }
            } catch (e: ServiceException) {
                val message = e.message
                if (message != null) getMainThreadExecutor()?.execute { mCallback.onError(message) }
            } catch (e: IOException) {
                // An IOException from the repository call is reported the same way as having no
                // connection.
                getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
            }

        } else {
            getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
        }
    }
}
