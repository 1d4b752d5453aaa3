/*
 * Downloads the region list from DirectoryRepository off the main thread and stores it in the
 * local Room region table. It reports the outcome through RegionListInteractor.Callback, posted
 * via the main-thread executor. The flow matches the other interactors: execute saves the callback
 * and hands this object to the interactor executor. run checks connectivity, calls the repository
 * and turns each outcome into onSuccessRegionList, onError or onNetworkError.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.datasource.db.repositories.RegionRoomRepository
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.DirectoryRegionListResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.DirectoryRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.RegionListInteractor
import java.io.IOException

class RegionListInteractorImpl(interactorExecutor: InteractorExecutor,
                               mainThreadExecutor: MainThreadExecutor,
                               private val mDirectoryRepository: DirectoryRepository): AbstractInteractor(interactorExecutor, mainThreadExecutor), RegionListInteractor {

    /**
     * Only execute assigns this field. run relies on execute having been called first, otherwise
     * the lateinit access throws.
     */
    private lateinit var mCallback: RegionListInteractor.Callback

    override fun execute(callback: RegionListInteractor.Callback) {
        mCallback = callback
        val interactorExecutor: InteractorExecutor? = getInteractorExecutor()
        // If getInteractorExecutor returns null, the request is silently skipped and no callback
        // fires.
        interactorExecutor?.run(this)
    }

    override fun run() {
        // Connectivity is checked before the remote call, so offline means onNetworkError with no
        // repository work.
        if (ConnectivityReceiver.isConnected()) {
            try {
                val response: DirectoryRegionListResponse? = mDirectoryRepository.directoryRegionList()
                if (response == null) {
                    getMainThreadExecutor()?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                } else {
                    if (response.status) {
                        val repository = RegionRoomRepository(BembosApp.instance)
                        // No deleteAll here: the result is passed to insert unchanged. What
                        // happens to regions already stored is up to RegionRoomRepository.
                        if (response.result != null) { repository.insert(response.result) }
                        getMainThreadExecutor()?.execute { mCallback.onSuccessRegionList() }
                    } else {
                        // A status of false is treated like a null response: the generic
                        // unexpected-error string is sent.
                        getMainThreadExecutor()?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                    }
                }
            } catch (e: ServiceException) {
                // A ServiceException without a message produces no callback at all.
                e.message?.let { message -> getMainThreadExecutor()?.execute { mCallback.onError(message) } }
            } catch (e: IOException) {
                // An IOException from inside the try is reported exactly like having no
                // connection.
                getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
            }
        } else {
            getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
        }
    }
}
