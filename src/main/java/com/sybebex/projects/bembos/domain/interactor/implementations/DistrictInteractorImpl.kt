/*
 * Fetches the district list for one region through DirectoryRepository and reports only success or
 * failure through DistrictListInteractor.Callback; no data is passed to the success callback.
 * execute stores the callback and region id, then hands this interactor to interactorExecutor. run
 * checks connectivity, queries the repository, and posts at most one callback through
 * mainThreadExecutor.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.DirectoryRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.DistrictListInteractor
import java.io.IOException

class DistrictInteractorImpl (
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,
    directoryRepository: DirectoryRepository
): AbstractInteractor(interactorExecutor, mainThreadExecutor), DistrictListInteractor {

    private lateinit var mCallback: DistrictListInteractor.Callback

    private var mDirectoryRepository: DirectoryRepository? = directoryRepository

    /**
     * Holds -1 until execute assigns the caller's region id, and run passes the stored value to
     * the repository unchanged.
     */
    private var mRegionId: Int = -1

    override fun execute(
        callback: DistrictListInteractor.Callback,
        regionId: Int){
        this.mCallback = callback
        this.mRegionId = regionId

        // If interactorExecutor is null, nothing runs and the callback is never invoked.
        interactorExecutor?.run(this)
    }

    override fun run() {
        if(ConnectivityReceiver.isConnected()){

            try {

                // This is null when mDirectoryRepository is null or the repository returns null,
                // and both cases take the unexpected-error branch.
                val result = mDirectoryRepository?.directoryDistrictList(mRegionId)

                if(result == null){
                    mainThreadExecutor?.execute {
                        val errorMessage = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                        mCallback.onError(errorMessage)
                    }
                }else{
                    if(result.status){
                        // Only status is checked here; unlike the customer update, no result
                        // payload is required for success.
                        mainThreadExecutor?.execute { mCallback.onSuccessDistrictList() }
                    }else{
                        // The message is resolved before posting here, while the null branch
                        // resolves it inside the posted block.
                        val errorMessage = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                        mainThreadExecutor?.execute { mCallback.onError(errorMessage) }
                    }
                }
            }catch (e: ServiceException) {
                // A ServiceException with a null message posts nothing, so the caller gets no
                // callback.
                e.message?.let { message ->
                    mainThreadExecutor?.execute { mCallback.onError(message) }
                }
            }catch (i: IOException){
                // A network I/O failure maps to the same onNetworkError as being offline.
                mainThreadExecutor?.execute { mCallback.onNetworkError() }
            }

        }else{
            mainThreadExecutor?.execute {
                mCallback.onNetworkError()
            }
        }
    }

}
