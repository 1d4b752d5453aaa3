/*
 * Applies a coupon code to a cart for a device and reports the outcome to a callback on the main
 * thread. execute stores the callback and the three arguments, then schedules the interactor on
 * the background executor, which calls run. run checks connectivity, calls the client repository's
 * cartCoupon, and turns the outcome into one main-thread callback. A failed response may carry a
 * server error text or a token-expiry code, and anything unmatched falls back to the generic
 * unexpected-error message.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import android.util.Log
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.CartCouponResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartCouponInteractor
import java.io.IOException

class CartCouponInteractorImpl(
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,
    clientRepository: ClientRepository
) :
    AbstractInteractor(interactorExecutor, mainThreadExecutor), CartCouponInteractor {
    /**
     * Lateinit state written by execute and read by run; run before execute throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: CartCouponInteractor.Callback
    private var mClientRepository: ClientRepository?
    private lateinit var mCartId: String
    private lateinit var mDevice: String
    private lateinit var mCode: String

    init {
        mClientRepository = clientRepository
    }

    override fun execute(callback: CartCouponInteractor.Callback, cartId: String, device: String, code: String) {
        mCallback = callback
        mCartId = cartId
        mDevice = device
        mCode = code
        interactorExecutor?.run(this)
    }

    override fun run() {
        if (ConnectivityReceiver.isConnected) {
            try {
                var response: CartCouponResponse? = null
                // Without a repository the response is null and the generic error is reported.
                response = if (mClientRepository != null) mClientRepository!!.cartCoupon(
                    mCartId, mDevice, mCode
                ) else null
                if (response == null) {
                    mainThreadExecutor?.execute(Runnable {
                        val message =
                            BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                        mCallback.onError(message)
                    })
                } else {
                    // Success only requires a non-null result; its contents are not passed on to
                    // onSuccessCartCoupon.
                    if (response.status) {
                        if (response.result != null) {
                            mainThreadExecutor?.execute(Runnable { mCallback.onSuccessCartCoupon() })
                        } else {
                            mainThreadExecutor?.execute(Runnable {
                                val message =
                                    BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                                mCallback.onError(message)
                            })
                        }
                    } else {
                        // Example: errorCode 1002 with a result reports onTokenExpires, but with a
                        // null result it skips this block and reports the generic error.
                        if (response.result != null) {
                            Log.v("ERROR_CODE", "true" + response.errorCode)
                            // If error is null, toString() gives "null", which is not empty, so
                            // the 1002 check is still reached.
                            if (response.result!!.error.toString() != "") {
                                // 1002: the session token has expired
                                if (response.errorCode == 1002) {
                                    mainThreadExecutor?.execute(Runnable { mCallback.onTokenExpires() })
                                    // The returns keep the generic fallback below from posting a
                                    // second callback.
                                    return
                                } else {
                                    val error = response.result!!.error
                                    if (error != null) {
                                        // Server error text goes to the caller unchanged.
                                        mainThreadExecutor?.execute(Runnable { mCallback.onError(error) })
                                        return
                                    }
                                }
                            }
                        }
                        // Reached when there is no result, the error text is empty, or a non-1002
                        // failure has a null error.
                        mainThreadExecutor?.execute(Runnable {
                            val message =
                                BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                            mCallback.onError(message)
                        })
                    }
                }
            } catch (se: ServiceException) {
                // A ServiceException without a message posts no callback at all.
                val message = se.message
                if (message != null) {
                    mainThreadExecutor?.execute(Runnable { mCallback.onError(message) })
                }
            } catch (IE: IOException) {
                // Posted to the main thread, like the offline branch.
                mainThreadExecutor?.execute(Runnable { mCallback.onNetworkError() })
            }
        } else {
            mainThreadExecutor?.execute(Runnable { mCallback.onNetworkError() })
        }
    }
}
