/*
 * Asks the account repository for the store code for a customer at a latitude and longitude, then
 * reports the outcome to a callback on the main thread. execute stores the callback and the
 * arguments in lateinit fields and passes the interactor to interactorExecutor.run; run reads
 * those fields, so execute must come first. run checks connectivity, calls the repository, and
 * maps every outcome to one callback method. A null response, a false status, an invalid-token
 * code, a missing result, an empty store code and the caught exceptions each lead to an error,
 * token or network callback. Only a true status with a non-empty code_store reaches
 * onSuccessStoreCode.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.data.models.StoreCodeResponce
import com.sybebex.projects.bembos.data.models.data.StoreCode
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.AccountRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.StoreCodeInteractor
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import java.io.IOException

class StoreCodeInteractorImpl(interactorExecutor: InteractorExecutor,
                              mainThreadExecutor: MainThreadExecutor,
                              private val mAccountRepository: AccountRepository)
    : AbstractInteractor(interactorExecutor, mainThreadExecutor), StoreCodeInteractor {

    /**
     * These fields are set only in execute; reading a lateinit field before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: StoreCodeInteractor.Callback
    private lateinit var mcustomer_id: String
    private lateinit var mlat: String
    private lateinit var mlng: String

    override fun execute(callback: StoreCodeInteractor.Callback, customer_id: String, lat: String, lng: String) {
        mCallback               = callback
        mcustomer_id            = customer_id
        mlat                    = lat
        mlng                    = lng
        // If interactorExecutor is null, the safe call skips the work and no callback method is
        // called.
        interactorExecutor?.run(this)
    }

    override fun run() {
        // When offline, the repository is never called and the else branch reports onNetworkError.
        if (ConnectivityReceiver.isConnected()) {

            try {
                // The repository call runs on whatever thread calls run; every callback below is
                // posted through mainThreadExecutor instead.
                val responce: StoreCodeResponce? = mAccountRepository.storeCode(mcustomer_id, mlat, mlng)
                if (responce == null) {
                    mainThreadExecutor?.execute {
                        val errorMessage = BembosApp.instance.getResources()!!.getString(R.string.message_error_unexpected)
                        mCallback.onError(errorMessage)
                    }
                } else {
                    if (responce.status) {
                        mainThreadExecutor?.execute {
                        if (responce.result != null) {

                            var resultdata: StoreCode? = responce.result

                            var CodeStore = ""

                            if (resultdata == null)
                                resultdata = StoreCode()
                            else
                                CodeStore = resultdata.code_store.toString()

                            // A store code whose string form is empty counts as a failure and
                            // reports message_error_store_code instead of success.
                            if (!CodeStore.equals("")) {
                                mCallback.onSuccessStoreCode(resultdata)
                            } else {
                                val errorMessage = BembosApp.instance.getResources()!!.getString(R.string.message_error_store_code)
                                mCallback.onError(errorMessage)
                            }
                        } else {
                            val errorMessage = BembosApp.instance.getResources()!!.getString(R.string.message_error_unexpected)
                            mCallback.onError(errorMessage)
                        }
                        }
                    } else {
                        // A false status whose errorCode matches
                        // ValidatorHelper.ERROR_CODE_TOKEN_INVALID goes to onTokenExpires; any
                        // other code gets the generic unexpected-error message.
                        if (responce.errorCode == ValidatorHelper.ERROR_CODE_TOKEN_INVALID) {
                            mainThreadExecutor?.execute {
                                mCallback.onTokenExpires()
                            }
                        } else {
                            mainThreadExecutor?.execute {
                                val errorMessage = BembosApp.instance.getResources()!!.getString(R.string.message_error_unexpected)
                                mCallback.onError(errorMessage)
                            }
                        }
                    }
                }
            } catch (e: ServiceException) {
                // The exception's message is shown as it is; if that message is null, no callback
                // method is called at all.
                mainThreadExecutor?.execute {
                    val errorMessage = e.message
                    if (errorMessage != null)
                        mCallback.onError(errorMessage)
                }
            } catch (e: IOException) {
                // An IOException is reported the same way as having no connectivity.
                mainThreadExecutor?.execute {
                    mCallback.onNetworkError()
                }
            }catch (e: TokenException) {
                // A TokenException ends the same way as the invalid-token error code above.
                mainThreadExecutor?.execute {
                    mCallback.onTokenExpires()
                }
            }
        } else {
            mainThreadExecutor?.execute { mCallback.onNetworkError() }
        }
    }

    /**
     * This reads mCallback, so it also depends on execute having run first.
     */
    private fun notifyTimeoutError() {
        mCallback.onTimeoutError()
    }
}
