/*
 * Asks ClientRepository for the customer's areas and reports the outcome to a
 * CustomerAreasInteractor.Callback. execute stores the callback and hands this interactor to
 * interactorExecutor. run then checks connectivity, calls the repository and turns the response or
 * a caught exception into a callback call. Every callback call is wrapped in
 * mainThreadExecutor.execute, so run never invokes the Callback directly.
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
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerAreasInteractor
import java.io.IOException

class CustomerAreasInteractorImpl(interactorExecutor: InteractorExecutor,
                                  mainThreadExecutor: MainThreadExecutor,
                                  private val mClientRepository: ClientRepository) :
    AbstractInteractor(interactorExecutor, mainThreadExecutor), CustomerAreasInteractor {
    /**
     * Only execute sets this field. Calling run before execute throws
     * UninitializedPropertyAccessException, because every branch of run reads the lateinit field.
     */
    private lateinit var mCallback: CustomerAreasInteractor.Callback

    override fun execute(callback: CustomerAreasInteractor.Callback) {
        // The callback must be stored before the hand-off, since run reads it.
        mCallback = callback
        interactorExecutor?.run(this)
    }

    override fun run() {
        // When offline, the repository is not called at all, and the else at the end posts
        // onNetworkError instead.
        if (ConnectivityReceiver.isConnected()) {
            try {
                val response = mClientRepository.customerAreas()

                if(response != null){
                    // Success needs all three: a non-null response, status true and a non-null
                    // result. The result itself is not passed on; only its presence is checked.
                    // Any failure of these checks posts the same generic unexpected-error string.
                    if(response.status){
                        if(response.result != null){
                            mainThreadExecutor
                                ?.execute { mCallback.onSuccessCustomerAreas() }
                        } else
                            mainThreadExecutor
                                ?.execute {
                                    mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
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
                        // The message is checked before use, so a ServiceException without a
                        // message posts no callback.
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
