/*
 * Marks one notification as read for a customer through ClientRepository and reports the outcome
 * to a NotificationMarkAsReadInteractor.Callback. execute stores the callback, customer id and
 * notification id, then passes this object to interactorExecutor. run reads those lateinit fields,
 * so calling run before execute fails. Every branch of run posts its callback through
 * mainThreadExecutor. A successful response carries no data to the caller, only
 * onSuccessNotificationMarkAsRead.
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
import com.sybebex.projects.bembos.domain.interactor.interfaces.NotificationMarkAsReadInteractor
import java.io.IOException

class NotificationMarkAsReadInteractorImpl (
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,
    clientRepository: ClientRepository
) : AbstractInteractor(interactorExecutor, mainThreadExecutor), NotificationMarkAsReadInteractor {

    private lateinit var mCallback: NotificationMarkAsReadInteractor.Callback
    private lateinit var mCustomerId: String
    private lateinit var mNotificationId: String
    private var mClientRepository: ClientRepository? = clientRepository

    /**
     * Replaces all three stored values on each call. run uses whatever is stored at the moment it
     * executes.
     */
    override fun execute(callback: NotificationMarkAsReadInteractor.Callback, customerId: String, notificationId: String) {
        mCallback = callback
        mCustomerId = customerId
        mNotificationId    = notificationId
        interactorExecutor?.run(this)
    }


    override fun run() {
        if (ConnectivityReceiver.isConnected()) {
            try {

                // Null here covers both a null repository and a null response. Either case gives
                // the generic unexpected-error message.
                val notificationMarkAsReadResponse = mClientRepository?.notificationMarkAsRead(mCustomerId, mNotificationId)
                if (notificationMarkAsReadResponse == null) {
                    mainThreadExecutor?.execute {
                        val errorMessage =
                            BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                        mCallback.onError(errorMessage)
                    }
                } else {
                    // Only the status flag is read from the response. A false status maps to the
                    // same generic message as a null response.
                    if (notificationMarkAsReadResponse.status) {
                        mainThreadExecutor?.execute { mCallback.onSuccessNotificationMarkAsRead() }
                    } else {
                        mainThreadExecutor?.execute {
                            val errorMessage =
                                BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                            mCallback.onError(errorMessage)
                        }
                    }
                }

            } catch (e: ServiceException) {
                mainThreadExecutor?.execute {
                    val message = e.message
                    // The message is read inside the posted block, and when it is null the
                    // callback receives nothing.
                    message?.let { mCallback.onError(it) }
                }
            } catch (e: IOException) {
                // IO failures and the offline branch below both end in onNetworkError, while a
                // TokenException ends in onTokenExpires.
                mainThreadExecutor?.execute { mCallback.onNetworkError() }
            } catch (e: TokenException) {
                mainThreadExecutor?.execute { mCallback?.onTokenExpires() }
            }
        } else {
            mainThreadExecutor?.execute { mCallback?.onNetworkError() }
        }
    }
}
