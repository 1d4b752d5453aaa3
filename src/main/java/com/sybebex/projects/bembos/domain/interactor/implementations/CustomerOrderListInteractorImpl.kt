/*
 * Fetches the current customer's order list and reports it through a callback. execute saves the
 * callback and hands this instance to interactorExecutor. run checks connectivity, calls
 * mAccountRepository.customerOrderList() and turns the response into a success, token-expiry,
 * generic error or network error callback, each posted through mainThreadExecutor. Token expiry
 * can be signalled in two ways: by a response whose errorCode equals
 * ValidatorHelper.ERROR_CODE_TOKEN_INVALID, or by a thrown TokenException.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.data.models.CustomerOrderListResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.AccountRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerOrderListInteractor
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import java.io.IOException

class CustomerOrderListInteractorImpl (interactorExecutor: InteractorExecutor,
                                        mainThreadExecutor: MainThreadExecutor,
                                        private val mAccountRepository: AccountRepository
):AbstractInteractor(interactorExecutor,mainThreadExecutor),CustomerOrderListInteractor
{
    // Assigned in execute and read only inside run. Running before execute would throw
    // UninitializedPropertyAccessException.
    private lateinit var mCallback: CustomerOrderListInteractor.Callback

    override fun execute( callback: CustomerOrderListInteractor.Callback)
    {
        this.mCallback = callback
        // No request data is stored, since the repository call takes no arguments, so the callback
        // is the only state run needs.
        interactorExecutor?.run ( this )
    }

    override fun run()
    {
        // Connectivity is checked first, so an offline device gets onNetworkError without any
        // repository call.
        if(ConnectivityReceiver.isConnected())
        {
            try
            {
                val accountResult: CustomerOrderListResponse? = mAccountRepository?.customerOrderList()

                accountResult?.let { result ->
                    when {
                        // The branches are tested in order. A true status wins even if errorCode
                        // is also set, and errorCode is consulted only when status is false.
                        result.status -> {
                            // Null result becomes an empty list.
                            val orderList = result.result?: arrayListOf()
                            mainThreadExecutor?.execute {
                                mCallback.onSuccessCustomerOrderList(orderList)
                            }
                        }
                        // 501 signals an expired session
                        result.errorCode == ValidatorHelper.ERROR_CODE_TOKEN_INVALID -> {
                            mainThreadExecutor?.execute {
                                mCallback.onTokenExpires()
                            }
                        }
                        else -> {
                            // Any other failed response, whatever its errorCode, gets the generic
                            // unexpected-error string.
                            mainThreadExecutor?.execute {
                                mCallback.onError(
                                    BembosApp.instance.resources.getString(
                                        R.string.message_error_unexpected
                                    )
                                )
                            }
                        }
                    }
                }?: run {
                    // A null response is reported with the same generic message as an unrecognised
                    // failure.
                    mainThreadExecutor?.execute {
                        mCallback.onError(
                            BembosApp.instance.resources.getString(
                                R.string.message_error_unexpected
                            )
                        )
                    }
                }
            }
            catch (exception: ServiceException)
            {
                // The ServiceException message becomes the error text passed to the callback.
                mainThreadExecutor?.execute {
                    exception.message?.let {
                        mCallback.onError(
                            it
                        )
                    }
                }
            }
            catch (exception: IOException)
            {
                // An IOException from the repository call is reported the same way as having no
                // connection.
                mainThreadExecutor?.execute {
                    mCallback.onNetworkError()
                }
            }
            catch (exception: TokenException)
            {
                // A thrown TokenException ends the same way as a response carrying the
                // invalid-token error code.
                mainThreadExecutor?.execute {
                    mCallback.onTokenExpires()
                }
            }
        }
        else
        {
            mainThreadExecutor?.execute {
                mCallback.onNetworkError()
            }
        }
    }
}
