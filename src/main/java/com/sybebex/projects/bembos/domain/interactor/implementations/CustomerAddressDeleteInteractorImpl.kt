/*
 * Deletes a customer address through AccountRepository and reports the result to a callback on the
 * main thread. execute stores the callback and address id and passes the interactor to
 * interactorExecutor, and run reads those lateinit fields, so calling run before execute throws.
 * run checks connectivity first, then calls the repository and picks one callback for each
 * outcome. A non-null result gives success with its string form. The invalid-token error code or a
 * TokenException gives token expiry, and a ServiceException passes on its message. IOException or
 * no connection gives the network callback, and anything else gives a generic error.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.data.models.CustomerAddressDeleteResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.AccountRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerAddressDeleteInteractor
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import java.io.IOException

class CustomerAddressDeleteInteractorImpl (
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,

    accountRepository: AccountRepository
) : AbstractInteractor(interactorExecutor, mainThreadExecutor),
    CustomerAddressDeleteInteractor
{

    private lateinit var maddress_id: String

    private lateinit var mCallback: CustomerAddressDeleteInteractor.Callback

    // Nullable; if it is null the delete call yields null, and run reports the generic unexpected
    // error.
    private var mAccountRepository: AccountRepository? = accountRepository

    override fun execute(callback: CustomerAddressDeleteInteractor.Callback , address_id:  String ) {
        mCallback = callback
        maddress_id = address_id
        interactorExecutor?.run(this)
    }

    override fun run() {
        if (ConnectivityReceiver.isConnected()) {
            val result: CustomerAddressDeleteResponse?
            try {
                result = mAccountRepository?.customerAddressDelete(maddress_id)
                if (result == null) {
                    mainThreadExecutor?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                } else {
                    if (result.status) {
                        mainThreadExecutor?.execute {
                        // The null check on result.result runs inside the posted runnable, so the
                        // choice between success and error is made on the main thread. A non-null
                        // result is passed on as its toString text.
                        if (result.result != null ) {
                            mCallback.onSuccessDeleteAddress(
                                result.result.toString()
                            )
                        } else {
                            mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                        }
                        }
                    } else {
                        // A false status alone does not mean a token problem. Only an error code
                        // equal to ValidatorHelper.ERROR_CODE_TOKEN_INVALID leads to
                        // onTokenExpires, and any other code becomes the generic error.
                        if (result.errorCode == ValidatorHelper.ERROR_CODE_TOKEN_INVALID) {
                            mainThreadExecutor?.execute { mCallback.onTokenExpires() }
                        } else {
                            mainThreadExecutor?.execute {
                                mCallback.onError(
                                    BembosApp.instance.resources.getString(
                                        R.string.message_error_unexpected
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (servEx: ServiceException) {
                mainThreadExecutor?.execute {
                    val msg = servEx.message
                    if (msg != null) {
                        mCallback.onError(msg)
                    }
                }
            } catch (e: IOException) {
                mainThreadExecutor?.execute { mCallback.onNetworkError() }
            } catch (e: TokenException) {
                // A thrown TokenException is handled like the invalid-token error code, so both
                // paths end in onTokenExpires.
                mainThreadExecutor?.execute { mCallback.onTokenExpires() }
            }

        } else {
            mainThreadExecutor?.execute { mCallback.onNetworkError() }
        }
    }
    private fun notifyTimeoutError() {
        mainThreadExecutor?.execute { mCallback.onTimeoutError() }
    }

}
