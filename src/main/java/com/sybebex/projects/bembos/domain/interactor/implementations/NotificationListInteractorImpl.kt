/*
 * Fetches a customer's notifications from ClientRepository and reports one outcome to a
 * NotificationListInteractor.Callback. execute stores the callback and customer id, then hands
 * this object to interactorExecutor. run reads those lateinit fields, so it fails if execute was
 * not called first. run checks connectivity, calls the repository, and posts each result or caught
 * exception through mainThreadExecutor as a callback.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.data.models.data.NotificationData
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.NotificationListInteractor
import java.io.IOException

class NotificationListInteractorImpl (
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,
    clientRepository: ClientRepository
) : AbstractInteractor(interactorExecutor, mainThreadExecutor), NotificationListInteractor {

    private lateinit var mCallback: NotificationListInteractor.Callback
    private lateinit var mCustomerId: String
    private var mClientRepository: ClientRepository? = clientRepository

    /**
     * Each call replaces the stored values. run reads them when it executes, so a second call
     * before then changes what the first one uses.
     */
    override fun execute(callback: NotificationListInteractor.Callback, customerId: String) {
        mCallback = callback
        mCustomerId = customerId
        interactorExecutor?.run(this)
    }


    override fun run() {
        if (ConnectivityReceiver.isConnected()) {
            try {

                val notificationResponse = mClientRepository?.notificationList(mCustomerId)
                // A null response is reported with the same generic message as a false status,
                // including the null that a null repository produces through the safe call.
                if (notificationResponse == null) {
                    mainThreadExecutor?.execute {
                        val errorMessage =
                            BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                        mCallback.onError(errorMessage)
                    }
                } else {
                    if (notificationResponse.status) {
                        // A successful response with no result becomes an empty ArrayList, so
                        // onSuccessNotificationList never receives null.
                        val infoList: List<NotificationData> =
                            notificationResponse.result ?: ArrayList()
                        mainThreadExecutor?.execute { mCallback.onSuccessNotificationList(infoList) }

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
                    // A ServiceException without a message leads to no callback at all.
                    message?.let { mCallback.onError(it) }
                }
            } catch (e: IOException) {
                mainThreadExecutor?.execute { mCallback.onNetworkError() }
            } catch (e: TokenException) {
                mainThreadExecutor?.execute { mCallback?.onTokenExpires() }
            }
        } else {
            // When offline, the repository is not called, and the callback gets the same
            // onNetworkError as for an IOException.
            mainThreadExecutor?.execute { mCallback?.onNetworkError() }
        }
    }
}
