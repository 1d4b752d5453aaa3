/*
 * Presenter for a favorites screen: it builds one account repository from the given context and
 * wraps it in list, add and delete interactors that share the app's background and main-thread
 * executors. Each public request checks connectivity, shows the view's loader, runs the matching
 * interactor and relays its outcome to the view. Every callback hides the loader before reporting
 * success, error, network failure or token expiry, and timeouts become a generic error string from
 * resources. The view must be attached with initialize before requests are made, and detach clears
 * it so late results are dropped.
 */
package com.sybebex.projects.bembos.ui.presentation.main.presenter.implementations

import android.content.Context

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.datasource.factory.AccountDataStoreFactory
import com.sybebex.projects.bembos.data.repositories.AccountDataRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.FavoriteAddInteractorlmpl
import com.sybebex.projects.bembos.domain.interactor.implementations.FavoriteDeleteInteractorlmpl
import com.sybebex.projects.bembos.domain.interactor.implementations.FavoriteListInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.interfaces.FavoriteAddInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.FavoriteDeleteInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.FavoriteListInteractor
import com.sybebex.projects.bembos.ui.presentation.main.presenter.FavoritePresenter
import com.sybebex.projects.bembos.ui.presentation.main.view.interfaces.IFavoriteView

/*
* This is the implementation of
* the FavoritePresenter interface
 */

class FavoritePresenterImpl(var context: Context): FavoritePresenter {

    /**
     * Null until initialize and again after detach; the execute methods and every callback check
     * it, so results that arrive with no view attached are discarded.
     */
    private var mView: IFavoriteView? = null
    /**
     * The interactors are assigned once in init and live as long as the presenter.
     */
    private val mFavoriteListInteractor : FavoriteListInteractor
    private val mFavoriteAddInteractor : FavoriteAddInteractor
    private val mFavoriteDeleteInteractor : FavoriteDeleteInteractor

    init{
        // One repository is shared by all three interactors
        val repository = AccountDataRepository(AccountDataStoreFactory(context))

        // All three interactors get the same thread executor and main-thread executor pair from
        // the app instance.
        mFavoriteListInteractor  = FavoriteListInteractorImpl(BembosApp.instance.threadExecutor,
                BembosApp.instance.mainThreadExecutor, repository)

        mFavoriteAddInteractor = FavoriteAddInteractorlmpl(BembosApp.instance.threadExecutor,
                BembosApp.instance.mainThreadExecutor, repository)

        mFavoriteDeleteInteractor = FavoriteDeleteInteractorlmpl(BembosApp.instance.threadExecutor,
                BembosApp.instance.mainThreadExecutor, repository)
    }

    /**** Methods *****/
    override fun favoriteList() {
        // When offline, the interactor is never started and the loader is never shown. The view is
        // dereferenced with !!, so initialize must have been called first.
        if (ConnectivityReceiver.isConnected())
            executeFavoriteList()
        else
            mView!!.onNetworkError()
    }

    /**** Interactor *****/
    private fun executeFavoriteList(){
        // With no view attached, nothing is started, so no loader is shown that could never be
        // hidden.
        if (mView == null){
            return
        }
        mView?.onLoader(true)

        // Each callback checks mView again because the view may be detached while the request is
        // still running.
        mFavoriteListInteractor.execute(object: FavoriteListInteractor.Callback{

            override fun onSuccessFavoriteList(list: java.util.ArrayList<Int>) {
                if (mView == null) {
                    return
                }

                mView!!.onLoader(false)
                mView!!.onSuccessFavoriteList(list)
            }

            override fun onError(error: String) {
                if (mView == null) {
                    return
                }

                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null) {
                    return
                }

                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (mView == null) {
                    return
                }

                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }

            // A timeout has no dedicated view method, so it is shown as the generic
            // unexpected-error message from string resources.
            override fun onTimeoutError() {
                if (mView == null) {
                    return
                }

                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        })
    }

    /**
     * The add request uses the same connectivity gate and !! precondition as favoriteList.
     */
    override fun favoriteAdd(product_id: String) {
        if (ConnectivityReceiver.isConnected())
            executeFavoriteAdd(product_id)
        else
            mView!!.onNetworkError()
    }

    /**
     * The delete request uses the same connectivity gate and !! precondition as the other two
     * requests.
     */
    override fun favoirteDelete(product_id: String) {
        if (ConnectivityReceiver.isConnected())
            executeFavoriteDelete(product_id)
        else
            mView!!.onNetworkError()
    }

    /**
     * Follows the same early-return and loader pattern as executeFavoriteList, and passes the
     * product id through to the add interactor.
     */
    private fun executeFavoriteAdd(product_id: String){
        if (mView == null){
            return
        }
        mView?.onLoader(true)

        // The callback comes first and the product id is passed as the second argument to execute.
        mFavoriteAddInteractor.execute(object: FavoriteAddInteractor.Callback{

            override fun onSuccessFavoriteAdd() {
                if (mView == null) {
                    return
                }

                mView!!.onLoader(false)
                mView!!.onSuccessFavoriteAdd()
            }

            override fun onError(error: String) {
                if (mView == null) {
                    return
                }

                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null) {
                    return
                }

                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (mView == null) {
                    return
                }

                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }

            override fun onTimeoutError() {
                if (mView == null) {
                    return
                }

                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, product_id)
    }

    private fun executeFavoriteDelete(product_id: String){
        if (mView == null){
            return
        }
        mView?.onLoader(true)

        mFavoriteDeleteInteractor.execute(object: FavoriteDeleteInteractor.Callback{

            // The delete interactor's success is reported to the view as onSuccessFavoriteRemove.
            override fun onSuccessFavoriteDelelte() {
                if (mView == null) {
                    return
                }

                mView!!.onLoader(false)
                mView!!.onSuccessFavoriteRemove()
            }

            override fun onError(error: String) {
                if (mView == null) {
                    return
                }

                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null) {
                    return
                }

                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (mView == null) {
                    return
                }

                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }

            // Here too, a timeout falls back to the generic unexpected-error string rather than a
            // dedicated view method.
            override fun onTimeoutError() {
                if (mView == null) {
                    return
                }

                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, product_id)
    }


    /**
     * Must be called before any request, since the offline branches and the execute methods depend
     * on a non-null view.
     */
    override fun initialize(view: IFavoriteView) {
        mView = view
    }

    override fun detach() {
        // Clearing the reference makes pending callbacks return early instead of updating a view
        // that is gone.
        mView = null
    }

}
