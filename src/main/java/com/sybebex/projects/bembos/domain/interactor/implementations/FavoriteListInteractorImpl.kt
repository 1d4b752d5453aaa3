/*
 * Fetches the customer's favorite product ids, saves them and reports the outcome through a
 * callback. execute stores the callback and passes this object to interactorExecutor.run, and
 * run() does the work: it checks connectivity, asks AccountRepository for the list, and writes the
 * ids to PreferencesUtil as a JSON array string. It then posts success or one of the error
 * callbacks through the main-thread executor. The callback field is shared state that execute must
 * set before run() reads it.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import android.util.Log
import com.google.gson.Gson
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.AccountRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.FavoriteListInteractor
import java.io.IOException
import java.lang.reflect.Type

class FavoriteListInteractorImpl(interactorExecutor: InteractorExecutor, mainThreadExecutor: MainThreadExecutor, accountRepository: AccountRepository) :
        AbstractInteractor(interactorExecutor, mainThreadExecutor),
        FavoriteListInteractor {

    /**
     * Assigned only in execute; run() reads it on every outcome, so run() must not be reached
     * before execute.
     */
    private lateinit var mCallback: FavoriteListInteractor.Callback
    private val mAccountRepository: AccountRepository = accountRepository

    override fun execute(callback: FavoriteListInteractor.Callback) {
        this.mCallback = callback
        interactorExecutor?.run(this)
    }

    override fun run() {
        // When offline, the repository is never called and only onNetworkError is posted.
        if ( ConnectivityReceiver.isConnected()) {

            try {
                val response = mAccountRepository?.favoritesList()
                if ( response != null ) {
                    if ( response.status ) {
                        var favoriteProductIds = response.result
                        // A null result counts as no favorites: the stored preference becomes the
                        // JSON "[]" and the callback gets an empty list.
                        if (favoriteProductIds == null) favoriteProductIds = ArrayList()
                        // Converting the list to an array makes Gson write a plain JSON array, for
                        // example ids 3 and 7 become "[3,7]".
                        val favorite_array_string = Gson().toJson(favoriteProductIds.toArray(), Array<Int>::class.java as Type)
                        Log.v("Favourite", "fav: $favorite_array_string")
                        PreferencesUtil.customerFavouriteList = favorite_array_string
                        // Success is reported on the main thread
                        val ids = favoriteProductIds
                        // The lambda captures the val ids, a fixed non-null reference, rather than
                        // the mutable favoriteProductIds.
                        mainThreadExecutor?.execute { mCallback.onSuccessFavoriteList(ids) }
                    } else {
                        // A response with status false gets the generic unexpected-error message,
                        // the same as a null response below.
                        mainThreadExecutor?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                    }
                } else {
                    mainThreadExecutor?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                }
            } catch (e: ServiceException) {
                // If the exception carries no message, the let block is skipped and the callback
                // receives no outcome at all.
                mainThreadExecutor?.execute { e.message?.let { mCallback.onError(it) } }
            } catch (e: IOException) {
                mainThreadExecutor?.execute { mCallback.onNetworkError() }
            }  catch (e: TokenException) {
                // A TokenException maps to onTokenExpires, kept separate from the generic error
                // and network paths.
                mainThreadExecutor?.execute { mCallback.onTokenExpires() }
            }
        } else mainThreadExecutor?.execute { mCallback.onNetworkError() }
    }
}
