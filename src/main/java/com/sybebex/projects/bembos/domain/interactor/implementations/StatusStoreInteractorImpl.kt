/*
 * Checks whether a store is currently available by asking ConfigRepository.configStatusStore for a
 * store id. The answer goes to a StatusStoreInteractor.Callback. execute stores the callback and
 * id, then hands this instance to the interactor executor, and run performs the request. The
 * result is posted through the main thread executor. Success needs both a true status and an
 * active store-hours flag; otherwise the caller gets an error message or onNetworkError.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.ConfigStatusStoreResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ConfigRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.StatusStoreInteractor
import java.io.IOException

public class StatusStoreInteractorImpl (interactorExecutor: InteractorExecutor,
                                        mainThreadExecutor: MainThreadExecutor,
                                        configRepository: ConfigRepository)
    : AbstractInteractor(interactorExecutor, mainThreadExecutor), StatusStoreInteractor {

    /**
     * If null, the safe call in run returns null and the caller receives the generic
     * unexpected-error text.
     */
    private var mConfigRepository: ConfigRepository? = configRepository
    private lateinit var mCallback: StatusStoreInteractor.Callback
    private lateinit var mStoreId: String

    /**
     * run reads mCallback and mStoreId, so both must be set here before the executor is invoked.
     */
    override fun execute(callback: StatusStoreInteractor.Callback, storeId: String) {
        mCallback = callback
        mStoreId = storeId
        getInteractorExecutor()?.run(this)
    }

    override fun run() {
        if (ConnectivityReceiver.isConnected()) {
            try {
                val response: ConfigStatusStoreResponse? = mConfigRepository?.configStatusStore(mStoreId)
                if (response == null) {
                    getMainThreadExecutor()?.execute { mCallback.onError(
                        BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                } else {
                    // A false status is treated as a failed request, and any store-hours data is
                    // ignored.
                    if (response.status) {
                        // The comparison with true counts a null result, null storeHours or null
                        // active as closed. For example, status true with active null takes the
                        // else branch.
                        if (response.result?.storeHours?.active == true) {
                            getMainThreadExecutor()?.execute { mCallback.onSuccessStatuStore() }
                        } else {
                            // A closed store reports the backend's notification_message, falling
                            // back to the generic string when the message or storeHours is null.
                            getMainThreadExecutor()?.execute { mCallback.onError(response.result?.storeHours?.notification_message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                        }
                    } else {
                        getMainThreadExecutor()?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                    }
                }

            } catch (e: ServiceException) {
                // Only a ServiceException that carries a message produces a callback, and that
                // message is shown as is.
                e.message?.let {
                    getMainThreadExecutor()?.execute { mCallback.onError(it) }
                }
            } catch (e: IOException) {
                getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
            }
        } else {
            getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
        }
        }
    }
