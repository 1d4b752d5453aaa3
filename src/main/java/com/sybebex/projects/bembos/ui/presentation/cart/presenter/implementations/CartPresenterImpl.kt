/*
 * Drives the cart screen by turning each view request into a background interactor call and
 * routing the outcome back to an attached ICartView. Each public operation first checks
 * connectivity. A private execute method then shows the loader, starts the matching interactor
 * with an anonymous callback and forwards success, error, network, token-expiry and timeout
 * results to the view. All five interactors share the app's worker and main-thread executors, and
 * four of them use one client repository while the store-status one uses a config repository. The
 * view reference is set by initialize and cleared by detach, and both request paths and callbacks
 * depend on it.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.presenter.implementations

import android.content.Context
import com.google.gson.JsonObject
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.repositories.ClientDataRepository
import com.sybebex.projects.bembos.data.repositories.ConfigDataRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.CartCustomerAddressesInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CartInfoInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CartProductRemoveInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CartShippingMethodInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ConfigRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.StatusStoreInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartCustomerAddressesInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartInfoInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartProductRemoveInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartShippingMethodInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.StatusStoreInteractor
import com.sybebex.projects.bembos.ui.presentation.cart.models.AddressBody
import com.sybebex.projects.bembos.ui.presentation.cart.models.Cart
import com.sybebex.projects.bembos.ui.presentation.cart.presenter.CartPresenter
import com.sybebex.projects.bembos.ui.presentation.cart.view.interfaces.ICartView

/**
 * [CartPresenter]
 */
class CartPresenterImpl(var context: Context) : CartPresenter {

    /**
     * Both repositories are created once per presenter and shared. The four cart interactors all
     * use this client repository instance, while only the store-status interactor reads the config
     * repository.
     */
    private val clientRepository: ClientRepository = ClientDataRepository()
    private val configRepository: ConfigRepository = ConfigDataRepository()

    /**
     * Every interactor takes the app-wide worker executor and main-thread executor from
     * BembosApp.instance at construction time, so that instance must already exist when this
     * presenter is created.
     */
    private val mCartInfoInteractor: CartInfoInteractor =
        CartInfoInteractorImpl(
            BembosApp.instance.threadExecutor,
            BembosApp.instance.mainThreadExecutor,
            clientRepository
        )

    private val mCartProductRemoveInteractor: CartProductRemoveInteractor =
        CartProductRemoveInteractorImpl(
            BembosApp.instance.threadExecutor,
            BembosApp.instance.mainThreadExecutor,
            clientRepository
        )

    private val mStatusStoreInteractor: StatusStoreInteractor =
        StatusStoreInteractorImpl(
            BembosApp.instance.threadExecutor,
            BembosApp.instance.mainThreadExecutor,
            configRepository
        )

    private val mCartCustomerAddressesInteractor: CartCustomerAddressesInteractor =
        CartCustomerAddressesInteractorImpl(
            BembosApp.instance.threadExecutor,
            BembosApp.instance.mainThreadExecutor,
            clientRepository
        )

    private val mCartShippingMethodInteractor: CartShippingMethodInteractor =
        CartShippingMethodInteractorImpl(
            BembosApp.instance.threadExecutor,
            BembosApp.instance.mainThreadExecutor,
            clientRepository
        )

    /**
     * Null until initialize runs and again after detach. Every callback checks it, so results
     * arriving after detach are dropped instead of reaching a screen that has gone.
     */
    private var mView: ICartView? = null

    /**
     * The connectivity gate runs before any work. When offline, no interactor is started and the
     * network error goes straight to the view, which requires initialize to have run beforehand.
     */
    override fun cartInfo(cartId: String) {
        if (ConnectivityReceiver.isConnected()) {
            executeCartInfo(cartId)
        } else {
            mView!!.onNetworkError()
        }
    }

    /**
     * Execute the request
     * @param cartId
     */
    private fun executeCartInfo(cartId: String) {
        // With no view attached the request is not started at all, since none of its outcomes
        // could be shown.
        if (mView == null) return
        // The loader is turned on before execute, and each failure callback below turns it off
        // again before passing on its outcome.
        mView!!.onLoader(true)
        mCartInfoInteractor.execute(object : CartInfoInteractor.Callback {
            override fun onSuccessCartInfoInteractor(cart: Cart) {
                // The view may have been detached while the request was running, so every callback
                // re-checks it before touching it.
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onSuccessCartInfo(cart)
            }

            // The interactor's error message is passed to the view unchanged.
            override fun onError(error: String) {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            // Token expiry is reported as its own view event rather than as a generic error, so
            // the view can react to it separately.
            override fun onTokenExpires() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }

            // Timeouts carry no message, so the view gets the generic unexpected-error string
            // resolved through the held context.
            override fun onTimeoutError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, cartId)
    }

    /**
     * Same connectivity gate as cartInfo; the product JSON object is handed to the interactor
     * without being read here.
     */
    override fun cartProductRemove(productJson: JsonObject) {
        if (ConnectivityReceiver.isConnected()) {
            executeCartProductRemove(productJson)
        } else {
            mView!!.onNetworkError()
        }
    }

    /**
     * Execute the request
     * @param productJson
     */
    private fun executeCartProductRemove(productJson: JsonObject) {
        if (mView == null) return
        mView!!.onLoader(true)
        mCartProductRemoveInteractor.execute(object : CartProductRemoveInteractor.Callback {
            // Unlike cartInfo, this success path does not call onLoader(false), so the loader is
            // still on when onSuccessCartProductRemove reaches the view.
            override fun onSuccessCartProductRemove() {
                if (mView == null) return
                mView!!.onSuccessCartProductRemove()
            }

            override fun onError(error: String) {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }

            override fun onTimeoutError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, productJson)
    }

    /**
     * Same connectivity gate; only the store id goes to the interactor, and success carries no
     * data back.
     */
    override fun configStatusStore(storeId: String) {
        if (ConnectivityReceiver.isConnected()) {
            executeConfigStatusStore(storeId)
        } else {
            mView!!.onNetworkError()
        }
    }

    /**
     * Execute the request
     * @param storeId
     */
    private fun executeConfigStatusStore(storeId: String) {
        if (mView == null) return
        mView!!.onLoader(true)
        mStatusStoreInteractor.execute(object : StatusStoreInteractor.Callback {
            // This success path hides the loader before signalling the view, as cartInfo does.
            override fun onSuccessStatuStore() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onSuccessConfigStatusStore()
            }

            override fun onError(error: String) {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }

            override fun onTimeoutError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, storeId)
    }

    /**
     * The address list is passed through to the interactor unchanged; this presenter does not
     * inspect it, so an empty list is sent as is.
     */
    override fun cartCustomerAddresses(cartId: String, storeId: String, addresses: List<AddressBody>) {
        if (ConnectivityReceiver.isConnected()) {
            executeCartCustomerAddresses(cartId, storeId, addresses)
        } else {
            mView!!.onNetworkError()
        }
    }

    /**
     * Execute the request
     * @param cartId
     * @param storeId
     * @param addresses
     */
    private fun executeCartCustomerAddresses(cartId: String, storeId: String, addresses: List<AddressBody>) {
        if (mView == null) return
        mView!!.onLoader(true)
        // The trailing arguments to execute must stay in the order cartId, storeId, addresses to
        // match the interactor's parameters.
        mCartCustomerAddressesInteractor.execute(object : CartCustomerAddressesInteractor.Callback {
            // As with product removal, success leaves the loader showing; only the failure
            // callbacks turn it off.
            override fun onSuccessCartCustomerAddresses() {
                if (mView == null) return
                mView!!.onSuccessCartCustomerAddresses()
            }

            override fun onError(error: String) {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }

            override fun onTimeoutError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, cartId, storeId, addresses)
    }

    /**
     * Same connectivity gate; the cart id and method string are forwarded without validation.
     */
    override fun cartShippingMethod(cartId: String, method: String) {
        if (ConnectivityReceiver.isConnected()) {
            executeCartShippingMethod(cartId, method)
        } else {
            mView!!.onNetworkError()
        }
    }

    /**
     * Execute the request
     * @param cartId
     * @param method
     */
    private fun executeCartShippingMethod(cartId: String, method: String) {
        if (mView == null) return
        mView!!.onLoader(true)
        mCartShippingMethodInteractor.execute(object : CartShippingMethodInteractor.Callback {
            // Success again skips onLoader(false) and calls the view's onSuccessShippingMehod
            // directly.
            override fun onSuccessCartShippingMethod() {
                if (mView == null) return
                mView!!.onSuccessShippingMehod()
            }

            override fun onError(error: String) {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }

            // The timeout mapping matches the other requests, using the shared unexpected-error
            // string resource.
            override fun onTimeoutError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, cartId, method)
    }

    /**
     * Attaches the view
     * @param view
     */
    override fun initialize(view: ICartView) {
        // Must be called before any public request, because the offline branches and the execute
        // methods all rely on this reference.
        mView = view
    }

    /**
     * Detaches the view
     */
    override fun detach() {
        // Clearing the reference makes pending callbacks return early. Requests already handed to
        // interactors are not cancelled by this method.
        mView = null
    }
}
