/*
 * Requests a password reset for a given email address and reports the outcome through a callback.
 * execute stores the callback and email in fields before handing this instance to
 * interactorExecutor. run checks connectivity, calls mClientRepository.customerResetPassword and
 * picks a success or error message from the response. All callback calls go through
 * mainThreadExecutor. Only ServiceException and IOException are caught in run.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.CustomerResetPassword
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerResetPasswordInteractor
import java.io.IOException

class CustomerResetPasswordInteractorImpl (interactorExecutor: InteractorExecutor,
                                           mainThreadExecutor: MainThreadExecutor,
                                           private val mClientRepository: ClientRepository
):AbstractInteractor(interactorExecutor,mainThreadExecutor),CustomerResetPasswordInteractor
{
    // Both are lateinit and are filled by execute. run reads them, so it must not run before
    // execute.
    private lateinit var mCallback: CustomerResetPasswordInteractor.Callback
    private lateinit var mEmail: String

    override fun execute( callback: CustomerResetPasswordInteractor.Callback, email:String) {
        this.mCallback = callback
        mEmail = email
        // The email is stored first because run takes no arguments and reads mEmail from the
        // field.
        interactorExecutor?.run ( this )
    }

    override fun run()
    {
        // Offline, the repository is skipped and onNetworkError is sent immediately.
        if(ConnectivityReceiver.isConnected())
        {
            try
            {
                // The email is passed as given; no format check happens in this class.
                val customerResult: CustomerResetPassword? = mClientRepository?.customerResetPassword(mEmail)
                customerResult?.let { result ->
                    if (result.status) {
                        // An empty server message is replaced by a fixed Spanish default text, so
                        // the success callback always has text to show. Any other message is
                        // passed through in its string form.
                        val message = if (result.message.toString() == "") "Te enviamos un correo para recuperar tu contraseña." else result.message.toString()
                        mainThreadExecutor?.execute {
                            mCallback.onSuccessCustomerResetPassword(message)
                        }
                    } else {
                        // The response's own error text is preferred; a missing result or error
                        // gives the generic message.
                        mainThreadExecutor?.execute {
                            result.result?.let {resultData ->
                                resultData.error?.let {
                                    mCallback.onError(it)
                                }
                                ?: run{
                                    mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                                }
                            }
                            ?: run{
                                mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                            }
                        }
                    }
                }
                ?: run{
                    // A null response from the repository gets the generic unexpected-error
                    // string.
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
                // The message carried by the ServiceException is forwarded as the error text.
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
                // An IOException and a missing connection both end in onNetworkError.
                mainThreadExecutor?.execute {
                    mCallback.onNetworkError()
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
