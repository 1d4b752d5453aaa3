/*
 * Removes one product from the account's favorites off the main thread, following the same flow as
 * the add interactor. execute saves the callback and product id, then passes this object to the
 * interactor executor, and run performs the repository call. run first checks connectivity, then
 * turns a null reply, a status flag or a thrown exception into exactly one callback. Each callback
 * is posted through the main-thread executor. The lateinit fields must be set by execute before
 * run uses them.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.AccountRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.FavoriteDeleteInteractor
import java.io.IOException

class FavoriteDeleteInteractorlmpl(
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,
    accountRepository: AccountRepository
) : AbstractInteractor(interactorExecutor, mainThreadExecutor), FavoriteDeleteInteractor {

    /**
     * May be null, and then favoritesDelete is never called and the reply is treated as null.
     */
    private var mAccountRepository: AccountRepository? = accountRepository

    private lateinit var mCallback: FavoriteDeleteInteractor.Callback

    /**
     * Read by run. It throws if run executes before execute has assigned it.
     */
    private lateinit var mproduct_id: String

    override fun execute(
        callback: FavoriteDeleteInteractor.Callback,
        product_id: String
    ) {
        mCallback = callback
        mproduct_id = product_id
        // If interactorExecutor is null, run is never invoked and the caller hears nothing back.
        interactorExecutor?.run(this)
    }


    override fun run() {
        // Connectivity is checked once, before the request. Without a connection the request is
        // skipped and onNetworkError is posted.
        if (ConnectivityReceiver.isConnected()) {
            try {
                val response = mAccountRepository?.favoritesDelete(mproduct_id)
                // For example, a missing repository gives a null response, which yields the
                // message_error_unexpected text.
                if (response == null)
                    mainThreadExecutor?.execute {
                        val errorMsg =
                            BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                        mCallback.onError(errorMsg)
                    }
                else {
                    // A true status leads only to onSuccessFavoriteDelelte, and the result is not
                    // forwarded.
                    if (response.status) {
                        val result = response.result
                        mainThreadExecutor?.execute { mCallback.onSuccessFavoriteDelelte() }
                    } else {
                        mainThreadExecutor?.execute {
                            val errorMsg =
                                response.result?.error
                            // A false status passes the server's result.error on as the message,
                            // or the generic unexpected-error string when it is missing.
                            mCallback.onError(
                                errorMsg
                                    ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                            )
                        }
                    }
                }
            } catch (e: ServiceException) {
                mainThreadExecutor?.execute {
                    // The message comes from the service layer and is shown to the caller as-is.
                    val errorMsg = e.message
                    if (errorMsg != null)
                        mCallback.onError(errorMsg)
                }
            } catch (e: IOException) {
                // I/O failures during the request count as network errors, like the offline
                // branch.
                mainThreadExecutor?.execute { mCallback.onNetworkError() }
            }
            catch (e: TokenException)
            {
                // An expired token gets its own notice, separate from the generic errors.
                mainThreadExecutor?.execute { mCallback.onTokenExpires() }
            }
        } else
            mainThreadExecutor?.execute { mCallback.onNetworkError() }
    }

    private fun notifyTimeoutError() {
        mCallback.onTimeoutError()
    }
}
