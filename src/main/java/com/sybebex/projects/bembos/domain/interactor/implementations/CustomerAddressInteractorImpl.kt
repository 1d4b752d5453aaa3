/*
 * Fetches a customer's saved addresses and reports the outcome through a callback. execute stores
 * the callback and customer id in fields and passes this interactor to interactorExecutor. run
 * then reads those fields and asks the account repository for the addresses. Each outcome is
 * posted through mainThreadExecutor as one of four signals: a list of addresses, a token-expired
 * signal, a network error, or an error message.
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
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerAddressInteractor
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import java.io.IOException

/**
 *  Customer address list use case implementation
 */
class CustomerAddressInteractorImpl (interactorExecutor: InteractorExecutor,
                                 mainThreadExecutor: MainThreadExecutor,
                                 accountRepository: AccountRepository)
    : AbstractInteractor(interactorExecutor, mainThreadExecutor), CustomerAddressInteractor {

    /**
     * Set only by execute; because it is lateinit, reaching run before execute throws
     * UninitializedPropertyAccessException, as does mCustomerId.
     */
    private lateinit var mCallback: CustomerAddressInteractor.Callback
    private var mAccountRepository  = accountRepository
    private lateinit var mCustomerId: String


    override fun execute(callback: CustomerAddressInteractor.Callback, customerId: String) {
        mCallback = callback
        mCustomerId = customerId
        interactorExecutor?.run(this)
    }

    /**
     * Connectivity is checked first, so no repository call is made while offline and the caller
     * gets onNetworkError instead.
     */
    override fun run() {
        if (ConnectivityReceiver.isConnected()) {
            try {
                val result = mAccountRepository?.customerAddress(mCustomerId)

                // A null response from the repository is reported with the generic
                // unexpected-error string from the app resources.
                if (result == null) {
                    mainThreadExecutor?.execute {
                        val message = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                        mCallback.onError(message)
                    }

                } else if (result.status) {
                    // A successful response whose list is null is passed on as an empty ArrayList,
                    // so onSuccessCustomerAddress always receives a non-null list.
                    val addresses = result.result ?: ArrayList()

                    mainThreadExecutor?.execute { mCallback.onSuccessCustomerAddress(addresses) }

                } else {
                    // A failed response whose errorCode equals ERROR_CODE_TOKEN_INVALID is handled
                    // like a caught TokenException; any other failure code becomes the generic
                    // error message.
                    if (result.errorCode == ValidatorHelper.ERROR_CODE_TOKEN_INVALID){
                        mainThreadExecutor?.execute { mCallback.onTokenExpires() }
                    }else {
                        mainThreadExecutor?.execute {
                            val message = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                            mCallback.onError(message)
                        }
                    }
                }

            } catch (ex: ServiceException) {
                // The exception text is shown as it is; if the message is null, no callback runs
                // at all.
                mainThreadExecutor?.execute {
                    val messageError = ex.message
                    if (messageError != null) {
                        mCallback.onError(messageError)
                    }
                }
            } catch (ex: IOException) {
                // Transport failures during the repository call give the same onNetworkError
                // signal as being offline.
                mainThreadExecutor?.execute {
                    mCallback.onNetworkError()
                }
            } catch (e: TokenException) {
                mainThreadExecutor?.execute { mCallback.onTokenExpires() }
            }

        } else {
            mainThreadExecutor?.execute {
                mCallback.onNetworkError()
            }
        }
    }
}
