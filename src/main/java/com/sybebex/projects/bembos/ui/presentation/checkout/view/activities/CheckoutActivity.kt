package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import com.facebook.appevents.AppEventsConstants
import com.google.android.gms.location.FusedLocationProviderClient
import com.huawei.hms.location.FusedLocationProviderClient as HMSFusedLocationProviderClient
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.repository.OrderAuthenticatePaymentParams
import com.sybebex.projects.bembos.databinding.ActivityCheckoutBinding
import com.sybebex.projects.bembos.ui.factory.CheckoutViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.ICheckout
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.StoreorderAwayDialog
import com.sybebex.projects.bembos.ui.presentation.cart.models.Cart
import com.sybebex.projects.bembos.ui.presentation.cart.view.items.ProductCartTemplateItem
import com.sybebex.projects.bembos.ui.presentation.checkout.view.fragments.ProcessingOrderDialog
import com.sybebex.projects.bembos.ui.presentation.checkout.view.fragments.TransactionVisaDialog
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CredidCardDataSelected
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CreditCardCallack
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CreditCardFragment
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CreditCardViewType
import com.sybebex.projects.bembos.ui.presentation.register.view.adapter.DocumentTypeAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.views.EditableTextWatcher
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.InvoiceType
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.CheckoutViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class CheckoutActivity : BaseActivity(), KodeinAware,
    RadioGroup.OnCheckedChangeListener, ICheckout {
    override val kodein by closestKodein()

    private val factory: CheckoutViewModelFactory by instance()
    private lateinit var viewModel: CheckoutViewModel
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var fusedLocationClientHMS: HMSFusedLocationProviderClient? = null
    private var isRequestingLocation = false
    internal var showBannerWhenLoad = false
    private var showBannerForPaymentWhenLoad = false
    internal var isUpdatingAfterRemove = false
    private var isUpdatingPaymentMethods = false
    var applyCoupon = false

    private var businessName: String? = null
    private var ruc: String? = null

    private val TAG = "CheckoutActivity"

    /**
     * Inflated on first access, which is setContentView in onCreate; no thread-safety lock is
     * taken, so the binding must only be touched from the main thread.
     */
    internal val binding: ActivityCheckoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCheckoutBinding.inflate(layoutInflater)
    }

    var methodBuyingCode = ""
    var methodBuyingName = ""
    private var creditCardDataSelected: CredidCardDataSelected? = null
    private var creditCardListFragment: CreditCardFragment? = null
    private val MASTER_CARD_CANCELLED_BY_USER = "M1"
    private val ID_MASTERCARD_FOR_RESULT = 3579
    private val MASTER_REQUEST_CODE =
        252525
    private var expandableAdapter: DocumentTypeAdapter? = null
    private var dialogTransactionSuccessVisa: TransactionVisaDialog? = null
    private var isPaymentWithVisa = false
    private var brandCardVisaNet = ""

    private var datetimeVisaNet = ""
    private var numberTransactionVisaNet = ""
    private var numberCreditCardVisaNet = ""
    private var amountVisaNet = ""
    private var currencyVisaNet = ""
    private var descriptionVisaNet = ""
    private var dialogStoreorderAway: StoreorderAwayDialog? = null

    private var groupProductAdapter = GroupAdapter<GroupieViewHolder>()
    private var couponAdapter = GroupAdapter<GroupieViewHolder>()
    private val section: Section = Section()
    private val sectionCoupons: Section = Section()
    private var dialogProductRemove: GenericDialog? = null
    private var dialogInformation: GenericDialog? = null
    private var dialogProcessingOrderDialog: ProcessingOrderDialog? = null

    /**
     * Retrying drops the error header and quotes again, passing true when no cart has been loaded
     * yet.
     */
    private val errorListener = { item: String, i: Int ->
        Log.v("product", "click retry error - section.itemCount" + section.itemCount)
        section.removeHeader()
        onQuoteItems(viewModel.cart?.value == null)
    }

    /**
     * Three placeholder rows shown while the cart items load.
     */
    private val listLoading = listOf(
        ProductCartTemplateItem(),
        ProductCartTemplateItem(),
        ProductCartTemplateItem()
    )

    private var finalPrice = 0.0
    private var orderPaymentData: OrderAuthenticatePaymentParams = OrderAuthenticatePaymentParams()
    private var documentTypeIdPrevious: Int? = null
    private var invoiceType: InvoiceType = InvoiceType.Boleta

    /**
     * Any finish broadcast closes checkout.
     */
    private var receiverFinish: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    private val receiverUpdateStoreCode = object : BroadcastReceiver() {
        // A store change closes checkout rather than keeping a cart quoted for the old store.
        override fun onReceive(context: Context, intent: Intent) {
            Log.v("MenuFragment", "receiverUpdateStoreCode")
            finish()
        }
    }

    private var moneyAmount = ""
    private var shippingMethod = ""
    private var lastname = ""
    private var firstname = ""
    private var email = ""
    private var phone = ""
    private var documentType: Int = -1
    private var documentNumber = ""
    /**
     * Falls back to 12.9 whenever the stored preference is not a parsable number.
     */
    private var minimumAmount: Float = PreferencesUtil.minimunAmountAmount.toFloatOrNull() ?: 12.9f
    private var minimumAmountMessage = PreferencesUtil.minimunAmountErrorMessage

    // Keeps the credit card form's guest e-mail in sync with the typed e-mail
    private val emailTextWatcher = object : EditableTextWatcher() {
        override fun afterTextChange(s: Editable?) {
            // A null text is sent as an empty e-mail.
            creditCardListFragment?.setGuestEmail(s?.toString() ?: "")
        }

        override fun beforeTextChange(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChange(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before onPaymentMethods and the observers below, which all read viewModel.
        viewModel = ViewModelProvider(this, factory).get(CheckoutViewModel::class.java)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorAccent)
        ButterKnife.bind(this)
        // Flag is set before onPaymentMethods so the payment methods load is already marked as in
        // progress when it starts.
        isUpdatingPaymentMethods = true
        showBannerForPaymentWhenLoad = false
        onPaymentMethods()
        viewModel.initialCart.observe(this, {
            // Analytics are logged only once a non-null initial cart arrives.
            it?.let { cart ->
                AnalyticsHelper.logBeginCheckout(
                    firebaseAnalytics,
                    cart.items,
                    cart.finalPrice,
                    cart.coupons_ngr.joinToString(),
                    PreferencesUtil.currentStoreName
                )
                val facebook = Bundle()
                facebook.putString(
                    AppEventsConstants.EVENT_PARAM_CONTENT_ID,
                    PreferencesUtil.cartId
                )
                facebook.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, cart.itemsCount);
                facebook.putInt(
                    AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE,
                    1
                ); // 1 means true
                facebook.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "PEN");
                // The event value comes from the current cart LiveData, not the cart passed to
                // this observer, and is 0.0 while that cart is still null.
                loggerFacebook.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, viewModel.cart.value?.finalPrice ?: 0.0, facebook);
            }
        })
        setupToolbar()
        loadItems()
        configCoupons()
        initBundle()
        setParams()
        setEvents()
        registerReceivers()
    }

    private fun initBundle() {
        // With no extras no init event is sent; a "cart" extra of any other type is sent as a null
        // cart.
        intent.extras?.let { extras ->
            val cart = extras.getSerializable("cart")
            viewModel.onEvent(
                CheckoutScreenEvent.OnCartInit(
                    if (cart is Cart) cart else null
                )
            )
        }
    }

    private fun addCreditCardView() {
        creditCardListFragment = CreditCardFragment.newInstance(
            CreditCardViewType.checkout,
            object : CreditCardCallack {
                // Loader and banner calls go through Coroutines.main before touching the UI,
                // whatever thread the fragment calls back from.
                override fun updateLoading(show: Boolean) {
                    Log.v("Checkout", "CreditCard updateLoading: $show")
                    Coroutines.main {
                        showLoader(show)
                    }
                }

                override fun propagateError(error: String) {
                    Coroutines.main {
                        showErrorBanner(error)
                    }
                }

                override fun propagateBannerSuccess(message: String) {
                    Coroutines.main {
                        showSuccessBanner(message)
                    }
                }
            }
        )
        // replace swaps out any fragment already in the container, so calling this again leaves
        // one card list. The tag is the class name of the companion object, so lookups by tag must
        // use the same expression.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.creditCardListView,
                creditCardListFragment!!,
                CreditCardFragment.javaClass.name
            )
            .commit()
        // The container is shown only after the fragment transaction is committed.
        binding.contentCheckout.creditCardListView.visibility = View.VISIBLE
    }


    private fun createDialogStoreorderAway() {
        Log.v("Storeorder", "createDialogStoreorderAway")
        try {
            //Remove previous popup and initialize a new one
            dialogStoreorderAway?.dismiss()
            dialogStoreorderAway = StoreorderAwayDialog()
            dialogStoreorderAway?.nameStore = PreferencesUtil.currentStoreName
            dialogStoreorderAway?.nameClient = PreferencesUtil.customerName
            dialogStoreorderAway?.setContinueHandler { openSettingShipping() }
            dialogStoreorderAway?.show(supportFragmentManager)
        } catch (e: Exception) {
            Log.v("Storeorder", "createDialogStoreorderAway error: ${e.message}")
        }
    }

    private fun loadLoyalty() {
        launch {
            loadLoyaltyLaunch()
        }
    }
}
