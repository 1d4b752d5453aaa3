/*
 * Submits a cart ID, business name, rucNumber and store ID through
 * ClientRepository.cartSetAdittionals and reports the outcome through a callback posted on the
 * main-thread executor. execute copies the four strings and the callback into lateinit fields
 * before scheduling, and run reads them, so run needs a prior execute. Every unsuccessful response
 * gets the same generic unexpected-error string, because no server error text is read here;
 * exceptions and lost connectivity map to onError or onNetworkError.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.CartSetAdittionalsResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartSetAdittionalsInteractor
import java.io.IOException

class CartSetAdittionalsInteractorImpl
constructor(interactorExecutor: InteractorExecutor, mainThreadExecutor: MainThreadExecutor,
            clientRepository: ClientRepository) : AbstractInteractor(interactorExecutor, mainThreadExecutor), CartSetAdittionalsInteractor  {

    private var mClientRepository: ClientRepository? = null
    private lateinit var mCartId : String
    private lateinit var mBusinessName : String
    private lateinit var mRucNumber : String
    private lateinit var mStoreId : String
    private lateinit var mCallback: CartSetAdittionalsInteractor.Callback

    init {
        this.mClientRepository = clientRepository
    }

    override fun execute(callback: CartSetAdittionalsInteractor.Callback, cartId: String, businessName: String, rucNumber: String, storeId: String) {
        this.mCallback = callback
        this.mCartId = cartId
        this.mBusinessName = businessName
        this.mRucNumber = rucNumber
        this.mStoreId = storeId
        // If getInteractorExecutor returns null, run is skipped and no callback fires.
        getInteractorExecutor()?.run(this)
    }

    override fun run() {
        if (ConnectivityReceiver.isConnected) {
            try {
                // The four strings are passed by position in this order, so swapping two fields
                // would still compile but would send the wrong values. A null repository gives
                // null, which takes the unexpected-error branch.
                val response: CartSetAdittionalsResponse? = mClientRepository?.cartSetAdittionals(mCartId, mBusinessName, mRucNumber, mStoreId)
                when {
                    response == null -> {
                        getMainThreadExecutor()?.execute {
                            mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                        }
                    }
                    response.status -> {
                        getMainThreadExecutor()?.execute {
                            mCallback.onSuccessCartSetAdittionals()
                        }
                    }
                    else -> {
                        // A response whose status is false is not examined further and reports the
                        // same message as a null response.
                        getMainThreadExecutor()?.execute {
                            mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                        }
                    }
                }
            } catch (ex: ServiceException) {
                // A ServiceException whose message is null posts nothing, so the caller gets no
                // callback in that case.
                ex.message?.let {
                    getMainThreadExecutor()?.execute { mCallback.onError(it) }
                }

            } catch (ex: IOException) {
                // An IOException during the call is reported the same way as being offline.
                getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
            }
        } else {
            getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
        }
    }
}
