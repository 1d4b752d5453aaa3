/*
 * Updates a customer's profile through AccountRepository and reports the outcome through
 * CustomerUpdateInteractor.Callback. execute stores the callback and the eight profile fields in
 * lateinit properties, then hands this interactor to interactorExecutor. run takes no arguments
 * and reads those properties, so execute must come first. run checks connectivity, calls
 * customerUpdate, and turns the response or exception into at most one callback, posted through
 * mainThreadExecutor.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import android.util.Log
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.AccountRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerUpdateInteractor
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import java.io.IOException

class CustomerUpdateInteractorImpl(
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,
    accountRepository: AccountRepository) : AbstractInteractor(interactorExecutor, mainThreadExecutor), CustomerUpdateInteractor {

    /**
     * Assigned on every execute and read only inside the blocks posted to mainThreadExecutor.
     */
    private lateinit var mCallback: CustomerUpdateInteractor.Callback

    /**
     * If this is null, the safe call in run yields null and the null-result branch reports the
     * unexpected-error message.
     */
    private var mAccountRepository: AccountRepository? = accountRepository

    private lateinit var mCustomerId: String
    private lateinit var mName : String
    private lateinit var mLastname : String
    private lateinit var mPhone : String
    private lateinit var mDocumentType : String
    private lateinit var mDocumentNumber : String
    private lateinit var mEmail : String
    private lateinit var mPassword : String

    override fun execute(
        callback: CustomerUpdateInteractor.Callback,
        customerId: String,
        name: String,
        lastname: String,
        phone: String,
        documentType: String,
        documentNumber: String,
        email: String,
        password: String
    ) {
        // The arguments are stored here because run has no parameters and reads them later.
        this.mCallback = callback

        this.mCustomerId = customerId
        this.mName = name
        this.mLastname = lastname
        this.mPhone = phone
        this.mDocumentType = documentType
        this.mDocumentNumber = documentNumber
        this.mEmail = email
        this.mPassword = password

        // If interactorExecutor is null, the safe call skips the handoff and no callback ever
        // fires.
        interactorExecutor?.run(this)
    }

    override fun run() {
        Log.v("REGISTER", "RegisterInteractorImpl")
        // When offline, run reports onNetworkError without calling the repository.
        if(ConnectivityReceiver.isConnected()){
            try {
                var result = mAccountRepository?.customerUpdate(
                    mCustomerId, mName, mLastname, mPhone, mDocumentType, mDocumentNumber, mEmail, mPassword
                )

                // A null result comes from a missing repository or a null return, and both get the
                // generic unexpected-error string.
                if(result == null){
                    mainThreadExecutor?.execute({
                        val errorMessage = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                        mCallback.onError(errorMessage)
                    })
                }else {
                    // Success needs status true and a non-null result payload, so status true with
                    // a null result still counts as an unexpected error.
                    if(result.status){
                        if(result.result != null){
                            mainThreadExecutor?.execute {
                                mCallback.onSuccessCustomerUpdate()
                            }
                        }else{
                            mainThreadExecutor?.execute({
                                val errorMessage = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                                mCallback.onError(errorMessage)
                            })
                        }
                    }else{
                        // 501: the session token is no longer valid
                        if(result.errorCode == ValidatorHelper.ERROR_CODE_TOKEN_INVALID){
                            mainThreadExecutor?.execute {
                                mCallback.onTokenExpires()
                            }
                        }else{
                            // Any error code other than the token one collapses into the generic
                            // message, and the server's code is not passed on.
                            mainThreadExecutor?.execute({
                                val errorMessage = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                                mCallback.onError(errorMessage)
                            })
                        }
                    }
                }
            }catch (e: ServiceException){
                // The exception message is forwarded as-is; if it is null, the let block is
                // skipped and no callback is invoked.
                mainThreadExecutor?.execute({
                    e.message?.let {
                        mCallback.onError(it)
                    }
                })
            }catch (i: IOException){
                // An IOException from the repository is reported the same way as having no
                // connectivity.
                mainThreadExecutor?.execute({
                    mCallback.onNetworkError()
                })
            }catch (e: TokenException){
                // A TokenException follows the same onTokenExpires path as the token error code
                // returned in the result.
                mainThreadExecutor?.execute {
                    mCallback.onTokenExpires()
                }
            }
        }else{
            mainThreadExecutor?.execute {
                mCallback.onNetworkError()
            }
        }
    }

}
