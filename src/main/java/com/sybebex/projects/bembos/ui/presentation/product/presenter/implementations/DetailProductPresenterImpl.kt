/*
 * Drives the product detail screen through two interactors: one adds a product JSON to the cart,
 * the other fetches availability for a product id. The view is bound by initialize and released by
 * detach. Each request checks connectivity first, then shows the loader and runs the interactor.
 * Each callback hides the loader and then forwards its outcome to the view. Callbacks that arrive
 * after detach find mView null and are dropped, and timeouts reach the view as a generic error
 * string from resources.
 */
package com.sybebex.projects.bembos.ui.presentation.product.presenter.implementations

import android.content.Context

import com.google.gson.JsonObject
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.models.data.SelectionOption
import com.sybebex.projects.bembos.data.repositories.ClientDataRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.CartProductAddInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.ProductAvailabilityInteractorImp
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartProductAddInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.ProductAvailabilityInteractor
import com.sybebex.projects.bembos.ui.presentation.product.presenter.DetailProductPresenter
import com.sybebex.projects.bembos.ui.presentation.product.view.interfaces.IDetailProductView

/**
 * The Context is used only to look up the localized unexpected-error message in the timeout
 * callbacks.
 */
class DetailProductPresenterImpl(var context: Context) : DetailProductPresenter {
    /**
     * Null until initialize and again after detach; callbacks re-read it because a request may
     * outlive the view.
     */
    private var mView: IDetailProductView? = null
    private val mCartProductAddInteractor: CartProductAddInteractor
    private val mProductAvailabilityInteractor: ProductAvailabilityInteractor

    /**
     * Both interactors get the app-wide threadExecutor and mainThreadExecutor from the BembosApp
     * singleton and are built once per presenter.
     */
    init {
        // Both interactors share one repository instance
        val repository = ClientDataRepository()
        val clientRepository = repository as ClientRepository
        mCartProductAddInteractor = CartProductAddInteractorImpl(BembosApp.instance.threadExecutor, BembosApp.instance.mainThreadExecutor, clientRepository)
        mProductAvailabilityInteractor = ProductAvailabilityInteractorImp(BembosApp.instance.threadExecutor, BembosApp.instance.mainThreadExecutor, clientRepository)
    }

    /**
     * Offline, the view gets onNetworkError directly, and no request is sent and no loader is
     * shown.
     */
    override fun cartProductAdd(productJson: JsonObject) {
        if (ConnectivityReceiver.isConnected()) {
            executeProductList(productJson)
        } else {
            // Requires initialize to have run, since this branch uses mView without the null check
            // the online path has.
            mView!!.onNetworkError()
        }
    }

    /**
     * Passes productJson to the cart-add interactor unchanged.
     */
    private fun executeProductList(productJson: JsonObject) {
        // With no bound view there is nobody to show results to, so the request is not sent at
        // all.
        if (mView == null) {
            return
        }
        // The loader goes on before the call, and each callback below turns it off before raising
        // its own view event.
        mView!!.onLoader(true)
        mCartProductAddInteractor.execute(object : CartProductAddInteractor.Callback {
            override fun onSuccessCartProductAdd() {
                // After detach the result is dropped and the view is not touched; the same guard
                // repeats in every callback.
                if (mView == null) {
                    return
                }
                mView!!.onLoader(false)
                mView!!.onSuccessCardProductAdd()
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

            // A timeout has no view event of its own, so it reuses onError with the
            // unexpected-error string.
            override fun onTimeoutError() {
                if (mView == null) {
                    return
                }
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, productJson)
    }

    /**
     * Uses the same gate as cartProductAdd, and its offline branch also needs a bound view.
     */
    override fun productAvailability(product_id: String) {
        if (ConnectivityReceiver.isConnected()) {
            executeProductAvailability(product_id)
        } else {
            mView!!.onNetworkError()
        }
    }

    /**
     * Follows the cart flow; only the success case differs, passing the SelectionOption list to
     * the view.
     */
    private fun executeProductAvailability(product_id: String) {
        if (mView == null) {
            return
        }
        mView!!.onLoader(true)
        mProductAvailabilityInteractor.execute(object : ProductAvailabilityInteractor.Callback {
            override fun onSuccessProductAvailability(selection: List<SelectionOption>) {
                if (mView == null) {
                    return
                }
                mView!!.onLoader(false)
                mView!!.onSuccessAvailability(selection)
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

    /**
     * Must be called before either request; a later call replaces the previous view.
     */
    override fun initialize(view: IDetailProductView) {
        mView = view
    }

    /**
     * Clears the view so pending callbacks become no-ops; running requests are not cancelled here.
     */
    override fun detach() {
        mView = null
    }
}
