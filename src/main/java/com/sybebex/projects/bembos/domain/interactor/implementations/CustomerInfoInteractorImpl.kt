/*
 * Loads a customer's profile through AccountRepository, stores its fields in PreferencesUtil and
 * reports the outcome to a CustomerInfoInteractor.Callback. execute records the callback and
 * customer id, then hands this interactor to interactorExecutor. run checks connectivity, calls
 * customerInfo with the stored id and maps the response or a caught exception to a callback posted
 * through mainThreadExecutor. PreferencesUtil is written before onSuccessCustomerInfo is posted,
 * so the callback can read the saved values.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import android.util.Log
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.AccountRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerInfoInteractor
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import java.io.IOException

class CustomerInfoInteractorImpl(interactorExecutor: InteractorExecutor,
                                 mainThreadExecutor: MainThreadExecutor,
                                 private val mAccountRepository: AccountRepository) :
    AbstractInteractor(interactorExecutor, mainThreadExecutor), CustomerInfoInteractor {
    private lateinit var mCallback: CustomerInfoInteractor.Callback
    /**
     * execute must set both fields before run reads them, and a later execute call overwrites
     * them.
     */
    private lateinit var mCustomerId: String

    override fun execute(callback: CustomerInfoInteractor.Callback, customerId: String) {
        mCallback = callback
        mCustomerId = customerId
        interactorExecutor?.run(this)
    }

    override fun run() {
        // Offline, the repository is skipped, nothing is written to PreferencesUtil, and
        // onNetworkError is posted.
        if (ConnectivityReceiver.isConnected()) {
            try {
                Log.v("Customer", "CustomerInfoInteractorImpl")
                // The id given to execute is sent as is; PreferencesUtil.customerId is then
                // replaced by the id that comes back in the response.
                val response = mAccountRepository.customerInfo(mCustomerId)
                if(response != null){
                    if(response.status){
                        if(response.result != null){
                            val resultCI = response.result
                            // customerId must be non-null here, because the !! throws otherwise.
                            // Name, last name, document number and email fall back to an empty
                            // string, so a missing field clears any value stored earlier.
                            PreferencesUtil.customerId = resultCI.customerId!!
                            PreferencesUtil.customerName = resultCI.firstname ?: ""
                            PreferencesUtil.customerLastname = resultCI.lastname ?: ""
                            PreferencesUtil.customerDocumentNumber = resultCI.bembos_nrodoc ?: ""
                            PreferencesUtil.customerEmail = resultCI.email ?: ""

                            val loyalty = resultCI.loyalty
                            // The share URL is saved only when categoryId, myPoints and urlShareFb
                            // are all present; otherwise the URL stored earlier is kept.
                            if(loyalty?.categoryId != null && loyalty.myPoints != null && loyalty.urlShareFb != null)
                                PreferencesUtil.customerUrlShareFb = loyalty.urlShareFb!!

                            mainThreadExecutor
                                ?.execute { mCallback.onSuccessCustomerInfo() }
                        }
                        else
                            mainThreadExecutor
                                ?.execute {
                                    val errorMessage =
                                        BembosApp.instance
                                            .resources
                                            .getString(R.string.message_error_unexpected)
                                    mCallback.onError(errorMessage)
                                }
                    // Error codes 501 and 102 are treated as an expired token
                    } else if (response.errorCode == ValidatorHelper.ERROR_CODE_TOKEN_INVALID || response.errorCode == ValidatorHelper.ERROR_CODE_CUSTOMER_NOT_EXIST)
                        // A failed status whose errorCode matches either ValidatorHelper constant
                        // goes to onTokenExpires, the same callback a thrown TokenException
                        // reaches. Every other failed status gets the generic message.
                        mainThreadExecutor
                            ?.execute { mCallback.onTokenExpires() }
                    else
                        mainThreadExecutor
                            ?.execute {
                                val errorMessage =
                                    BembosApp.instance
                                        .resources
                                        .getString(R.string.message_error_unexpected)
                                mCallback.onError(errorMessage)
                            }
                } else
                    mainThreadExecutor
                    ?.execute {
                        val errorMessage =
                            BembosApp.instance
                                .resources
                                .getString(R.string.message_error_unexpected)
                        mCallback.onError(errorMessage)
                    }
            } catch (e: ServiceException) {
                mainThreadExecutor
                    ?.execute {
                        // A ServiceException without a message posts no callback, since onError is
                        // only called with a non-null message.
                        if(e.message != null)
                            mCallback.onError(e.message!!)
                    }
            } catch (e: IOException) {
                mainThreadExecutor
                    ?.execute { mCallback.onNetworkError() }
            } catch (e: TokenException) {
                mainThreadExecutor
                    ?.execute { mCallback.onTokenExpires() }
            }
        } else mainThreadExecutor?.execute { mCallback.onNetworkError() }
    }

    private fun notifyTimeoutError() { mCallback.onTimeoutError() }
}
