/*
 * Fetches a cart by id from the client repository and routes the outcome to a callback. execute()
 * stores the callback and cart id, then passes this object to the interactor executor, whose run()
 * reads them, so execute() must come first. When the status is true and a result is present, run()
 * logs the result, its items and the shipping amount. A null response or missing result gives the
 * generic error. A false status gives the server's error text, onTokenExpires for code 1002, or
 * the generic error. Exceptions map to a service message or a network error.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import android.util.Log
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.CartInfoResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartInfoInteractor
import java.io.IOException

class CartInfoInteractorImpl : AbstractInteractor, CartInfoInteractor {

    private var mClientRepository: ClientRepository? = null
    private lateinit var mCallback: CartInfoInteractor.Callback
    private lateinit var mCartId: String


    constructor(
        interactorExecutor: InteractorExecutor,
        mainThreadExecutor: MainThreadExecutor,
        clientRepository: ClientRepository
    ) : super(interactorExecutor, mainThreadExecutor) {
        this.mClientRepository = clientRepository
    }

    override fun execute(
        callback: CartInfoInteractor.Callback,
        cartId: String
    ) {
        this.mCallback = callback
        this.mCartId = cartId
        getInteractorExecutor()?.run(this)
    }

    override fun run() {
        // The connectivity check happens before any repository call, so an offline device gets
        // onNetworkError without a request being made.
        val connected = ConnectivityReceiver.isConnected()
        if (connected) {
            try {
                val response: CartInfoResponse? = mClientRepository?.cartInfo(mCartId)
                if (response == null) {
                    getMainThreadExecutor()?.execute {
                        mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                    }
                } else if (response.status) {
                    // data is the cart payload; when status is true but it is null, the generic
                    // error is sent instead.
                    val data = response.result
                    if(data!=null){
                        // Items are logged only when the list is non-null and non-empty; the
                        // shipping amount below is logged either way, as "null" when there is no
                        // shipping address.
                        data.items?.let { items ->
                            if (items.isNotEmpty()) {
                                Log.v("CART", "InteractorImpl " + data)
                                for (value in items) {
                                    Log.v("CART", "InteractorImpl: " + value) //ITEM
                                }
                            }
                        }
                        Log.v("CART", "AMOUNT SHIPPING: " + data.shippingAddress?.shippingAmount)
                    }else{
                        getMainThreadExecutor()?.execute {
                            mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                        }
                    }
                } else {
                    // When status is false, a non-null error string or code 1002 returns early.
                    // Every other path reaches the generic error at the end.
                    response.result?.let {
                        // Logs the error code for any false-status response that carries a result.
                        Log.v("ERROR_CODE", "true" + response.errorCode)
                        if (it.error.toString() != "") {
                            when (response.errorCode) {
                                // expired session token
                                1002 -> {
                                    getMainThreadExecutor()?.execute {
                                        mCallback.onTokenExpires()
                                    }
                                    // Returns from run() itself, since let is inline, so the
                                    // generic error after this block is not also sent.
                                    return
                                }
                                else -> {
                                    it.error?.let { error ->
                                        getMainThreadExecutor()?.execute {
                                            mCallback.onError(error)
                                        }
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // Reached when the result is null, or when a code other than 1002 comes with a
                    // null error; e.g. status false, result null and errorCode 1002 still ends
                    // here, not in onTokenExpires.
                    getMainThreadExecutor()?.execute {
                        mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                    }
                }
            } catch (e: ServiceException) {
                // A ServiceException is reported with its own message text rather than the generic
                // resource string.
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
