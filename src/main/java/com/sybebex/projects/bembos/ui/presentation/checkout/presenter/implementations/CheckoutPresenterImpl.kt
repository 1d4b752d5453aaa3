/*
 * Turns the checkout screen's requests into background interactor calls and sends each outcome
 * back to one attached view. Every public operation first checks connectivity, then shows a
 * loader, starts one interactor and maps its five callbacks onto the view's methods. The only
 * shared state is the nullable view reference: initialize sets it, detach clears it, and every
 * step reads it again before touching the view. The calls only work between initialize and detach.
 * A timeout is reported through the ordinary error path with a fixed message from resources.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.presenter.implementations

import android.content.Context
import android.util.Log

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.repositories.ClientDataRepository
import com.sybebex.projects.bembos.data.repositories.ConfigDataRepository
import com.sybebex.projects.bembos.data.repositories.LambdaDataRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.CartCouponInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CartCreateInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CartCustomerSetInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CartInfoExtrasInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CartInfoInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CartPaymentMethodInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CartSetAdittionalsInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CartShippingMethodInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ConfigRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.LambdaRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.SendQuoteInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.StatusStoreInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartCouponInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartCreateInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartCustomerSetInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartInfoExtrasInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartInfoInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartPaymentMethodInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartSetAdittionalsInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartShippingMethodInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.SendQuoteInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.StatusStoreInteractor
import com.sybebex.projects.bembos.ui.presentation.cart.models.Cart
import com.sybebex.projects.bembos.ui.presentation.checkout.models.PaymentBody
import com.sybebex.projects.bembos.ui.presentation.checkout.presenter.CheckoutPresenter
import com.sybebex.projects.bembos.ui.presentation.checkout.view.interfaces.ICheckoutView

/**
 * Builds all ten interactors once, in the constructor, and reuses them for every request made
 * through this instance. The Context is kept only so timeout callbacks can read a string resource.
 */
class CheckoutPresenterImpl(context: Context) : CheckoutPresenter {

    /**
     * Null until initialize is called and again after detach. The execute methods and every
     * callback return early while it is null, so any result that arrives after detach is dropped.
     */
    private var mView: ICheckoutView? = null
    /**
     * Read only inside the onTimeoutError callbacks, to look up the generic unexpected-error text.
     */
    var context: Context = context

    /**
     * One interactor per checkout operation, each paired with exactly one public method and one
     * private execute method.
     */
    private val mStatusStoreInteractor: StatusStoreInteractor
    private val mSendQuoteInteractor: SendQuoteInteractor
    private val mCartInfoExtrasInteractor: CartInfoExtrasInteractor
    private val mCartSetAdittionalsInteractor: CartSetAdittionalsInteractor
    private val mCartPaymentMethodInteractor: CartPaymentMethodInteractor
    private val mCartShippingMethodInteractor: CartShippingMethodInteractor
    private val mCartCreateInteractor: CartCreateInteractor
    private val mCartCustomerSetInteractor: CartCustomerSetInteractor
    private val mCartCouponInteractor: CartCouponInteractor
    private val mCartInfoInteractor: CartInfoInteractor

    /**
     * Every interactor receives the same two executors from the BembosApp singleton, plus one
     * repository. So BembosApp.instance must be ready before this presenter is constructed.
     */
    init {

        // One instance of each repository is shared. The client repository backs eight cart
        // interactors, the config repository backs only the store status check, and the lambda
        // repository backs only quote sending.
        val clientRepository: ClientRepository = ClientDataRepository()
        val conficRepository: ConfigRepository = ConfigDataRepository()
        val lambdaRepository: LambdaRepository = LambdaDataRepository()


        // The store status check is the only interactor that uses the config repository.
        mStatusStoreInteractor = StatusStoreInteractorImpl(
            BembosApp.instance.threadExecutor,
            BembosApp.instance.mainThreadExecutor,
            conficRepository
        )

        // Send Quote

        mSendQuoteInteractor = SendQuoteInteractorImpl(
            BembosApp.instance.threadExecutor,
            BembosApp.instance.mainThreadExecutor,
            lambdaRepository
        )

        // Cart Info Extras

        mCartInfoExtrasInteractor = CartInfoExtrasInteractorImpl(
            BembosApp.instance.threadExecutor,
            BembosApp.instance.mainThreadExecutor,
            clientRepository
        )

        // Cart Set Adittionals

        mCartSetAdittionalsInteractor = CartSetAdittionalsInteractorImpl(
            BembosApp.instance.threadExecutor,
            BembosApp.instance.mainThreadExecutor,
            clientRepository
        )

        // Cart Payment Method

        mCartPaymentMethodInteractor = CartPaymentMethodInteractorImpl(
            BembosApp.instance.threadExecutor,
            BembosApp.instance.mainThreadExecutor,
            clientRepository
        )

        // cart Shipping Method

        mCartShippingMethodInteractor = CartShippingMethodInteractorImpl(
            BembosApp.instance.threadExecutor,
            BembosApp.instance.mainThreadExecutor,
            clientRepository
        )

        // Cart Create

        mCartCreateInteractor = CartCreateInteractorImpl(
            BembosApp.instance.threadExecutor,
            BembosApp.instance.mainThreadExecutor,
            clientRepository
        )

        // Cart Customer Set

        mCartCustomerSetInteractor = CartCustomerSetInteractorImpl(
            BembosApp.instance.threadExecutor,
            BembosApp.instance.mainThreadExecutor,
            clientRepository
        )

        // Cart Coupon

        mCartCouponInteractor = CartCouponInteractorImpl(
            BembosApp.instance.threadExecutor,
            BembosApp.instance.mainThreadExecutor,
            clientRepository
        )

        // Cart Info
        
        mCartInfoInteractor = CartInfoInteractorImpl(
            BembosApp.instance.threadExecutor,
            BembosApp.instance.mainThreadExecutor,
            clientRepository
        )
    }

    /**
     * Asks whether the given store is available for checkout. The answer arrives later through
     * onSuccessConfigStatusStore or one of the error methods on the view.
     */
    override fun configStatusStore(storeId: String) {

        // When there is no connection, the interactor is never started and the loader is never
        // shown. The view only gets onNetworkError.
        if(ConnectivityReceiver.isConnected()){
            executeConfigStatusStore(storeId)
        }else{
            // This offline branch reaches the view without the null check that the execute methods
            // use.
            mView!!.onNetworkError()
        }
    }
    /**
     * Shows the loader, then starts the interactor. Results come back later through the anonymous
     * callback, not as a return value.
     */
    private fun executeConfigStatusStore(storeId: String) {
        // With no view attached, nothing is sent. A request made before initialize silently does
        // nothing, even when the device is online.
        if (mView == null) return

        // The loader is turned on before the request starts. Each failure callback turns it off
        // before reporting, so the view never keeps a spinner after an error.
        mView!!.onLoader(true)

        mStatusStoreInteractor.execute(object : StatusStoreInteractor.Callback {
            // On success the loader is not turned off here. The view's onSuccessConfigStatusStore
            // is left to hide it or to move on to the next step.
            override fun onSuccessStatuStore() {

                // The view may have been detached while the request ran, so it is checked again in
                // every callback instead of relying on the check made before execute.
                if (mView == null) return

                mView!!.onSuccessConfigStatusStore()
            }

            // The error text comes from the interactor and is passed to the view unchanged.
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

            // Token expiry gets its own view method, so the view can handle it apart from ordinary
            // errors after the loader is hidden.
            override fun onTokenExpires() {
                if (mView == null) return

                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }

            // A timeout is reported through onError with the generic unexpected-error string. The
            // view therefore cannot tell it apart from other errors, only by its text.
            override fun onTimeoutError() {
                if (mView == null) return

                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, storeId)
    }

    /**
     * Sends the quote with its comment, so value, push token and the two visa strings. All six are
     * forwarded in the same order to the send-quote interactor.
     */
    override fun saveQuote(quoteId: String, comment: String, so: String, fcmToken: String, visa: String, visaData: String) {
        if(ConnectivityReceiver.isConnected()){
            executeSaveQuote(quoteId, comment, so, fcmToken, visa, visaData)
        }else{
            mView!!.onNetworkError()
        }
    }
    private fun executeSaveQuote(quoteId: String, comment: String, so: String, fcmToken: String, visa: String, visaData: String) {
        if (mView == null) return
        mView!!.onLoader(true)

        // Verbose log entry written each time a quote send starts, visible under the CHECKOUT tag.
        Log.v("CHECKOUT", "onSaveQuote executeSaveQuote")

        // The arguments go after the callback in the order quoteId, comment, so, fcmToken, visa,
        // visaData. Reordering them here would swap values without any compile error, since all
        // six are Strings.
        mSendQuoteInteractor.execute(object : SendQuoteInteractor.Callback {
            // As with the store status check, success does not hide the loader here. Only
            // onSuccessSaveQuote is called.
            override fun onSuccessSendQuote() {

                if (mView == null) return

                mView!!.onSuccessSaveQuote()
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
        }, quoteId, comment, so, fcmToken, visa, visaData)
    }


    /**
     * Sends the extra cart details for a cart and store: the notifications string together with
     * the ids. It follows the same connectivity-then-execute pattern as the other operations.
     */
    override fun cartInfoExtras(cartId: String, notifications: String, storeId: String) {
        if(ConnectivityReceiver.isConnected()){
            executeCartInfoExtras(cartId, notifications, storeId)
        }else{
            mView!!.onNetworkError()
        }
    }
    private fun executeCartInfoExtras(cartId: String, notifications: String, storeId: String) {
        if (mView == null) return

        mView!!.onLoader(true)

        mCartInfoExtrasInteractor.execute(object : CartInfoExtrasInteractor.Callback {
            // Success leaves the loader visible and only calls onSuccessCartInfoExtras.
            override fun onSuccessCartInfoExtras() {

                if (mView == null) return

                mView!!.onSuccessCartInfoExtras()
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
        }, cartId, notifications, storeId)
    }

    /**
     * Attaches the business name and RUC number to the cart for the given store. The four Strings
     * are forwarded in the order cartId, businessName, rucNumber, storeId.
     */
    override fun cartSetAdittionals(cartId: String, businessName: String, rucNumber: String, storeId: String) {
        if(ConnectivityReceiver.isConnected()){
            executeCartSetAdittionals(cartId, businessName, rucNumber, storeId)
        }else{
            mView!!.onNetworkError()
        }
    }
    private fun executeCartSetAdittionals(cartId: String, businessName: String, rucNumber: String, storeId: String) {
        if (mView == null) return

        mView!!.onLoader(true)

        mCartSetAdittionalsInteractor.execute(object : CartSetAdittionalsInteractor.Callback {
            // Success leaves the loader on, as with the other cart-update steps above it.
            override fun onSuccessCartSetAdittionals() {

                if (mView == null) return

                mView!!.onSuccessCartSetAdittionals()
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
        }, cartId, businessName, rucNumber, storeId)
    }

    /**
     * Sends the chosen payment method as a PaymentBody for the cart. The body is passed through
     * untouched; this presenter does not inspect it.
     */
    override fun cartPaymentMethod(cartId: String, paymentBody: PaymentBody) {
        if(ConnectivityReceiver.isConnected()){
            executeCartPaymentMethod(cartId, paymentBody)
        }else{
            mView!!.onNetworkError()
        }
    }
    private fun executeCartPaymentMethod(cartId: String, paymentBody: PaymentBody) {
        if (mView == null) return

        mView!!.onLoader(true)

        mCartPaymentMethodInteractor.execute(object : CartPaymentMethodInteractor.Callback {
            // Success does not hide the loader; only the view's payment-method success method is
            // called.
            override fun onSuccessCartPaymentMethod() {

                if (mView == null) return

                mView!!.onSuccessCartPaymentMethod()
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
        }, cartId, paymentBody)
    }

    /**
     * Sets the shipping method string on the cart, with the same loader and error handling as the
     * other operations.
     */
    override fun cartShippingMethod(cartId: String, method: String) {
        if(ConnectivityReceiver.isConnected()){
            executeCartShippingMethod(cartId, method)
        }else{
            mView!!.onNetworkError()
        }
    }
    private fun executeCartShippingMethod(cartId: String, method: String) {
        if (mView == null) return

        mView!!.onLoader(true)

        mCartShippingMethodInteractor.execute(object : CartShippingMethodInteractor.Callback {
            // Success calls onSuccessShippingMehod on the view and leaves the loader shown.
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

            override fun onTimeoutError() {
                if (mView == null) return

                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, cartId, method)
    }

    /**
     * Creates a cart. It is the only operation that takes no arguments, so the interactor's
     * execute gets only the callback.
     */
    override fun cartCreate() {
        if(ConnectivityReceiver.isConnected()){
            executeCartCreate()
        }else{
            mView!!.onNetworkError()
        }
    }
    private fun executeCartCreate() {
        if (mView == null) return

        mView!!.onLoader(true)

        mCartCreateInteractor.execute(object : CartCreateInteractor.Callback {
            // Success keeps the loader on; onSuccessCartCreate is the only call made.
            override fun onSuccessCartCreate() {

                if (mView == null) return

                mView!!.onSuccessCartCreate()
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
        })
    }

    /**
     * Links a customer to a cart in a store. The public name differs from the private
     * executeCartCustomSet it calls; the argument order customerId, cartId, storeId is kept all
     * the way through.
     */
    override fun cartCustomerSet(customerId: String, cartId: String, storeId: String) {
        if(ConnectivityReceiver.isConnected()){
            executeCartCustomSet(customerId, cartId, storeId)
        }else{
            mView!!.onNetworkError()
        }
    }
    private fun executeCartCustomSet(customerId: String, cartId: String, storeId: String) {
        if (mView == null) return

        mView!!.onLoader(true)

        mCartCustomerSetInteractor.execute(object : CartCustomerSetInteractor.Callback {
            // Unlike the operations above, success here hides the loader before notifying the
            // view.
            override fun onSuccessCartCustomerSet() {

                if (mView == null) return

                mView!!.onLoader(false)
                mView!!.onSuccessCartCustomerSet()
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
        }, customerId, cartId, storeId)
    }

    /**
     * Applies a coupon code to a quote for a device. The three Strings are forwarded in the order
     * quoteId, device, code.
     */
    override fun cartCoupon(quoteId: String, device: String, code: String) {
        if(ConnectivityReceiver.isConnected()){
            executeCartCoupon(quoteId, device, code)
        }else{
            mView!!.onNetworkError()
        }
    }
    private fun executeCartCoupon(quoteId: String, device: String, code: String) {
        if (mView == null) return

        mView!!.onLoader(true)

        mCartCouponInteractor.execute(object : CartCouponInteractor.Callback {
            // Success hides the loader first, then calls onSuccessCartCoupon.
            override fun onSuccessCartCoupon() {

                if (mView == null) return

                mView!!.onLoader(false)
                mView!!.onSuccessCartCoupon()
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
        }, quoteId, device, code)
    }

    /**
     * Loads the current cart. It is the only operation whose success returns data to the view.
     */
    override fun cartInfo(cartId: String) {
        if(ConnectivityReceiver.isConnected()){
            executeCartInfo(cartId)
        }else{
            mView!!.onNetworkError()
        }
    }
    private fun executeCartInfo(cartId: String) {
        if (mView == null) return

        mView!!.onLoader(true)

        mCartInfoInteractor.execute(object : CartInfoInteractor.Callback {
            // The Cart from the interactor is passed to the view as-is, after the loader is
            // hidden.
            override fun onSuccessCartInfoInteractor(cart: Cart) {

                if (mView == null) return

                mView!!.onLoader(false)
                mView!!.onSuccessCartInfo(cart)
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
        }, cartId)
    }

    /**
     * Must be called before any operation. Until it is, every execute method returns without
     * starting a request.
     */
    override fun initialize(view: ICheckoutView) {
        mView = view
    }

    /**
     * After this call, any results still in flight reach the callbacks but are dropped by their
     * null checks. No interactor is cancelled.
     */
    override fun detach() {
        mView = null
    }
}
