/*
 * Refreshes loyalty configuration. execute stores the callback and passes this interactor to
 * interactorExecutor; run checks connectivity and calls ConfigRepository.configLoyalty. On a true
 * status it copies the points settings into PreferencesUtil and the categories into the local
 * database through LoyaltyRoomRepository. Results reach LoyaltyInteractor.Callback through
 * mainThreadExecutor.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.datasource.db.repositories.LoyaltyRoomRepository
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ConfigRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.LoyaltyInteractor
import java.io.IOException

class LoyaltyInteractorImpl(
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,
    configRepository: ConfigRepository
) : AbstractInteractor(interactorExecutor, mainThreadExecutor), LoyaltyInteractor {

    private var mConfigRepository: ConfigRepository? = configRepository

    private lateinit var mCallback: LoyaltyInteractor.Callback

    /**
     * The callback must be set before the hand-off because run reads it from the field; a second
     * execute replaces it.
     */
    override fun execute(callback: LoyaltyInteractor.Callback) {
        mCallback = callback
        interactorExecutor?.run(this)
    }

    override fun run() {

        // An offline device gets onNetworkError without calling the repository.
        if (ConnectivityReceiver.isConnected()) {

            try {
                val configLoyaltyResponse = mConfigRepository?.configLoyalty()
                if (configLoyaltyResponse == null) {
                    (mainThreadExecutor)?.execute {
                        mCallback.onError(
                                BembosApp.instance?.resources?.getString(R.string.message_error_unexpected)!!
                        )
                    }
                } else {
                    configLoyaltyResponse.let {
                        // A true status posts onSuccessLoyalty even when result is null, and in
                        // that case nothing is stored.
                        if (it.status) {

                            it.result?.let { data ->
                                var earnForFirstbuy = ""
                                var earnForRecommend = ""
                                var expirationDate = ""

                                data.points?.let {
                                    // Each value is stored in its string form; for example, a
                                    // number 50 becomes "50".
                                    earnForFirstbuy = it.earnForFirstbuy.toString()
                                    earnForRecommend = it.earnForRecommend.toString()
                                    expirationDate = it.expirationDate.toString()
                                }

                                PreferencesUtil.loyaltyEarnForRecommend = earnForRecommend
                                PreferencesUtil.loyaltyEarnForFirstBuy = earnForFirstbuy
                                PreferencesUtil.loyaltyExpirationDate = expirationDate

                                val entities = data.categories

                                // Save to Local Database
                                val roomRepository = LoyaltyRoomRepository(BembosApp.instance)
                                // The insert happens inside run, before the success callback is
                                // posted, through a repository built on the application instance.
                                roomRepository.insert(entities)
                            }
                            mainThreadExecutor?.execute { mCallback.onSuccessLoyalty() }
                        } else {
                            // A false status ignores any error text in the response and posts the
                            // generic unexpected-error message.
                            mainThreadExecutor?.execute {
                                mCallback.onError(
                                        BembosApp.instance?.resources?.getString(R.string.message_error_unexpected)!!
                                )
                            }
                        }
                    }
                }
            } catch (e: ServiceException) {
                // Only the exception's message is forwarded, so a ServiceException without one
                // posts nothing. An IOException is treated like having no connection.
                e.message?.let { msg -> mainThreadExecutor?.execute { mCallback.onError(msg) } }
            } catch (e: IOException) {
                mainThreadExecutor?.execute { mCallback.onNetworkError() }
            }
        } else {
            mainThreadExecutor?.execute { mCallback.onNetworkError() }
        }
    }
}
