/*
 * Sends a customer's id, token, uuid and device details to the backend through
 * LambdaRepository.sendFcm and reports the outcome to a SendFcmInteractor.Callback. execute only
 * stores the arguments in fields and hands this instance to the interactor executor. run later
 * reads those fields, checks connectivity, makes the blocking repository call and posts the
 * matching callback through the main thread executor. The callback receives onSuccessSendFcm,
 * onError with a message, or onNetworkError.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import android.util.Log
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.BaseLambdaResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.LambdaRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.SendFcmInteractor
import java.io.IOException

public class SendFcmInteractorImpl (interactorExecutor: InteractorExecutor,
                                    mainThreadExecutor: MainThreadExecutor,
                                    lambdaRepository: LambdaRepository)
    : AbstractInteractor(interactorExecutor, mainThreadExecutor), SendFcmInteractor {

    /**
     * Nullable, so the call in run uses a safe call; if this is null the response is null and the
     * caller gets the generic unexpected-error message.
     */
    private var mLambdaRepository: LambdaRepository? = lambdaRepository
    /**
     * These lateinit fields are assigned only in execute; reading any of them in run before
     * execute has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: SendFcmInteractor.Callback
    private lateinit var mCustomerId: String
    private lateinit var mToken: String
    private lateinit var mUuid: String
    private lateinit var mDevice: String
    private lateinit var mDeviceDescription: String

    override fun execute(callback: SendFcmInteractor.Callback,
                         customerId: String,
                         token: String,
                         uuid: String,
                         device: String,
                         device_description: String) {
        Log.v("SendFcm","SendFcmInteractorImpl")
        mCallback = callback
        mCustomerId = customerId
        mToken = token
        mUuid = uuid
        mDevice = device
        mDeviceDescription = device_description
        // The fields must already be set here, because run takes no parameters and reads every
        // request value from them.
        getInteractorExecutor()?.run(this)
    }

    override fun run() {
        // Offline, no request is made and the caller gets onNetworkError, the same result as an
        // IOException during the request.
        if (ConnectivityReceiver.isConnected()) {
            try {
                val response: BaseLambdaResponse? = mLambdaRepository?.sendFcm(
                    mCustomerId,
                    mToken,
                    mUuid,
                    mDevice,
                    mDeviceDescription)

                // Null here covers both a null repository and a repository that returned null;
                // both map to the same resource string.
                if (response == null) {
                    getMainThreadExecutor()?.execute { mCallback.onError(
                        BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                } else {
                    // A response with result false is reported like a missing response, with the
                    // generic message rather than any text from the backend.
                    if (response.result) {
                        getMainThreadExecutor()?.execute { mCallback.onSuccessSendFcm() }
                    } else {
                        getMainThreadExecutor()?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                    }
                }

            } catch (e: ServiceException) {
                // onError is posted only when the exception has a non-null message, and that text
                // is passed to the caller unchanged.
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
