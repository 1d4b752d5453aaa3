/*
 * Fetches configuration blocks for an identifier and reports the outcome to a callback on the main
 * thread. execute stores the callback and identifier in fields, then hands the interactor to the
 * background executor, which later calls run. run checks connectivity, asks the config repository
 * for the blocks, and maps the outcome to a single callback posted through the main-thread
 * executor. The outcomes are success, an empty or failed response, a service exception and an I/O
 * exception.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import android.util.Log
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.ConfigBlocksResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ConfigRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.BlocksInteractor
import java.io.IOException

class BlocksInteractorImpl(
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,
    configRepository: ConfigRepository
) :
    AbstractInteractor(interactorExecutor, mainThreadExecutor), BlocksInteractor {
    /**
     * Set only by execute; calling run before execute throws UninitializedPropertyAccessException
     * on these lateinit fields.
     */
    private lateinit var mCallback: BlocksInteractor.Callback
    private lateinit var mIdentifier: String
    private var mConfigRepository: ConfigRepository?

    init {
        mConfigRepository = configRepository
    }

    override fun execute(callback: BlocksInteractor.Callback, identifier: String) {
        mCallback = callback
        mIdentifier = identifier
        // Fields are assigned before scheduling so the background run sees them; another execute
        // before that run replaces them.
        interactorExecutor?.run(this)
    }

    override fun run() {
        // When offline, this goes straight to onNetworkError without touching the repository.
        if (ConnectivityReceiver.isConnected) {
            try {
                var response: ConfigBlocksResponse? = null
                // A null repository yields a null response, which reports the generic
                // unexpected-error message.
                response = if (mConfigRepository != null) mConfigRepository!!.configBlocks(
                    mIdentifier
                ) else null
                if (response == null) {
                    mainThreadExecutor?.execute(Runnable {
                        val message =
                            BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                        mCallback.onError(message)
                    })
                } else {
                    // A false status reports the generic error whatever the result; the two Log.v
                    // calls below only trace whether a result came back.
                    if (response.status) {
                        if (response.result != null) {
                            Log.v("BLOCK", "NOT NULL")
                        } else {
                            Log.v("BLOCK", "NOR NULL")
                        }
                        // Posted to the main thread; a null result reports the generic error.
                        val result = response.result
                        mainThreadExecutor?.execute(Runnable {
                            if (result != null) {
                                mCallback.onSuccessConfigBlocks(result)
                            } else {
                                val message =
                                    BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                                mCallback.onError(message)
                            }
                        })
                    } else {
                        mainThreadExecutor?.execute(Runnable {
                            val message =
                                BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                            mCallback.onError(message)
                        })
                    }
                }
            } catch (se: ServiceException) {
                // A ServiceException without a message posts nothing, so the callback hears
                // nothing for that request.
                val message = se.message
                if (message != null) {
                    mainThreadExecutor?.execute(Runnable { mCallback.onError(message) })
                }
            } catch (IE: IOException) {
                // Posted to the main thread, like the offline branch.
                mainThreadExecutor?.execute(Runnable { mCallback.onNetworkError() })
            }
        } else {
            mainThreadExecutor?.execute(Runnable { mCallback.onNetworkError() })
        }
    }
}
