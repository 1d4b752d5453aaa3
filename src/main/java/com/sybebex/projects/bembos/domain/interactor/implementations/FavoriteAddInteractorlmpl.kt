/*
 * Adds one product to the account's favorites away from the main thread and reports the outcome
 * through a callback. execute stores the callback and product id in fields, then hands this object
 * to the interactor executor, with run holding the work itself. run checks connectivity, calls the
 * repository, and maps each outcome to one callback method. Every callback call is posted through
 * the main-thread executor. execute must set both lateinit fields before run reads them.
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
import com.sybebex.projects.bembos.domain.interactor.interfaces.FavoriteAddInteractor
import java.io.IOException

class FavoriteAddInteractorlmpl(
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,
    accountRepository: AccountRepository
) : AbstractInteractor(interactorExecutor, mainThreadExecutor), FavoriteAddInteractor {

    /**
     * Nullable, so the safe call in run yields null when it is absent, and that case takes the
     * same unexpected-error path as a null reply.
     */
    private var mAccountRepository: AccountRepository? = accountRepository

    /**
     * Assigned only in execute; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: FavoriteAddInteractor.Callback

    private lateinit var mproduct_id: String

    override fun execute(
        callback: FavoriteAddInteractor.Callback,
        product_id: String
    ) {
        mCallback = callback
        mproduct_id = product_id
        // With a null executor the safe call skips the work, and no callback fires at all.
        interactorExecutor?.run(this)
    }


    override fun run() {
        // When offline, no request is sent and onNetworkError is posted straight away.
        if (ConnectivityReceiver.isConnected()) {
            try {
                val response = mAccountRepository?.favoritesAdd(mproduct_id)
                // A null here covers both a missing repository and a null reply, and both report
                // the generic unexpected-error string.
                if (response == null)
                    mainThreadExecutor?.execute {
                        val errorMsg =  BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                        mCallback.onError(errorMsg)
                    }
                else {
                    // On a true status the callback gets no data, only the success notice.
                    if (response.status) {
                        val result = response.result
                        mainThreadExecutor?.execute { mCallback.onSuccessFavoriteAdd() }
                    } else {
                        mainThreadExecutor?.execute {
                            val errorMsg =
                                response.result?.error
                                    ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                            // A false status passes the server's result.error on as the message, or the generic unexpected-error string when absent.
                            mCallback.onError(errorMsg)
                        }
                    }
                }
            } catch (e: ServiceException) {
                // The exception's own message reaches the caller unchanged.
                mainThreadExecutor?.execute {
                    val errorMsg = e.message
                    if (errorMsg != null)
                        mCallback.onError(errorMsg)
                }
            } catch (e: IOException) {
                // IOException reports the same onNetworkError as being offline, so callers cannot
                // tell the two apart.
                mainThreadExecutor?.execute { mCallback.onNetworkError() }
            }
            catch (e: TokenException)
            {
                // TokenException gets its own callback so that the caller can handle an expired
                // session apart from other errors.
                mainThreadExecutor?.execute { mCallback.onTokenExpires() }
            }
        } else
            mainThreadExecutor?.execute { mCallback.onNetworkError() }
    }

    private fun notifyTimeoutError() {
        mCallback.onTimeoutError()
    }
}
