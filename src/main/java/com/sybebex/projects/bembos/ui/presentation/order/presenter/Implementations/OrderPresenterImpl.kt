/*
 * Loads the customer order list for an IOrderView and passes each outcome back to it. initialize
 * must run first to attach the view. customerOrderList checks connectivity, then executeOrderList
 * shows the loader and runs the interactor. Each interactor callback hides the loader before
 * forwarding the list or the error. detach clears the view so that results arriving later are
 * dropped.
 */
package com.sybebex.projects.bembos.ui.presentation.order.presenter.Implementations

import android.content.Context

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.datasource.factory.AccountDataStoreFactory
import com.sybebex.projects.bembos.data.models.data.Order
import com.sybebex.projects.bembos.data.repositories.AccountDataRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.CustomerOrderListInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerOrderListInteractor
import com.sybebex.projects.bembos.ui.presentation.order.presenter.OrderPresenter
import com.sybebex.projects.bembos.ui.presentation.order.view.interfaces.IOrderView

class OrderPresenterImpl(var context: Context) : OrderPresenter {

    // region Interactors
    private val mCustomerOrderListInteractor: CustomerOrderListInteractor
    // endregion
    private var mView: IOrderView? = null
    /**
     * Builds the account repository from the context and hands it, with the app's worker and
     * main-thread executors, to the order list interactor.
     */
    init {
        //region Interactors
        val accountRepository = AccountDataRepository(AccountDataStoreFactory(this.context))
        mCustomerOrderListInteractor = CustomerOrderListInteractorImpl(
            BembosApp.getInstance().threadExecutor,
            BembosApp.getInstance().mainThreadExecutor,
            accountRepository
        )
        //endregion
    }

    /**
     * When offline, this reports a network error straight to the view and never calls the
     * interactor; because it dereferences mView with !!, initialize must have been called before.
     */
    override fun customerOrderList() {
        if (ConnectivityReceiver.isConnected()) {
            executeOrderList()
        } else {
            mView!!.onNetworkError()
        }
    }

    private fun executeOrderList() {
        // Without an attached view nothing is requested and the loader is not shown.
        if (mView == null) {
            return
        }
        mView?.onLoader(true)

        // Each callback rechecks mView because detach may have cleared it before the interactor
        // answers; on a null view the result is dropped and the loader is left untouched.
        mCustomerOrderListInteractor.execute(object : CustomerOrderListInteractor.Callback {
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
                // A timeout reaches the view as the generic unexpected-error string from
                // resources, through the same onError path as server errors.
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }



            // Order here is the data-layer model imported above, not the presentation Order class
            // of the same name.
            override fun onSuccessCustomerOrderList(list: ArrayList<Order>) {
                if (mView == null) {
                    return
                }
                mView!!.onLoader(false)
                mView!!.onSuccessCustomerOrderList(list)
            }


        })
    }
    /**
     * Must be called before customerOrderList so that the view receives the results.
     */
    override fun initialize(view: IOrderView) {
        mView = view
    }
    /**
     * After this, every pending callback returns early without touching the view.
     */
    override fun detach() {
        mView = null
    }
}
