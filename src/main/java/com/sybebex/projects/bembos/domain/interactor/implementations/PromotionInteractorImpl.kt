/*
 * Fetches the promotion configuration from ConfigRepository off the main thread and replaces the
 * local Room promotion table with it. It reports the outcome through PromotionInteractor.Callback,
 * posted via the main-thread executor. execute must come first: it stores the callback and hands
 * the interactor to the interactor executor. run then checks connectivity, calls the repository
 * and maps the result to onSuccessPromotion, onError or onNetworkError.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.datasource.db.repositories.PromotionRoomRepository
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.ConfigPromotionResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ConfigRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.PromotionInteractor
import java.io.IOException

class PromotionInteractorImpl(interactorExecutor: InteractorExecutor,
                              mainThreadExecutor: MainThreadExecutor,
                              private val mConfigRepository: ConfigRepository): AbstractInteractor(interactorExecutor, mainThreadExecutor), PromotionInteractor {

    /**
     * Written by execute and read by run and the lambdas it posts. If run is reached before
     * execute ever set it, the lateinit read throws UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: PromotionInteractor.Callback

    override fun execute(callback: PromotionInteractor.Callback) {
        mCallback = callback
        val interactorExecutor: InteractorExecutor? = getInteractorExecutor()
        // When no interactor executor is available, nothing runs and the callback is never
        // invoked.
        interactorExecutor?.run(this)
    }

    override fun run() {
        // When offline, the repository is not called at all and the result is reported as a
        // network error.
        if (ConnectivityReceiver.isConnected()) {
            try {
                val response: ConfigPromotionResponse? = mConfigRepository.configPromotion()
                if (response == null) {
                    // A null response and a false status both end in the same generic
                    // unexpected-error text from resources.
                    getMainThreadExecutor()?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                } else {
                    if (response.status) {
                        val repository = PromotionRoomRepository(BembosApp.instance)
                        // The table is cleared before anything is inserted. A successful response
                        // whose result is null therefore leaves no promotions stored at all.
                        repository.deleteAll()
                        if (response.result != null) { repository.insert(response.result.promociones) }
                        getMainThreadExecutor()?.execute { mCallback.onSuccessPromotion() }
                    } else {
                        getMainThreadExecutor()?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                    }
                }
            } catch (e: ServiceException) {
                // Shows the server-side message as is. If the ServiceException has no message, no
                // callback is made.
                e.message?.let { message -> getMainThreadExecutor()?.execute { mCallback.onError(message) } }
            } catch (e: IOException) {
                // An IOException thrown anywhere in the try block gets the same onNetworkError as
                // being offline.
                getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
            }
        } else {
            getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
        }
    }
}
