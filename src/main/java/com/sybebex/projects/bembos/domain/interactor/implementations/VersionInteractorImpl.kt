/*
 * Fetches the configured version from the config repository and delivers it to a callback on the
 * main thread. execute stores the callback and passes the interactor to interactorExecutor.run,
 * and run then does the work. Only a true status with a non-null result.version reaches
 * onSuccessVersion. A null response, a false status and a missing result or version all report the
 * same unexpected-error message. An IOException and being offline both report onNetworkError.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.ConfigVersionResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ConfigRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.VersionInteractor
import java.io.IOException

class VersionInteractorImpl(interactorExecutor: InteractorExecutor,
                            mainThreadExecutor: MainThreadExecutor,
                            private val mConfigRepository: ConfigRepository)
    : AbstractInteractor(interactorExecutor, mainThreadExecutor), VersionInteractor {

    /**
     * This is set only by execute; run reads it, so run cannot work before execute.
     */
    private lateinit var mCallback: VersionInteractor.Callback

    override fun execute(callback: VersionInteractor.Callback) {
        mCallback = callback
        interactorExecutor?.run(this)
    }
    override fun run() {
        if (ConnectivityReceiver.isConnected()) {
            try {
                val responce: ConfigVersionResponse? = mConfigRepository.configVersion()
                if(responce == null){
                    mainThreadExecutor?.execute {
                        val errorMessage = BembosApp.instance.getResources()!!.getString(R.string.message_error_unexpected)
                        mCallback.onError(errorMessage)
                    }
                }else{
                    if(responce.status) {
                        // The safe call treats a null result and a null version the same way. The
                        // next line reads result again with !! inside the posted block and relies
                        // on this check.
                        if(responce.result?.version != null){
                            mainThreadExecutor?.execute { mCallback.onSuccessVersion(responce.result!!.version) }
                        }else{
                            // The error message is looked up on the calling thread before posting,
                            // not inside the main-thread block as it is in
                            // StoreCodeInteractorImpl.
                            val errorMessage = BembosApp.instance.getResources()!!.getString(R.string.message_error_unexpected)
                            mainThreadExecutor?.execute { mCallback.onError(errorMessage) }
                        }
                    }else{
                        val errorMessage = BembosApp.instance.getResources()!!.getString(R.string.message_error_unexpected)
                        mainThreadExecutor?.execute { mCallback.onError(errorMessage) }
                    }
                }
            } catch (e: ServiceException) {
                // A ServiceException with a null message makes run return without calling any
                // callback method.
                val errorMessage = e.message
                if (errorMessage != null)
                    mainThreadExecutor?.execute { mCallback.onError(errorMessage) }
            } catch (e: IOException) {
                // An IOException is handled the same way as having no connectivity below.
                mainThreadExecutor?.execute { mCallback.onNetworkError() }
            }
        } else {
            mainThreadExecutor?.execute { mCallback.onNetworkError() }
        }
    }
}
