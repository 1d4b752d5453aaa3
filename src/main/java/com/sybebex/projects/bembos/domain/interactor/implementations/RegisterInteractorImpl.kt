/*
 * Sends a customer-registration request through AccountRepository off the main thread. It reports
 * success or failure through RegisterInteractor.Callback on the main-thread executor. execute
 * copies the callback and all seven form values into fields, because run takes no arguments. It
 * then hands the interactor to the interactor executor. run checks connectivity, calls
 * customerCreate with those fields and checks the response before calling onSuccessRegister,
 * onError or onNetworkError.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import android.util.Log
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.CustomerCreateResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.AccountRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.RegisterInteractor
import java.io.IOException

class RegisterInteractorImpl(interactorExecutor: InteractorExecutor,
                             mainThreadExecutor: MainThreadExecutor,
                             private val mAccountRepository: AccountRepository) : AbstractInteractor(interactorExecutor, mainThreadExecutor), RegisterInteractor {

    /**
     * Set together with the request fields below in execute. run must not be reached before
     * execute, or the lateinit reads throw.
     */
    private lateinit var mCallback: RegisterInteractor.Callback
    /**
     * These fields carry execute's arguments over to run. Each execute call overwrites them, so
     * run sends whichever values were stored last.
     */
    private lateinit var mName: String
    private lateinit var mLastname: String
    private lateinit var mPhone: String
    private lateinit var mDocumentType: String
    private lateinit var mDocumentNumber: String
    private lateinit var mEmail: String
    private lateinit var mPassword: String

    override fun execute(callback: RegisterInteractor.Callback, name: String, lastname: String, phone: String, documentType: String, documentNumber: String, email: String, password: String) {
        mCallback = callback
        mName = name
        mLastname = lastname
        mPhone = phone
        mDocumentType = documentType
        mDocumentNumber = documentNumber
        mEmail = email
        mPassword = password
        val interactorExecutor: InteractorExecutor? = getInteractorExecutor()
        // With a null interactor executor, no request is sent and the callback is never called.
        interactorExecutor?.run(this)
    }

    override fun run() {
        // Verbose log with tag REGISTER, written each time run starts.
        Log.v("REGISTER", "RegisterInteractorImpl")
        // Offline skips customerCreate and reports onNetworkError straight away.
        if (ConnectivityReceiver.isConnected()) {
            try {
                val response: CustomerCreateResponse? = mAccountRepository.customerCreate(mName, mLastname, mPhone, mDocumentType, mDocumentNumber, mEmail, mPassword)
                if (response == null) {
                    // A null response gets the generic unexpected-error string from resources.
                    getMainThreadExecutor()?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                } else {
                    if (response.status) {
                        // A true status alone is not enough: both result and cartId must be
                        // non-null. For example, status=true with cartId=null reports the generic
                        // error. Neither value is stored or passed on.
                        if (response.result != null && response.cartId != null) {
                            getMainThreadExecutor()?.execute { mCallback.onSuccessRegister() }
                        } else {
                            getMainThreadExecutor()?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                        }
                    } else {
                        // A false status sends the same generic error as a null response.
                        getMainThreadExecutor()?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                    }
                }
            } catch (e: ServiceException) {
                // The ServiceException message goes to the callback unchanged. A null message
                // means no callback is made.
                e.message?.let { message -> getMainThreadExecutor()?.execute { mCallback.onError(message) } }
            } catch (e: IOException) {
                // An IOException thrown inside the try is reported as a network error, just like
                // being offline.
                getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
            }
        } else {
            getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
        }
    }
}
