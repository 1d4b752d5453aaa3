/*
 * Backs the checkout screen. It takes a cart handed in by the UI and keeps the applied coupons and
 * price totals in LiveData. It sends one-off results to the UI through a channel-backed flow. UI
 * actions enter through onEvent, and each coupon add or remove rebuilds the full coupon list and
 * sends it with the current cart to the quote repository, whose answer replaces both the coupon
 * list and the totals. onCartInit must run first, because coupon validation reads the cart it
 * stores, and orderCreate then places the order with whatever coupons and cart are held at that
 * moment.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.mapper.toCartCouponData
import com.sybebex.projects.bembos.data.repository.LoyaltyRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.ShippingRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.VisaNetRepository
import com.sybebex.projects.bembos.ui.presentation.cart.models.Cart
import com.sybebex.projects.bembos.ui.presentation.checkout.models.CheckoutData
import com.sybebex.projects.bembos.ui.presentation.checkout.models.Coupon
import com.sybebex.projects.bembos.ui.presentation.checkout.models.ErrorData
import com.sybebex.projects.bembos.ui.presentation.checkout.models.SuccessData
import com.sybebex.projects.bembos.ui.presentation.checkout.view.activities.CheckoutScreenEvent
import com.sybebex.projects.bembos.ui.presentation.utils.UiText
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.InvoiceType
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * quoteItems and logout are inherited from CartViewModel, which receives the same six repositories
 * this class holds.
 */
class CheckoutViewModel(
    private val repository: UserRepository,
    private val repositoryShipping: ShippingRepository,
    private val repositoryQuote: QuoteRepository,
    private val repositoryLoyalty: LoyaltyRepository,
    private val repositoryProduct: ProductRepository,
    private val repositoryVisaNet: VisaNetRepository,
    private val firebaseAnalytics: FirebaseAnalytics
) : CartViewModel(
    repository, repositoryShipping, repositoryQuote, repositoryLoyalty, repositoryProduct, repositoryVisaNet
) {
    private var job: Job? = null

    private val _cart = MutableLiveData<Cart?>(null)
    val cart: LiveData<Cart?> get() = _cart

    private val _initialCart = MutableLiveData<Cart?>(null)
    val initialCart: LiveData<Cart?> get() = _initialCart

    private val _coupons = MutableLiveData<List<Coupon>>(emptyList())
    val coupons: LiveData<List<Coupon>> get() = _coupons

    /**
     * Holds the coupon code as typed; it is cleared after every successful validation, even when
     * some codes were rejected.
     */
    private val _query = MutableLiveData("")
    val query: LiveData<String?> get() = _query

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    private val _canAddCoupon = MutableLiveData(true)
    val canAddCoupon: LiveData<Boolean> get() = _canAddCoupon

    private val _action = MutableLiveData(CouponTypeAction.adding)

    private val _stateListItems = MutableLiveData(StateRecyclerView.LIST_STATE.NORMAL)
    val stateListItems: LiveData<StateRecyclerView.LIST_STATE> get() = _stateListItems

    /**
     * A default Channel is a rendezvous channel, so each send suspends the calling coroutine until
     * the UI collects the event, and receiveAsFlow hands each event to exactly one collector.
     */
    private val _uiEvent = Channel<UiEventCheckout>()
    val uiEvent: Flow<UiEventCheckout> = _uiEvent.receiveAsFlow()

    private val _errorCoupon = MutableLiveData<ErrorData>(ErrorData())
    val errorCoupon: LiveData<ErrorData> get() = _errorCoupon

    private val _checkoutData = MutableLiveData(CheckoutData())
    val checkoutData: LiveData<CheckoutData> get() = _checkoutData

    /**
     * Entry point for every screen action; coupon actions log an analytics click before any
     * validation, so blank or duplicate attempts are still counted.
     */
    fun onEvent(event: CheckoutScreenEvent) {
        when (event) {
            is CheckoutScreenEvent.OnCartInit -> onCartInit(event)
            is CheckoutScreenEvent.OnQuoteItems -> executeQuoteItems(event.showLoader)
            is CheckoutScreenEvent.OnAddCouponClick -> {
                Log.v("CHeckoutVM","OnAddCouponClick _query: " + _query.value)
                sendAnalyticApplyRemoveCoupon(true)
                // A null or blank code only posts the empty-coupon error and never reaches the
                // repository.
                if(!_query.value.isNullOrBlank()) {
                    // Duplicates are found by exact string equality on the code, so "abc" and
                    // "ABC" count as different coupons.
                    val existsCoupon = _coupons.value?.firstOrNull { it.coupon == _query.value }
                    if(existsCoupon != null) {
                        _errorCoupon.postValue(
                            ErrorData(
                                true, UiText.StringResource(R.string.error_coupon_already_added)
                            )
                        )
                        return
                    }
                    _action.postValue(CouponTypeAction.adding)
                    _errorCoupon.postValue(ErrorData(false))
                    // The non-null assertion holds because the blank check above already excluded
                    // null.
                    executeSendCouponAdd(_query.value!!)
                }
                else {
                    _errorCoupon.postValue(
                        ErrorData(
                            true, UiText.StringResource(R.string.error_coupon_empty)
                        )
                    )
                }
            }
            is CheckoutScreenEvent.OnCouponQueryChange -> {
                // postValue applies the text later on the main thread, so _query.value may briefly
                // lag the latest keystroke.
                _query.postValue(event.query)
            }
            is CheckoutScreenEvent.OnRemoveCouponClick -> {
                sendAnalyticApplyRemoveCoupon(false)
                _action.postValue(CouponTypeAction.removing)
                _errorCoupon.postValue(ErrorData(false))
                executeSendCouponRemove(event.coupon)
            }
        }
    }

    private fun onCartInit(event: CheckoutScreenEvent.OnCartInit) {
        _initialCart.postValue(event.cart)
        // setValue updates synchronously, unlike postValue, so the validation launched below can
        // already read this cart through _cart.value; it must therefore be called on the main
        // thread.
        _cart.value = event.cart

        _checkoutData.postValue(
            CheckoutData(
            event.cart?.finalPrice ?: 0.0,
            (event.cart?.subtotal)?.toDoubleOrNull() ?: 0.0,
            event.cart?.shippingAmount ?: 0.0,
            event.cart?.points ?: 0,
            0.0
        )
        )
        val couponsString = event.cart?.coupons_ngr
        if (couponsString != null) {
            Log.v("CHECKOUT-VM", "couponsString: ${couponsString.size}")
            if (couponsString.isNotEmpty()) {
                // Coupons already on the cart are revalidated as an add, so the server decides
                // which of them stay applied.
                viewModelScope.launch {
                    _isLoading.postValue(true)
                    val listCoupons = couponsString.map { Coupon(it) }
                    executeValidateCoupon(listCoupons, true)
                }
            }
        }
    }

    private fun executeSendCouponAdd(coupon: String) {
        viewModelScope.launch {
            _isLoading.postValue(true)
            // Works on a copy so the published list changes only once the server answers; for
            // example, held ["A"] plus typed "B" sends ["A","B"].
            val listCoupons = (_coupons.value ?: emptyList()).toMutableList()
            listCoupons.add(Coupon(coupon))
            Log.v("CHeckoutVM","listCoupons: ${listCoupons.size}")
            executeValidateCoupon(listCoupons, true)
        }
    }

    private fun executeSendCouponRemove(coupon: Coupon) {
        viewModelScope.launch {
            _isLoading.postValue(true)
            val listCoupons = (_coupons.value ?: emptyList()).toMutableList()
            // remove drops only the first entry equal to the given coupon, and the shortened list
            // is revalidated as a whole.
            listCoupons.remove(coupon)
            Log.v("CHeckoutVM","listCoupons: ${listCoupons.size}")
            executeValidateCoupon(listCoupons, false)
        }
    }

    /**
     * Sends every remaining code with the current cart and replaces the local coupon list and
     * totals with whatever the server accepts.
     */
    private suspend fun executeValidateCoupon(
        listCoupons: List<Coupon>,
        isAdding: Boolean
    ) {
        val listS = listCoupons.map { it.coupon }
        // Requires a non-null cart, set by onCartInit or by a successful executeQuoteItems.
        val newCart = _cart.value!!.toCartCouponData()
        val validateCouponResp = repositoryQuote.validateCoupon(listS, newCart)
        when (validateCouponResp.status) {
            Resource.Status.SUCCESS -> {
                Log.v("product", "quoteItemsLaunch success")
                _isLoading.postValue(false)
                // Example: sending ["A","B"] and getting A available and B not leaves _coupons as
                // ["A"] and shows B's error.
                val couponAvailable = validateCouponResp.data!!.couponsAvailable
                val couponsNotAvailable = validateCouponResp.data!!.couponsNotAvailable
                Log.v("product", "CHeckoutVM success: ${couponAvailable.size}")
                _coupons.postValue(couponAvailable)
                // Keeps the subtotal already shown; the rest comes from the validation response
                _checkoutData.postValue(
                    validateCouponResp.data!!.data.copy(
                        subtotal = _checkoutData.value?.subtotal ?: 0.0
                    )
                )
                _query.postValue("")
                if (couponsNotAvailable.isNotEmpty()) {
                    // Only the first rejected coupon's message is shown, falling back to a generic
                    // can't-add text when it has none.
                    val uiText = couponsNotAvailable.first().message?.let {
                        UiText.DynamicString(
                            it
                        )
                    } ?: UiText.StringResource(
                        R.string.error_coupon_cant_add
                    )
                    _errorCoupon.postValue(
                        ErrorData(
                            true, uiText
                        )
                    )
                }
                // Both halves require an empty rejection list, so this is true exactly when no
                // coupon was rejected, whether adding or removing.
                val enabledButton =
                    (couponsNotAvailable.isEmpty() && isAdding) || (couponsNotAvailable.isEmpty() && !isAdding)
                // The success text depends only on isAdding, so it is sent even when some coupons
                // were rejected.
                _uiEvent.send(
                    UiEventCheckout.Success(
                        SuccessData(
                            enabledButton, if (isAdding) {
                                UiText.StringResource(R.string.message_coupon_applied_success)
                            } else {
                                UiText.StringResource(R.string.message_coupon_removed_success)
                            }
                        )
                    )
                )
            }

            // Clears the session through the inherited logout before telling the UI, so the screen
            // reacts after the session is gone.
            Resource.Status.TOKEN_EXPIRED -> {
                logout()
                _uiEvent.send(UiEventCheckout.TokenExpired)
            }

            Resource.Status.ERROR -> {
                Log.v("product", "quoteItemsLaunch error: ${validateCouponResp.message}")
                _isLoading.postValue(false)
                // Uses the server message when present, otherwise the generic unexpected-error
                // text.
                val uiText = validateCouponResp.message?.let { UiText.DynamicString(it) }
                    ?: UiText.StringResource(R.string.message_error_unexpected)
                _errorCoupon.postValue(
                    ErrorData(
                        true, uiText
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Re-quotes the cart items; showLoader controls only the list's loading and normal states, not
     * the error state.
     */
    private fun executeQuoteItems(showLoader: Boolean) {
        viewModelScope.launch {
            if (showLoader) _stateListItems.postValue(StateRecyclerView.LIST_STATE.LOADING)
            val quoteItemsResp = quoteItems()
            when (quoteItemsResp.status) {
                Resource.Status.SUCCESS -> {
                    Log.v("product", "quoteItemsLaunch success")
                    // The quoted cart replaces the held one, so later coupon validations and
                    // orderCreate use these refreshed amounts.
                    _cart.postValue(quoteItemsResp.data)
                    if (showLoader) _stateListItems.postValue(StateRecyclerView.LIST_STATE.NORMAL)
                    _uiEvent.send(UiEventCheckout.SuccessCartItems)
                }

                Resource.Status.TOKEN_EXPIRED -> {
                    logout()
                    _uiEvent.send(UiEventCheckout.TokenExpired)
                }

                Resource.Status.ERROR -> {
                    Log.v("product", "quoteItemsLaunch error: ${quoteItemsResp.message}")
                    _isLoading.postValue(false)
                    val message = quoteItemsResp.message ?: BembosApp.instance.resources.getString(
                        R.string.message_error_unexpected
                    )
                    // The error list state and the error event are posted whatever showLoader is.
                    _stateListItems.postValue(StateRecyclerView.LIST_STATE.ERROR)
                    _uiEvent.send(
                        UiEventCheckout.ErrorCartItems(
                            UiText.DynamicString(
                                message
                            )
                        )
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Suspends the caller and returns the repository result unchanged, leaving success and error
     * handling to the UI.
     */
    suspend fun orderCreate(
        paymentMethod: String?,
        shippingMethod: String?,
        notifications: Boolean,
        acceptDatTransfer: Boolean,
        ruc: String?,
        businessName: String?,
        dni: String?,
        invoiceType: InvoiceType?,
        visaApp: String?,
        visaData: String?,
        browser: String?,
        comment: String?
    ): Resource<Boolean> {
        // Runs on the IO dispatcher and adds the held coupon codes, or none, and the cart's base
        // shipping amount, which defaults to "0.00" when no cart is held.
        return withContext(Dispatchers.IO) {
            repositoryQuote.orderCreate(
                paymentMethod,
                shippingMethod,
                notifications,
                acceptDatTransfer,
                ruc,
                businessName,
                dni,
                invoiceType,
                visaApp,
                visaData,
                browser,
                comment,
                _coupons.value?.map { it.coupon } ?: emptyList(),
                _cart.value?.base_shipping_amount ?: "0.00"
            )
        }
    }

    /**
     * Every call logs the same checkout flow and section strings, and only the value string tells
     * an apply click from a remove click.
     */
    private fun sendAnalyticApplyRemoveCoupon(isAdding: Boolean) {
        AnalyticsHelper.logCheckout(
            firebaseAnalytics = firebaseAnalytics,
            flow = "Checkout",
            section = "Método de pago",
            subSection = "-",
            action = "click_button",
            value = if(isAdding) "Agregar cupón" else "Remover cupón",
        )
    }
}
