/*
 * Runs the checkout screen. It shows the cart lines, coupons and totals that CheckoutViewModel
 * publishes through LiveData, and it collects customer, document, invoice and payment data. A tap
 * on the make-order card validates the form and, for in-store orders, first resolves the nearest
 * store from the device location. It then checks store status, saves shipping, checks the invoice
 * document, saves the payment method and creates the order, each step starting the next only on
 * SUCCESS. The store-status, shipping, payment-method and order calls all turn TOKEN_EXPIRED into
 * logout plus redirect, and ERROR into a hidden loader plus an error dialog. Form values are
 * mirrored into PreferencesUtil for customers and guests, and flags block back navigation and
 * payment selection while the cart or payment methods reload.
 */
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
import android.app.Activity.RESULT_OK
import android.content.IntentFilter
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.PlaceHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import java.util.Locale
import timber.log.Timber
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.sybebex.projects.bembos.ui.presentation.checkout.models.Coupon
import com.sybebex.projects.bembos.ui.presentation.checkout.view.fragments.PaymentMethodBottomSheet
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.DocumentTypeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.utils.addListenerCoupon
import com.sybebex.projects.bembos.ui.utils.toCouponItem
import android.text.style.ClickableSpan
import com.nowjordanhappy.alltoovalidator.AllTooValidatorResult
import com.sybebex.projects.bembos.domain.validators.DocumentNumberValidator
import com.sybebex.projects.bembos.ui.presentation.blocks.util.BlockHelper
import com.sybebex.projects.bembos.ui.presentation.blocks.view.activities.BlockActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.items.ErrorItem
import com.sybebex.projects.bembos.ui.presentation.register.models.DocumentType
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import com.sybebex.projects.bembos.ui.utils.addErrorListener
import com.sybebex.projects.bembos.ui.utils.toProductCheckoutItem
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.ui.utils.Resource
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import android.os.Build
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RucHelper
import android.app.Dialog
import android.view.ViewTreeObserver
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.sybebex.projects.bembos.ui.presentation.utils.services.VerifyOrderService
import java.math.BigDecimal
import java.util.Currency
import org.kodein.di.android.kodein
import com.sybebex.projects.bembos.ui.utils.Resource.Status.ERROR
import com.sybebex.projects.bembos.ui.utils.Resource.Status.SUCCESS
import com.sybebex.projects.bembos.ui.utils.Resource.Status.TOKEN_EXPIRED
import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.google.android.gms.location.LocationServices
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.openAppSystemSettings

/**
 * Implements ICheckout, so each server step is entered through an overridden method:
 * onStatusStore, onOrderSaveShipping, onOrderSavePaymentMethod, onOrderCreate, onStoreAround,
 * onQuoteItems, onQuoteCoupon and onPaymentMethods. Each of these only launches a coroutine that
 * runs the matching private suspend function. The class is also the listener for the invoice-type
 * RadioGroup, which setEvents attaches.
 */
class CheckoutActivity : BaseActivity(), KodeinAware,
    RadioGroup.OnCheckedChangeListener, ICheckout {
    override val kodein by closestKodein()

    /**
     * Resolved from the Kodein container on first access, which is the ViewModelProvider call in
     * onCreate. The provider calls the factory only when no CheckoutViewModel is stored for this
     * activity yet, so a recreated activity gets the same ViewModel and its LiveData values.
     */
    private val factory: CheckoutViewModelFactory by instance()
    private lateinit var viewModel: CheckoutViewModel
    /**
     * Both location clients start null, are created on first use in getLocation and are then
     * reused. Which one is built depends on whether Google Play Services is available.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var fusedLocationClientHMS: HMSFusedLocationProviderClient? = null
    /**
     * Guards against starting a second location lookup. requestLocation returns early while it is
     * true. The lookup's completion and failure handlers, errorGettingLocation and storeAround set
     * it back to false.
     */
    private var isRequestingLocation = false
    /**
     * Set when the user tries to leave or order while the cart is still being re-quoted.
     * quoteItemsLaunch reads it on SUCCESS to show the "cart updated" banner once, then clears it.
     */
    internal var showBannerWhenLoad = false
    private var showBannerForPaymentWhenLoad = false
    /**
     * While true, onBackPressed and the make-order button only show a wait banner.
     * quoteItemsLaunch clears it on both SUCCESS and ERROR. Its internal visibility lets it be set
     * from outside this class.
     */
    internal var isUpdatingAfterRemove = false
    /**
     * True from onCreate until paymentMethodsLaunch finishes with SUCCESS or ERROR. While it is
     * true, tapping the payment method card shows a wait banner instead of opening the bottom
     * sheet.
     */
    private var isUpdatingPaymentMethods = false
    var applyCoupon = false

    private var businessName: String? = null
    private var ruc: String? = null

    /**
     * Inside the class body a bare TAG resolves to this instance property, not to the companion's
     * constant, because the class's own receiver is nearer than the companion's. Log lines that
     * use TAG therefore carry this value.
     */
    private val TAG = "CheckoutActivity"

    /**
     * Inflated on first access, which is setContentView in onCreate. LazyThreadSafetyMode.NONE
     * skips locking, so the binding must only be touched from the main thread.
     */
    internal val binding: ActivityCheckoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCheckoutBinding.inflate(layoutInflater)
    }

    /**
     * Code of the chosen payment method. loadPaymentMethod replaces an empty stored code with
     * "ondelivery". onSuccessStatusStore branches on "ondelivery" (cash amount check),
     * "niubiztoken" (saved card) or any other code (straight to saving shipping).
     */
    var methodBuyingCode = ""
    var methodBuyingName = ""
    /**
     * Card picked in the card fragment. It is read through getDataSelected inside the callback of
     * performSaveCardIfNeeded, and its cardId, niubizToken and due are copied into
     * orderPaymentData.
     */
    private var creditCardDataSelected: CredidCardDataSelected? = null
    /**
     * Created in addCreditCardView and hosted in creditCardListView. Every later call goes through
     * ?., so while it is null those calls do nothing.
     */
    private var creditCardListFragment: CreditCardFragment? = null
    private val MASTER_CARD_CANCELLED_BY_USER = "M1"
    private val ID_MASTERCARD_FOR_RESULT = 3579
    private val MASTER_REQUEST_CODE =
        252525
    private var expandableAdapter: DocumentTypeAdapter? = null
    private var dialogTransactionSuccessVisa: TransactionVisaDialog? = null
    private var isPaymentWithVisa = false
    /**
     * The seven VisaNet fields from here down feed TransactionVisaDialog.setParams in
     * createAlertDialogTransactionSuccessVisa. Both of that dialog's buttons reset all seven to
     * empty strings.
     */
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
    /**
     * section holds the cart line items shown in detailRV through groupProductAdapter.
     * sectionCoupons holds the applied coupons shown in couponsRV through couponAdapter.
     */
    private val section: Section = Section()
    private val sectionCoupons: Section = Section()
    private var dialogProductRemove: GenericDialog? = null
    private var dialogInformation: GenericDialog? = null
    private var dialogProcessingOrderDialog: ProcessingOrderDialog? = null

    /**
     * Retry handler for the error header that the ERROR state puts on the item list. It drops the
     * header and re-quotes the items. It asks for the placeholder loading state only when
     * viewModel.cart holds no cart yet.
     */
    private val errorListener = { item: String, i: Int ->
        Log.v("product", "click retry error - section.itemCount" + section.itemCount)
        section.removeHeader()
        onQuoteItems(viewModel.cart?.value == null)
    }

    /**
     * Three placeholder rows that the LOADING state of detailRV puts into the section while items
     * are being quoted.
     */
    private val listLoading = listOf(
        ProductCartTemplateItem(),
        ProductCartTemplateItem(),
        ProductCartTemplateItem()
    )

    /**
     * Amount the order is charged with. Both the checkoutData observer (total) and loadCart
     * (cart.finalPrice) write it, so whichever emits last wins. It is read by the cash amount
     * check, savePaymentMethod, orderCreateLaunch and the Facebook purchase log.
     */
    private var finalPrice = 0.0
    /**
     * Card payment data built in stages. onSuccessStatusStore adds the card id, token and
     * installments, orderCreateLaunch adds the amount, and onSuccessOrderCreate adds e-mail and
     * names before saving it to PreferencesUtil.creditCardTokenData.
     */
    private var orderPaymentData: OrderAuthenticatePaymentParams = OrderAuthenticatePaymentParams()
    /**
     * Last document type id given to DocumentTypeHelper. It is passed to the helper as the
     * previous type on the next call.
     */
    private var documentTypeIdPrevious: Int? = null
    /**
     * Current invoice choice. onCheckedChanged and selectInvoiceType keep it in step with the
     * radio group. It is sent with the order, and saveAllDataUpdatedLocal saves it as
     * invoiceType.type.
     */
    private var invoiceType: InvoiceType = InvoiceType.Boleta

    /**
     * Registered for "ACTION_FINISH_CHECKOUT_ACTIVITY" in registerReceivers. Any local broadcast
     * with that action closes this screen.
     */
    private var receiverFinish: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * Registered for "ACTION_UPDATE_STORE_CODE". Like receiverFinish, it closes checkout whatever
     * the intent carries.
     */
    private val receiverUpdateStoreCode = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.v("MenuFragment", "receiverUpdateStoreCode")
            finish()
        }
    }

    /**
     * Written only in the factura branch of checkDocument, together with the ruc and businessName
     * fields.
     */
    private var moneyAmount = ""
    private var shippingMethod = ""
    /**
     * validateCustomerData fills these customer fields from the form, and saveShippingLaunch then
     * reads them, so validation has to run before shipping is saved. For guests,
     * onSuccessOrderCreate reads the name, e-mail and phone fields from the form again.
     */
    private var lastname = ""
    private var firstname = ""
    private var email = ""
    private var phone = ""
    /**
     * -1 means no document type is selected. validateCustomerData treats any value up to 0 as
     * missing.
     */
    private var documentType: Int = -1
    private var documentNumber = ""
    /**
     * Minimum order total. It starts from the stored preference text and falls back to
     * ValidatorHelper.minAmountGeneral when that text doesn't parse as a Float. loadCart replaces
     * it with cart.minAmount whenever it receives a cart.
     */
    private var minimumAmount: Float = PreferencesUtil.minimunAmountAmount.toFloatOrNull() ?: ValidatorHelper.minAmountGeneral
    private var minimumAmountMessage = PreferencesUtil.minimunAmountErrorMessage

    // Keeps the credit card form's guest e-mail in sync with the typed e-mail
    private val emailTextWatcher = object : EditableTextWatcher() {
        override fun afterTextChange(s: Editable?) {
            creditCardListFragment?.setGuestEmail(s?.toString() ?: "")
        }

        override fun beforeTextChange(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChange(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * The setup order matters. The card fragment is added before setParams because loadUserData
     * pushes the guest e-mail into it. setEvents attaches the invoice radio listener only after
     * loadUserData has checked the stored radio button, so that first check doesn't go through
     * onCheckedChanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, factory).get(CheckoutViewModel::class.java)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorAccent)
        ButterKnife.bind(this)
        // Payment methods load in the background from the start. This flag blocks the payment card
        // until paymentMethodsLaunch ends. With showBannerForPaymentWhenLoad false, no "loaded"
        // banner appears unless the user taps the card in the meantime.
        isUpdatingPaymentMethods = true
        showBannerForPaymentWhenLoad = false
        onPaymentMethods()
        // Each time initialCart emits a non-null cart, this logs the begin-checkout event to
        // Firebase and the initiated-checkout event to the Facebook SDK. A null emission logs
        // nothing.
        viewModel.initialCart.observe(this, {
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
                // The value passed here is viewModel.cart's finalPrice, not the observed
                // initialCart's, and it is 0.0 while cart has no value yet. The bundle reports PEN
                // as currency and payment info as available.
                loggerFacebook.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, viewModel.cart.value?.finalPrice ?: 0.0, facebook);
            }
        })
        setupToolbar()
        loadItems()
        configCoupons()
        initBundle()
        addCreditCardView()
        setParams()
        setEvents()
        registerReceivers()
    }

    /**
     * Sends the "cart" extra to the ViewModel as OnCartInit. An extra that isn't a Cart, or a
     * missing "cart" key, sends null. When the intent has no extras at all, no event is sent.
     */
    private fun initBundle() {
        intent.extras?.let { extras ->
            val cart = extras.getSerializable("cart")
            viewModel.onEvent(
                CheckoutScreenEvent.OnCartInit(
                    if (cart is Cart) cart else null
                )
            )
        }
    }

    /**
     * Each fragment callback is passed through Coroutines.main and runs the matching action object
     * with this activity as its target: UpdateLoadingAction, PropagateErrorAction or
     * PropagateBannerSuccessAction.
     */
    private fun addCreditCardView() {
        creditCardListFragment = CreditCardFragment.newInstance(
            CreditCardViewType.checkout,
            object : CreditCardCallack {
                override fun updateLoading(show: Boolean) {
                    Log.v("Checkout", "CreditCard updateLoading: $show")
                    Coroutines.main {
                        UpdateLoadingAction(this@CheckoutActivity, show)()
                    }
                }

                override fun propagateError(error: String) {
                    Coroutines.main {
                        PropagateErrorAction(this@CheckoutActivity, error)()
                    }
                }

                override fun propagateBannerSuccess(message: String) {
                    Coroutines.main {
                        PropagateBannerSuccessAction(this@CheckoutActivity, message)()
                    }
                }
            }
        )
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.creditCardListView,
                creditCardListFragment!!,
                CreditCardFragment.javaClass.name
            )
            .commit()
        // The container is shown here, but setParams runs next and setPaymentMethod hides it again
        // unless the payment method is "niubiztoken".
        binding.contentCheckout.creditCardListView.visibility = View.VISIBLE
    }


    /**
     * Replaces any open away-dialog with a new one that names the current store and the customer.
     * Its continue handler opens the shipping method dialog. Any exception while building or
     * showing it is only logged.
     */
    private fun createDialogStoreorderAway() {
        Log.v("Storeorder", "createDialogStoreorderAway")
        try {
            //Remove previous popup and initialize a new one
            dialogStoreorderAway?.dismiss()
            dialogStoreorderAway = StoreorderAwayDialog()
            dialogStoreorderAway?.nameStore = PreferencesUtil.currentStoreName
            dialogStoreorderAway?.nameClient = PreferencesUtil.customerName
            dialogStoreorderAway?.continueHandler = { openSettingShipping() }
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

    /**
     * Puts the loyalty name for the customer's group into loyaltyNameTV. A null result leaves the
     * text unchanged.
     */
    private suspend fun loadLoyaltyLaunch() {
        viewModel.getLoyalty(PreferencesUtil.customerGroupId)?.let {
            binding.contentCheckout.loyaltyNameTV.text = it.name
        }
    }

    /**
     * Registered in onCreate and removed in onDestroy through unregisterReceivers. Both receivers
     * only finish the activity.
     */
    private fun registerReceivers() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                receiverFinish,
                IntentFilter("ACTION_FINISH_CHECKOUT_ACTIVITY")
            )
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                receiverUpdateStoreCode,
                IntentFilter("ACTION_UPDATE_STORE_CODE")
            )
    }

    private fun unregisterReceivers() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverFinish)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverUpdateStoreCode)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.root)
        binding.toolbar.txtToolbar.text = resources.getString(R.string.title_activity_checkout)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.apply {
            // Enable the Up button
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Routes the toolbar Up arrow through onBackPressed, so it follows the same
     * wait-while-updating rule and returns the same cart result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * While the cart is being re-quoted, the back press is swallowed and a banner is requested for
     * when the quote ends. Otherwise, if initialCart holds a cart, that cart is returned with
     * RESULT_OK. Before that, its coupons_ngr is overwritten with the codes of the coupons
     * currently applied, so the caller sees coupon changes made here.
     */
    override fun onBackPressed() {
        Log.v(TAG, "on back pressed")
        if (isUpdatingAfterRemove) {
            SneakerHelper.info(
                binding.root,
                "Espere un momento mientras actualizamos tu carrito"
            )
            if (showBannerWhenLoad.not()) {
                showBannerWhenLoad = true
            }
            return
        }
        viewModel.initialCart?.let {
            it.value?.let {
                Log.v(TAG, "onActivityResult cart != null")
                val intent = Intent()
                // Mutates the same Cart instance that initialCart holds. When coupons has no
                // value, the list becomes empty.
                it.coupons_ngr = viewModel.coupons?.value?.map { it.coupon } ?: emptyList()
                intent.putExtra("cart", it)
                setResult(RESULT_OK, intent)
            }
        }
        super.onBackPressed()
    }

    /**
     * Fills the form and wires listeners and observers. The observers are registered here, after
     * loadItems and configCoupons, so both adapters already hold their sections when the first
     * cart, coupons and totals arrive.
     */
    private fun setParams() {

        setPaymentMethod()

        setupClickableTextView()

        shippingMethod = PreferencesUtil.customerShippingMethodCode

        var shippingMethodName = PreferencesUtil.customerShippingMethodName
        var drawable = PlaceHelper.Types.HOME.ICON

        // Picks the address text and icon by shipping code. Pickup and in-store orders show store
        // name and address with the store marker. Delivery shows the street with an icon for the
        // address type. Any other code leaves the address blank with the home icon chosen above.
        when (shippingMethod) {

            "storepickup_storepickup" -> {
                binding.contentCheckout.addressTV.text =
                    "${PreferencesUtil.currentStoreName}\n${PreferencesUtil.currentStoreAddress}"
                drawable = R.drawable.ic_marker_store
            }

            "tablerate_bestway" -> {
                binding.contentCheckout.addressTV.text = PreferencesUtil.currentAddressStreet

                // Place value 3 gets the "Casa" icon. Any other place gets the icon for the stored
                // address type.
                drawable = if (PreferencesUtil.currentAddressPlace == 3)
                    PlaceHelper.getIconResource("Casa")
                else
                    PlaceHelper.getIconResource(PreferencesUtil.currentAddressType)

            }

            "storeorder_storeorder" -> {
                // For in-store orders the shown method name gets the order type appended as
                // "<method> - <type>" before it is uppercased below.
                shippingMethodName =
                    "${PreferencesUtil.customerShippingMethodName} - ${PreferencesUtil.customerTypeShippingMethodName}"
                binding.contentCheckout.addressTV.text =
                    "${PreferencesUtil.currentStoreName}\n${PreferencesUtil.currentStoreAddress}"
                drawable = R.drawable.ic_marker_store
            }
            else -> {
                binding.contentCheckout.addressTV.text = ""
            }
        }

        binding.contentCheckout.iTypeIconIV.setImageResource(drawable)
        binding.contentCheckout.methodShippingNameTV.text =
            shippingMethodName.uppercase(Locale.getDefault())


        val adapter = DocumentTypeAdapter(this, true)
        expandableAdapter = adapter

        binding.contentCheckout.methodTypeDocument.setAdapter(adapter)

        // Each selection clears the document-type error and switches the number field's input
        // filter to the new type, with shouldCleanInput left at true. It then writes the type name
        // into the billing summary and re-evaluates the DNI receipt block. A null index is passed
        // on as -1.
        binding.contentCheckout.methodTypeDocument.setSelectionListener { index ->
            Timber.tag("Checkout").v("selectionListener index: $index")
            val indexSafe: Int = index ?: -1
            setDocumentTypeError(false)
            val itemSelected = expandableAdapter?.getItemOrNull(indexSafe)
            changeInputFilterForDocumentNumber(itemSelected?.id)
            if (expandableAdapter != null) {
                setDocumentTypeError(false)
                binding.contentCheckout.typeDocumentBilling.setText(
                    itemSelected?.name ?: ""
                )
            }
            toggleBoletaWithDNIView(itemSelected?.id ?: -1, getDocumentNumber(), invoiceType)
        }

        // Mirrors the typed number into the billing summary and re-evaluates the DNI receipt block
        // on every edit.
        binding.contentCheckout.regNumDocument.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val numberDocument = s?.toString() ?: ""
                binding.contentCheckout.numberDocumentBilling.setText(numberDocument)
                toggleBoletaWithDNIView(getDocumentType(), numberDocument, invoiceType)
            }
        })

        loadUserData()
        loadLoyalty()

        Log.v("COUPON", "cupon:${viewModel.cart?.value?.couponCode}")

        with(binding.contentCheckout) {

            // Tapping the item count row toggles the summary list between VISIBLE and GONE.
            summaryItemsTV.setOnClickListener {
                if (contentSummaryLL.visibility == View.VISIBLE) {
                    contentSummaryLL.visibility = View.GONE
                } else {
                    contentSummaryLL.visibility = View.VISIBLE
                }
            }
            addressMCV.setOnClickListener {
                Log.v(TAG, "addressMCV")
                openSettingShipping()
            }
        }

        // Restores the coupon text from the ViewModel's query. The watcher is added after setText,
        // so restoring the text doesn't send a query-change event. Each later keystroke sends
        // OnCouponQueryChange.
        binding.contentCheckout.txtCouponCode.setText(viewModel.query.value?.toString())
        binding.contentCheckout.txtCouponCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onEvent(
                    CheckoutScreenEvent.OnCouponQueryChange(
                        s?.toString() ?: ""
                    )
                )
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // The click carries no code. The ViewModel already has the typed text through the
        // OnCouponQueryChange events above.
        binding.contentCheckout.btnApplyCoupon.setOnClickListener {
            viewModel.onEvent(CheckoutScreenEvent.OnAddCouponClick)
        }

        // Lista de Cupones
        viewModel.coupons.observe(this, Observer {
            Log.v(
                "Checkout",
                "CHeckoutVM ListCoupons : ${it.joinToString { "coupon: ${it.coupon}" }}"
            )
            // Rebuilds the coupon rows on every emission. Each row's remove action opens the
            // confirmation from createDialogItemRemove, and sectionCoupons.update diffs the new
            // rows against the ones shown.
            val couponItems = it.toCouponItem()
            couponItems.addListenerCoupon { coupon, _ ->
                createDialogItemRemove(coupon)
            }
            sectionCoupons.update(couponItems)
        })
        
        // Loader
        viewModel.isLoading.observe(this, Observer {
            onLoader(it)
        })
        
        // StateRecyclerview
        viewModel.stateListItems.observe(this, Observer {
            binding.contentCheckout.detailRV.state = it
        })
        
        //Cart
        viewModel.cart.observe(this, Observer {
            // loadCart ignores a null cart.
            loadCart(it)
        })
        
        //Error coupon
        viewModel.errorCoupon.observe(this, Observer {
            Log.v(
                TAG,
                "CheckoutVM errorCoupon: ${it.message}"
            )
            // The error row's visibility follows it.show, and its message is resolved to text with
            // this activity as context.
            binding.contentCheckout.errorCoupon.visibility =
                if (it.show) View.VISIBLE else View.GONE
            binding.contentCheckout.errorCoupon.text = it.message?.asString(this)
        })
        
        // Shipping, Discount, Total
        viewModel.checkoutData.observe(this, Observer {
            
            // finalPrice follows the computed total here, in addition to being set in loadCart.
            finalPrice = it.total
            
            // A shipping amount of exactly 0.0 reads "GRATIS". Otherwise, for example, 5.9 shows
            // as "S/ " followed by convertMoneyString("5.9").
            val shippingText = if (it.shippingAmount == 0.0) {
                "GRATIS"
            } else "S/ ${ProductDetailHelper.convertMoneyString(it.shippingAmount.toString())}"
            
            binding.contentCheckout.shippingAmountTV.text = shippingText
            
            //Calcular el subtotal
            val subtotalText = "S/ ${ProductDetailHelper.convertMoneyString(it.subtotal.toString())}"
            binding.contentCheckout.subTotalTV.text = subtotalText
            
            //Calcular el puntos EC
            val points = "${it.points} Pts"
            binding.contentCheckout.pointsTV.text = points
            
            //Calcular el discount del cupon
            val discountCoupon = it.discountCoupons
            val discountText =
                "-S/ ${ProductDetailHelper.convertMoneyString(
                    it.discountCoupons.toString()
                )}"
            
            // The discount row is hidden when the coupon discount is exactly 0.0, though its text
            // is still set with a leading "-S/ ".
            binding.contentCheckout.discountTR.visibility =
                if (discountCoupon != 0.0) View.VISIBLE else View.GONE
            binding.contentCheckout.discountTV.text = discountText
            
            binding.contentCheckout.totalAmountCheckoutTV.text =
                "S/ ${ProductDetailHelper.convertMoneyString(it.total.toString())}"
        })
        
        // makeOrderMCV
        binding.contentCheckout.makeOrderMCV.setOnClickListener {
            
            Log.v(
                "CHECKOUT",
                "onClick: makeOrderMCV"
            )
            //Para mantener los datos
            saveAllDataUpdatedLocal()
            
            // The form is saved to preferences before the checks, so typed values are kept even
            // when a check stops the order. The checks then run in order: pending cart re-quote,
            // minimum amount, customer data, accepted terms. The first failure shows its message
            // and ends the click.
            if (isUpdatingAfterRemove) {
                SneakerHelper.info(
                    binding.root,
                    "Espere un momento mientras actualizamos tu carrito"
                )
                
                if (!showBannerWhenLoad) {
                    showBannerWhenLoad = true
                }
                
                return@setOnClickListener
            }
            
            // Si no cumple con el minimo
            if (!checkMinimunAmount()) {
                // onError hides the loader and shows the message that goes with the minimum, taken
                // from preferences or from the last cart.
                this.onError(minimumAmountMessage)
                return@setOnClickListener
            }
            
            if (!validateCustomerData()) {
                return@setOnClickListener
            }
    
            if (!binding.contentCheckout.termsConditionsCBX.isChecked) {
                val error = getString(R.string.message_not_accept_terms_and_conditions)
                this.onError(error)
                return@setOnClickListener
            }
            
            //Enviar loggin de checkout, click al botón de concretar compra
            AnalyticsHelper.logCheckout(
                firebaseAnalytics,
                "Checkout",
                "Método de pago",
                "-",
                "click_button",
                "Finalizar compra"
            )
            
            // In-store orders first need the device location to confirm that the nearest store is
            // the current one. Other shipping methods go straight to the store status check.
            if (PreferencesUtil.customerShippingMethodCode == "storeorder_storeorder") {
                isAuthorizedtoGetUserLocation()
            } else {
                callStoreStatus()
            }
        }
        
        // paymentMethodMCV
        binding.contentCheckout.paymentMethodMCV.setOnClickListener {
            // Until payment methods have loaded, the bottom sheet isn't opened. The tap only
            // requests the "loaded" banner, which paymentMethodsLaunch shows once.
            if (isUpdatingPaymentMethods) {
                SneakerHelper.info(
                    binding.root,
                    "Espere un momento mientras cargamos tus métodos de pago"
                )
                
                if (!showBannerForPaymentWhenLoad) {
                    showBannerForPaymentWhenLoad = true
                }
                
                return@setOnClickListener
            }

            // The last chosen code is passed in, and it is null until the user first picks one.
            // The selection action stores the code and name and refreshes the payment block.
            val pm = PaymentMethodBottomSheet.newInstance(methodBuyingCode, PaymentMethodSelectedAction(this))
            showFragmentDialog(pm)
            
            //Enviar logging click metodo de pago
            val bundle = bundleOf(
                "flujo" to "Checkout",
                "seccion" to "Método de pago",
                "sub_seccion" to "-",
                "accion" to "click_button",
                "value" to "Método de pago"
            )
            // Logged only when the sheet is actually opened, since the loading branch returns
            // earlier.
            AnalyticsHelper.logEvent(firebaseAnalytics, "CheckoutClick", bundle)
        }

        // Runs in lifecycleScope, so collection ends when the activity is destroyed.
        // CheckoutEventCollector handles each event with this activity.
        lifecycleScope.launchWhenCreated {
            viewModel.uiEvent.collect(CheckoutEventCollector(this@CheckoutActivity))
        }
    }

    //endregion View Model
    
    //region Documento
    /**
     * Changes the input filter of the document number field for the given document type.
     */
    private fun changeInputFilterForDocumentNumber(
        documentTypeId: Int?,
        shouldCleanInput: Boolean = true
    ) {
        DocumentTypeHelper.changeInputFilterForDocumentNumber(
            binding.contentCheckout.regNumDocument,
            documentTypeId,
            documentTypeIdPrevious,
            shouldCleanInput
        )
        
        // Recorded after the helper call, so during that call the helper still receives the type
        // that was active before this change as the previous type.
        documentTypeIdPrevious = documentTypeId
    }

    //endregion
    
    private fun openSettingShipping() {
        // Opens the shipping-method dialog without redirecting to the menu for in-store orders.
        // The address card and the away dialog's continue handler both reach it.
        RedirectHelper.showShippingMethodDialog(this, redirectToMenuInStoreorder = false)
    }

    /**
     * Used when loading stored data. documentTypeIdPrevious is set to the new id first, so the
     * helper call below receives the same id as both current and previous type, with
     * shouldCleanInput false. An id the adapter doesn't hold leaves the dropdown selection
     * unchanged.
     */
    private fun selectDocumentType(documentTypeId: Int) {
        documentTypeIdPrevious = documentTypeId
        expandableAdapter?.getIndex(documentTypeId)?.let { index ->
            if (index > -1) {
                binding.contentCheckout.methodTypeDocument.selectIndex(index, true)
            }
        }
        changeInputFilterForDocumentNumber(documentTypeId, false)
    }

    /**
     * Dismisses any previous confirmation, then asks whether to remove the coupon, showing its
     * code uppercased (for example "promo10" becomes "PROMO10"). Confirming sends
     * OnRemoveCouponClick to the ViewModel.
     */
    internal fun createDialogItemRemove(item: Coupon) {
        dialogProductRemove?.dismiss()

        val message = "¿Desea eliminar el cupón ${item.coupon.uppercase(Locale.getDefault())} de su carrito?"
        dialogProductRemove = createDialogInformation(
            information = message,
            positiveAction = {
                viewModel.onEvent(CheckoutScreenEvent.OnRemoveCouponClick(item))
            }
        )

        // Any exception from showing the dialog is swallowed, so a failed show leaves the coupon
        // in place with no message.
        try {
            showFragmentDialog(dialogProductRemove!!)
        } catch (e: Exception) {}
    }

    //region Load User Data

    private fun loadUserData() {
        //Si tiene los datos de la persona loggeada
        val logged = PreferencesUtil.isLogged
        
        // Name, document, e-mail, phone and invoice type come from the customer preferences when
        // logged in and from the guest preferences otherwise. Logged customers also get the name,
        // last name and e-mail fields disabled.
        val firstname =
            if (logged) PreferencesUtil.customerName else PreferencesUtil.guestName
        val lastname =
            if (logged) PreferencesUtil.customerLastname else PreferencesUtil.guestLastname
        val documenttype =
            if (logged) PreferencesUtil.customerDocumentType else PreferencesUtil.guestDocumentType
        val documentnumber =
            if (logged) PreferencesUtil.customerDocumentNumber else PreferencesUtil.guestDocumentNumber
        val email = if (logged) PreferencesUtil.customerEmail else PreferencesUtil.guestEmail
        val phone =
            if (logged) PreferencesUtil.customerPhone else PreferencesUtil.guestMobilePhone
        
        val invoiceTypeString =
            if (logged) PreferencesUtil.customerInvoiceType else PreferencesUtil.guestInvoiceType
        Timber.tag("Checkout").v("invoiceTypeString: $invoiceTypeString")
        val invoiceType = InvoiceType.fromString(invoiceTypeString)
        
        /*Info Cliente*/
        //Los textviews
        binding.contentCheckout.chekoutFirstnameET.isEnabled = !logged
        binding.contentCheckout.chekoutFirstnameET.setText(firstname)
        binding.contentCheckout.chekoutLastnameET.isEnabled = !logged
        binding.contentCheckout.chekoutLastnameET.setText(lastname)
        //Dropdown tipo documento
        selectDocumentType(documenttype)
        // The number is set after selectDocumentType has switched the field's input filter to the
        // stored type, so that filter is in force when the text goes in.
        binding.contentCheckout.regNumDocument.setText(documentnumber)
        binding.contentCheckout.numberDocumentBilling.setText(documentnumber)
        binding.contentCheckout.chekoutPhoneET.setText(phone)
        
        binding.contentCheckout.emailET.isEnabled = !logged
        binding.contentCheckout.emailET.setText(email)
        
        //Tipo de comprobante
        this.invoiceType = invoiceType
        // Checks the stored radio button. During onCreate, setEvents hasn't yet attached
        // onCheckedChanged, so this doesn't re-enter selectInvoiceType through the listener.
        selectInvoiceType(invoiceType, true)
        
        //Checkboxes
        var promsNews = if (logged) PreferencesUtil.isCustomerNotifications else true
        var transferData = if (logged) PreferencesUtil.isCustomerDataTransfer else true
        //Si ambos son false, se activan
        val bothFalse = (!promsNews && !transferData)
        // Guests always start with both boxes checked. A logged customer's stored pair (false,
        // true) stays as it is, while (false, false) becomes (true, true).
        if (bothFalse && logged) {
            promsNews = true
            transferData = true
        }
        binding.contentCheckout.promsNewsCBX.isChecked = promsNews
        binding.contentCheckout.transferDataCBX.isChecked = transferData
        
        /*Info Cuenta*/
        if (logged) {
            //ocultar tipo de documento y numero si se encuentra en el local
            ((expandableAdapter?.getIndex(documenttype) ?: -1) > -1 && !documentnumber.isNullOrBlank()).also {
                Timber.tag("Checkout").v("hasAllDocumentData: $it")
                // When the stored type exists in the adapter and the stored number isn't blank,
                // the document controls are disabled and the methodTypeDocumentDisable overlay is
                // shown. Separately, a logged customer who already had at least one box checked
                // has both consent rows hidden. Only customers whose two stored values were both
                // false see those rows.
                binding.contentCheckout.methodTypeDocument.isEnabled = !it
                binding.contentCheckout.methodTypeDocument.setOnClickListener { }
                binding.contentCheckout.regNumDocument.isEnabled = !it
                binding.contentCheckout.methodTypeDocumentDisable.visibility =
                    if (it) View.VISIBLE else View.GONE
                
                //Si ya tenia activado alguno de los checks
                if (!bothFalse) {
                    //ocultar texto de promos y transferDatos
                    binding.contentCheckout.promosNewsContent.visibility = View.GONE
                    binding.contentCheckout.transferDataContent.visibility = View.GONE
                }
            }
        } else {
            //actualizar datos del fragmento tarjeta
            creditCardListFragment?.setGuestEmail(email)
            
            // Guests can edit the e-mail, so this watcher keeps the card fragment's guest e-mail
            // current. onDestroy removes it.
            binding.contentCheckout.emailET.addTextChangedListener(emailTextWatcher)
        }
    }

    //endregion
    
    private fun selectInvoiceType(
        invoiceType: InvoiceType,
        selectRadioButton: Boolean = false
    ) {
        
        // Factura shows the RUC block, BoletaDNI shows the DNI block and plain Boleta hides both.
        // With selectRadioButton true, the matching radio is also checked. Once the listener is
        // attached, that check can fire onCheckedChanged, which calls this again with
        // selectRadioButton false.
        if (invoiceType == InvoiceType.Factura) {
            //Texto: Factura
            this.invoiceType = InvoiceType.Factura
            binding.contentCheckout.billLL.visibility = View.VISIBLE
            binding.contentCheckout.ticketWithDNILL.visibility = View.GONE
            
            if (selectRadioButton) {
                binding.contentCheckout.billRB.isChecked = true
            }
        } else if (invoiceType == InvoiceType.BoletaDNI) {
            //Texto: Boleta con DNI
            this.invoiceType = InvoiceType.BoletaDNI
            binding.contentCheckout.billLL.visibility = View.GONE
            binding.contentCheckout.ticketWithDNILL.visibility = View.VISIBLE
            
            if (selectRadioButton) {
                binding.contentCheckout.ticketWithDNIRB.isChecked = true
            }
        } else {
            //Texto: Boleta
            this.invoiceType = InvoiceType.Boleta
            binding.contentCheckout.billLL.visibility = View.GONE
            binding.contentCheckout.ticketWithDNILL.visibility = View.GONE
            
            if (selectRadioButton) {
                binding.contentCheckout.ticketRB.isChecked = true
            }
        }
        
        //Eliminar errores
        setDocumentTypeError(false)
        // Old document-type and number errors are cleared first. toggleBoletaWithDNIView then
        // decides the DNI block's final visibility, so BoletaDNI without both a type and a number
        // ends with the block hidden again.
        binding.contentCheckout.regNumDocument.error = null
        
        //Toggle
        toggleBoletaWithDNIView(getDocumentType(), getDocumentNumber(), this.invoiceType)
    }

    private fun configCoupons() {
        couponAdapter.add(sectionCoupons)
        binding.contentCheckout.couponsRV.layoutManager = LinearLayoutManager(this)
        binding.contentCheckout.couponsRV.setItemViewCacheSize(20)
        binding.contentCheckout.couponsRV.isNestedScrollingEnabled = false
        binding.contentCheckout.couponsRV.adapter = couponAdapter
    }

    /**
     * The change handler maps detailRV states onto the section. LOADING replaces all rows with the
     * three placeholders. NORMAL shows detailRV.dataSet through update. ERROR adds an error header
     * wired to the retry listener. Other states leave the section as it is.
     */
    private fun loadItems() {
        groupProductAdapter.add(section)
        binding.contentCheckout.detailRV.apply {
            layoutManager = LinearLayoutManager(this@CheckoutActivity)
            setItemViewCacheSize(20)
            isNestedScrollingEnabled = false
            adapter = groupProductAdapter
        }
        binding.contentCheckout.detailRV.changeStateHandler = {
            Log.v("product", "state recycler: ${it.name}")
            when (it) {
                StateRecyclerView.LIST_STATE.LOADING -> {
                    section.clear()
                    section.addAll(listLoading)
                }
                StateRecyclerView.LIST_STATE.NORMAL -> {
                    section.update(binding.contentCheckout.detailRV.dataSet)
                }
                StateRecyclerView.LIST_STATE.ERROR -> {
                    // Rows are cleared only when the error follows LOADING, which removes the
                    // placeholders. An error after NORMAL keeps the earlier items under the error
                    // header.
                    if (binding.contentCheckout.detailRV.previousState == StateRecyclerView.LIST_STATE.LOADING)
                        section.clear()
                    section.setHeader(
                        ErrorItem(binding.contentCheckout.detailRV.error).addErrorListener(errorListener))
                }
                else -> {
                }
            }
        }
    }

    /**
     * For a non-null cart: stores and broadcasts the item count, takes the cart's minimum amount
     * and message, shows the count and the items, and sets finalPrice. A null cart changes
     * nothing.
     */
    private fun loadCart(cart: Cart?) {
        cart?.let {
            PreferencesUtil.setCartCount(cart.itemsCount)
            broadcastUpdateCartCount()
            minimumAmount = cart.minAmount
            minimumAmountMessage = cart.minAmountMessage
            binding.contentCheckout.totalQtyItemTV.text = cart.itemsCount.toString()
            loadCartItems(cart)
            finalPrice = cart.finalPrice
        } ?: kotlin.run {
        }
    }

    /**
     * Passes when the minimum is at most the computed total. For example, with a minimum of 20.0 a
     * total of 19.9 fails and 20.0 passes. When checkoutData has no value, the total counts as
     * 0.0.
     */
    private fun checkMinimunAmount() : Boolean {
        Log.v("CheckoutVIew", "checkMinimunAmount: ${minimumAmount} - ${viewModel.checkoutData.value?.total}")
        return minimumAmount <= (viewModel.checkoutData.value?.total ?: 0.0)
    }

    /**
     * Items are shown by setting dataSet and then the NORMAL state, whose handler in loadItems
     * copies dataSet into the section.
     */
    private fun loadCartItems(cart: Cart) {
        val items = cart.items
        val orderItems = items.toList()
        val list = orderItems.toProductCheckoutItem()
        binding.contentCheckout.detailRV.dataSet = list
        binding.contentCheckout.detailRV.state = StateRecyclerView.LIST_STATE.NORMAL
    }

    private fun setEvents() {
        binding.contentCheckout.documentRG.setOnCheckedChangeListener(this)
    }

    /**
     * Re-reads the stored payment method. The cash amount field is shown, with its old error
     * cleared, only for "ondelivery", and the saved-card list only for "niubiztoken".
     * paymentMethodsLaunch calls this again after replacing a stored method that isn't offered.
     */
    fun setPaymentMethod() {
        loadPaymentMethod()
        if (methodBuyingCode == "ondelivery") {
            binding.contentCheckout.howMuchToPayET.setError(null)
            binding.contentCheckout.howMuchToPayET.visibility = View.VISIBLE
        } else {
            binding.contentCheckout.howMuchToPayET.visibility = View.GONE
        }
        binding.contentCheckout.creditCardListView.visibility = if (methodBuyingCode == "niubiztoken") View.VISIBLE else View.GONE
    }

    private fun loadPaymentMethod() {
        methodBuyingCode = PreferencesUtil.getCustomerPaymentMethodCode()
        methodBuyingName = PreferencesUtil.getCustomerPaymentMethodName()
        
        // An empty stored code falls back to cash, so methodBuyingCode is never empty after this
        // runs, though the preference itself stays empty.
        if (methodBuyingCode == "") {
            methodBuyingCode = "ondelivery"
            methodBuyingName = "Efectivo"
        }
        
        binding.contentCheckout.methodPaymentTV.text = methodBuyingName
    }

    /**
     * Each span opens BlockActivity with a block identifier. All links except the personal-data
     * one also pass isPage = true. The personal-data span is reused in the combined terms text, so
     * both texts open the same block.
     */
    private fun setupClickableTextView() {
        
        val linkTermsConditions = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@CheckoutActivity, BlockActivity::class.java)
                intent.putExtra("identifier", BlockHelper.PersonalData.identifier)
                startActivity(intent)
            }
        }
        
        StringFormatHelper.makeLinks(binding.contentCheckout.titlePersonalDataTV,
            arrayOf(getString(R.string.personal_data_link)),
            arrayOf(linkTermsConditions),
            false)
        
        val promsAndNewLink = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@CheckoutActivity, BlockActivity::class.java)
                intent.putExtra("identifier", BlockHelper.PromosAndNews.identifier)
                intent.putExtra("isPage", true)
                startActivity(intent)
            }
        }
        
        StringFormatHelper.makeLinks(binding.contentCheckout.titlePromsAndNewsTV,
            arrayOf(getString(R.string.promos_and_news_link)),
            arrayOf(promsAndNewLink),
            false)
        
        val transferDataLink = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@CheckoutActivity, BlockActivity::class.java)
                intent.putExtra("identifier", BlockHelper.TransferData.identifier)
                intent.putExtra("isPage", true)
                startActivity(intent)
            }
        }
        
        StringFormatHelper.makeLinks(binding.contentCheckout.titleTransferDataTV,
            arrayOf(getString(R.string.transfer_data_link)),
            arrayOf(transferDataLink),
            false)
        
        val terms = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@CheckoutActivity, BlockActivity::class.java)
                intent.putExtra("identifier", BlockHelper.TermsConditionsCheckout.identifier)
                intent.putExtra("isPage", true)
                startActivity(intent)
            }
        }
        
        StringFormatHelper.makeLinks(binding.contentCheckout.termsConditionsAndPersonalDataTV, arrayOf(getString(
            R.string.terms_conditions_link2),getString(
            R.string.personal_data_link)), arrayOf(terms,linkTermsConditions),false)
    }

    /**
     * An empty stored store code stops the order with an error. Otherwise the store status is
     * fetched.
     */
    private fun callStoreStatus() {
        if (PreferencesUtil.getCurrentStoreCode() != "") {
            Log.v("CHECKOUT", "onClick: $methodBuyingCode")
            onStatusStore()
        } else {
            onError("Error: store code null")
        }
    }

    /**
     * Reads every customer field into the activity fields, then checks them in order and stops at
     * the first failure with a field error and a message. Logged customers always have the
     * document checked; guests only when a type or a number was entered. The phone is required and
     * must be exactly 9 characters. Returns true only when every check passes.
     */
    private fun validateCustomerData(): Boolean {
        lastname = binding.contentCheckout.chekoutLastnameET.text.toString()
        firstname = binding.contentCheckout.chekoutFirstnameET.text.toString()
        documentType = -1
        var type = DocumentType()
        // This DocumentType is also what DocumentNumberValidator checks the number against.
        // Without a selection it stays a default DocumentType and documentType stays -1.
        binding.contentCheckout.methodTypeDocument.selectedIndex?.let { index ->
            expandableAdapter?.let { adapter ->
                type = adapter.getItem(index)
                documentType = type.id ?: -1
            }
        }
        documentNumber = binding.contentCheckout.regNumDocument.text.toString().trim()
        email = binding.contentCheckout.emailET.text.toString()
        phone = binding.contentCheckout.chekoutPhoneET.text.toString()
        
        binding.contentCheckout.chekoutPhoneET.setError(null)
        
        if (firstname.isEmpty()) {
            binding.contentCheckout.chekoutFirstnameET.setError()
            val msg = getString(R.string.message_alert_firstname)
            onError(msg)
            return false
        }
        
        if (lastname.isEmpty()) {
            binding.contentCheckout.chekoutLastnameET.setError()
            val msg = getString(R.string.message_alert_lastname)
            onError(msg)
            return false
        }
        
        // Si no está logueado, validar solo si ingresó tipo o número de documento
        val shouldValidateDocument = !PreferencesUtil.isLogged() && (documentType > 0 || documentNumber.isNotEmpty())
        
        // Si está logueado, validar siempre el documento
        if (PreferencesUtil.isLogged() || shouldValidateDocument) {
            if (documentType <= 0) {
                binding.contentCheckout.methodTypeDocument.requestFocus()
                setDocumentTypeError(true)
                onError(getString(R.string.error_register_empty_document_type))
                return false
            } else {
                setDocumentTypeError(false)
            }
            
            // A Failure result carries the message resource for the problem found. Any other
            // result counts as valid.
            val result = DocumentNumberValidator().validate(documentNumber, type)
            if (result is AllTooValidatorResult.Failure) {
                binding.contentCheckout.regNumDocument.setError()
                onError(getString(result.errorMessageResId))
                return false
            } else {
                binding.contentCheckout.regNumDocument.setError(null)
            }
        }
        
        if (email.isEmpty()) {
            binding.contentCheckout.emailET.setError()
            val msg = getString(R.string.message_alert_email)
            onError(msg)
            return false
        }
        
        if (!ValidatorHelper.isValidEmail(email)) {
            binding.contentCheckout.emailET.setError()
            val msg = getString(R.string.error_invalid_email)
            onError(msg)
            return false
        }
        
        // A 9-character phone returns true. For example, "98765432" (8 characters) or "9876543210"
        // (10) fails.
        if (phone.isNotEmpty()) {
            binding.contentCheckout.chekoutPhoneET.setError(null)
            if (phone.isNotEmpty() && phone.length != 9) {
                binding.contentCheckout.chekoutPhoneET.setError()
                val msg = getString(R.string.error_register_valid_phone)
                onError(msg)
                return false
            } else {
                return phone.isNotEmpty()
            }
        } else {
            // An empty phone always fails. In-store orders get message_alert_phone_only, and other
            // methods get message_alert_phone_landline.
            binding.contentCheckout.chekoutPhoneET.setError()
            val msg = if (shippingMethod == "storeorder_storeorder") {
                getString(R.string.message_alert_phone_only)
            } else {
                getString(R.string.message_alert_phone_landline)
            }
            onError(msg)
            return false
        }
    }

    /**
     * Any id other than the factura and DNI radios becomes plain Boleta, including -1 from a
     * cleared group.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        invoiceType = when {
            checkedId == R.id.billRB -> InvoiceType.Factura
            checkedId == R.id.ticketWithDNIRB -> InvoiceType.BoletaDNI
            else -> InvoiceType.Boleta
        }
        
        selectInvoiceType(invoiceType)
    }

    /**
     * Id of the selected document type, or -1 when nothing is selected or the item has no id.
     */
    private fun getDocumentType() : Int {
        return binding.contentCheckout.methodTypeDocument.selectedIndex?.let { id ->
            expandableAdapter?.getItem(id)?.id?:-1
        }?:-1
    }

    private fun getDocumentNumber() : String {
        return binding.contentCheckout.regNumDocument.text?.toString() ?: ""
    }

    /**
     * Calling super keeps the framework forwarding results to fragments. This activity itself only
     * logs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.v("CreditCardFrag","onActivityResult inside requestCode checkout")
    }

    /**
     * For example, "230415103045" gives "15/04/23 10:30:45". An 8-character input gives only the
     * date part, and fewer than 6 characters give an empty string.
     */
    private fun getVisaTransationDateFormat(transactionDate: String) : String {
        // Invierte los pares de los 6 primeros dígitos como fecha y agrega la hora si viene
        
        var mTransactionDate = ""
        
        if (transactionDate.count() >= 6) {
            var part = transactionDate.substring(0, 6)
            mTransactionDate += part.substring(4, 6) + "/"
            mTransactionDate += part.substring(2, 4) + "/"
            mTransactionDate += part.substring(0, 2)
            
            if (transactionDate.count() >= 12) {
                part = transactionDate.substring(6, 12)
                
                mTransactionDate += " " + part.substring(0, 2) + ":"
                mTransactionDate += part.substring(2, 4) + ":"
                mTransactionDate += part.substring(4, 6)
            }
        }
        
        return mTransactionDate
        
    }

    /**
     * Maps the shipping code to the status type sent to the server: "storepickup_storepickup"
     * becomes "pickup", "storeorder_storeorder" becomes "storeorder", and anything else becomes
     * "delivery".
     */
    override fun onStatusStore() {
        val store = PreferencesUtil.getCurrentStoreCode()
        var type = "delivery"
        if (PreferencesUtil.getCustomerShippingMethodCode() == "storepickup_storepickup") {
            type = "pickup"
        } else if (PreferencesUtil.getCustomerShippingMethodCode() == "storeorder_storeorder") {
            type = "storeorder"
        }
        launch {
            statusStoreLaunch(store, type)
        }
    }

    /**
     * Shows the loader, which stays up through the rest of the chain until an error or a
     * successful order hides it. On SUCCESS the order continues only when a payment method code is
     * set.
     */
    private suspend fun statusStoreLaunch(store: String, type: String) {
        onLoader(true)
        val resource = viewModel.statusStore(store, type)
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                Log.v("product", "statusStoreLaunch success")
                if (methodBuyingCode != "") {
                    onSuccessStatusStore()
                } else {
                    onLoader(false)
                    onError("Debe elegir un método de pago")
                }
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true)
            }
            Resource.Status.ERROR -> {
                Log.v("product", "statusStoreLaunch error: ${resource.message}")
                onLoader(false)
                onError(resource.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {
            }
        }
    }

    override fun onOrderSavePaymentMethod(
        paymentMethod: String,
        shippingMethod: String,
        notifications: Boolean,
        acceptDatTransfer: Boolean,
        ruc: String?,
        businessName: String?,
        dni: String?,
        invoiceType: InvoiceType,
        moneyAmount: String
    ) {
        launch {
            savePaymentMethodLaunch(paymentMethod, shippingMethod, notifications, acceptDatTransfer, ruc, businessName, dni, invoiceType, moneyAmount)
        }
    }

    /**
     * Sends the method with the cash amount and finalPrice. Only SUCCESS moves on to order
     * creation; the invoice arguments are just carried through to it.
     */
    private suspend fun savePaymentMethodLaunch(
        paymentMethod: String,
        shippingMethod: String,
        notifications: Boolean,
        acceptDatTransfer: Boolean,
        ruc: String?,
        businessName: String?,
        dni: String?,
        invoiceType: InvoiceType,
        moneyAmount: String
    ) {
        val resource = viewModel.savePaymentMethod(paymentMethod, moneyAmount, finalPrice)
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                onSuccessPaymentMethod(paymentMethod, shippingMethod, notifications, acceptDatTransfer, ruc, businessName, dni, invoiceType)
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true)
            }
            Resource.Status.ERROR -> {
                Log.v("product", "statusStoreLaunch error: ${resource.message}")
                onLoader(false)
                onError(resource.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {
            }
        }
    }

    private fun onSuccessPaymentMethod(
        paymentMethod: String,
        shippingMethod: String,
        notifications: Boolean,
        acceptDatTransfer: Boolean,
        ruc: String?,
        businessName: String?,
        dni: String?,
        invoiceType: InvoiceType
    ) {
        // Only the "appvisa" code marks a Visa payment. The flag is saved in preferences before
        // the order call and passed to onSuccessOrderCreate.
        this.isPaymentWithVisa = paymentMethod == "appvisa"
        // showLoader is false because the loader from statusStoreLaunch is still showing. Every
        // order created from here sends visaApp "0" and empty visaData.
        onOrderCreate(false, paymentMethod, shippingMethod, notifications, acceptDatTransfer, ruc, businessName, dni, invoiceType, "0", "")
    }

    /**
     * Logged customers' consent boxes are saved first. The payment method then decides the next
     * step. Cash needs a valid amount, a saved card needs a selected card, and any other method
     * goes straight to onOrderSaveShipping with an empty amount.
     */
    private fun onSuccessStatusStore() {
        if (PreferencesUtil.isLogged()) {
            PreferencesUtil.setCustomerNotifications(binding.contentCheckout.promsNewsCBX.isChecked)
            PreferencesUtil.setCustomerDataTransfer(binding.contentCheckout.transferDataCBX.isChecked)
        }
        Log.v("CHECKOUT", "onSuccessCartInfoExtras: ondelivery")
        if (methodBuyingCode != "") {
            Log.v("CHECKOUT", "onSuccessCartInfoExtras VALID")
            if (methodBuyingCode == "ondelivery") {
                // finalPrice is formatted with two decimals and a '.' separator whatever the
                // device locale, and that string is the value compared against. For example, 25.5
                // becomes "25.50".
                val df1 = DecimalFormat("#.00")
                val otherSymbols = DecimalFormatSymbols()
                otherSymbols.decimalSeparator = '.'
                df1.decimalFormatSymbols = otherSymbols
                val stringFinalPrice = df1.format(finalPrice)

                if (binding.contentCheckout.howMuchToPayET.text.toString().trim() == "") {
                    Log.v(TAG, "${"onSuccessCartInfoExtras"} howMuchToPayET empty")
                    binding.contentCheckout.howMuchToPayET.setError()
                    onError(getString(R.string.message_alert_ingrese_monto))
                } else if (binding.contentCheckout.howMuchToPayET.text.toString().trim().toDouble() < stringFinalPrice.toDouble()) {
                    Log.v(TAG, " ${"onSuccessCartInfoExtras"} howMuchToPayET not empty")
                    binding.contentCheckout.howMuchToPayET.setError()
                    onError(getString(R.string.message_alert_monto_menor))
                } else {
                    Log.v(TAG, "${"onSuccessCartInfoExtras"} howMuchToPayET else")
                    // The accepted amount is rounded up to a whole number before sending. With a
                    // total of 25.50, typing 25.50 is accepted and sent as "26", while 25.00 is
                    // rejected as too low.
                    onOrderSaveShipping(kotlin.math.ceil(binding.contentCheckout.howMuchToPayET.text.toString().trim().toDouble()).toInt().toString())
                }
            } else if (methodBuyingCode == "niubiztoken") {
                // An empty card list stops here. Otherwise the fragment runs
                // performSaveCardIfNeeded first, and the rest of this branch runs in its callback.
                if (creditCardListFragment?.isEmpty() == true) {
                    onError(getString(R.string.message_credit_card_empty_list))
                    return
                }

                creditCardListFragment?.performSaveCardIfNeeded {
                    creditCardDataSelected = creditCardListFragment?.getDataSelected()
                    val selected = creditCardDataSelected
                    if (selected != null) {
                        // orderPaymentData is replaced with a copy that carries the card id, token
                        // and installments. A null selection ends with an error instead.
                        orderPaymentData = orderPaymentData.copy(
                            idCard = selected.cardId,
                            tokenIdCard = selected.niubizToken,
                            installments = selected.due
                        )
                        onOrderSaveShipping("")
                    } else {
                        onError(getString(R.string.message_credit_card_invalid))
                    }
                }
            } else {
                onOrderSaveShipping("")
            }
        } else {
            onError("Debe elegir un método de pago")
        }
    }

    override fun onOrderSaveShipping(moneyAmount: String) {
        launch {
            saveShippingLaunch(moneyAmount)
        }
    }

    private suspend fun saveShippingLaunch(moneyAmount: String) {
        val customerShippingMethodCode = PreferencesUtil.getCustomerShippingMethodCode()

        // Uses the fields that validateCustomerData filled during the make-order click. The empty
        // string is a fixed argument to saveShipping.
        val result = viewModel.saveShipping(customerShippingMethodCode, lastname!!, firstname!!, phone!!, "", email!!, documentType, documentNumber)
        when (result.status) {

            // Save shipping success
            Resource.Status.SUCCESS -> {
                // On success the e-mail and the full name ("first last") are written to the guest
                // preferences whether or not the user is logged in. The invoice document is
                // checked next.
                PreferencesUtil.setGuestEmail(email)
                PreferencesUtil.setGuestFullname("$firstname $lastname")
                checkDocument(moneyAmount)
            }

            // Expired token
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this@CheckoutActivity, true)
            }

            Resource.Status.ERROR -> {
                Log.v("product", "statusStoreLaunch error: ${result.message}")
                onLoader(false)
                onError(result.message
                        ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }

            else -> Unit
        }
    }

    /**
     * Last check before saving the payment method, chosen by the invoice radio. Boleta continues
     * without document data, Boleta with DNI sends the number as dni, and Factura sends ruc and
     * businessName. Each failure shows an error and ends the flow there.
     */
    private fun checkDocument(moneyAmount: String) {

        Log.v("CHECKOUT", "checkDocument")

        val personalizePromotion = binding.contentCheckout.promsNewsCBX.isChecked
        val acceptDatTransfer = binding.contentCheckout.transferDataCBX.isChecked

        when (binding.contentCheckout.documentRG.checkedRadioButtonId) {

            R.id.ticketRB -> {
                onOrderSavePaymentMethod(methodBuyingCode, shippingMethod, personalizePromotion, acceptDatTransfer, null, null, null, invoiceType, moneyAmount)
            }

            R.id.ticketWithDNIRB -> {

                val dni = binding.contentCheckout.regNumDocument.text.toString().trim()
                val documentTypeSelectedIndex = binding.contentCheckout.methodTypeDocument.getSelectedIndex()
                val documentTypeId = if (documentTypeSelectedIndex != null)
                    expandableAdapter?.getItem(documentTypeSelectedIndex)?.id ?: -1
                else -1

                // When both type and number are missing, both fields are marked. Otherwise the
                // type must be set and equal to id 1, and the trimmed number must then be exactly
                // 8 characters; "1234567", for example, fails.
                if (documentTypeId <= 0 && dni.isEmpty()) {
                    val message = getString(R.string.message_alert_document_type_empty_for_bill_with_dni)
                    onError(message)
                    setDocumentTypeError(true)
                    binding.contentCheckout.regNumDocument.setError()
                } else {
                    setDocumentTypeError(false)
                    binding.contentCheckout.regNumDocument.setError(null)

                    if (documentTypeId <= 0) {
                        val message = getString(R.string.message_alert_document_type_empty_for_bill_with_dni)
                        onError(message)
                        setDocumentTypeError(true)
                    } else {
                        setDocumentTypeError(false)

                        if (documentTypeId != 1) {
                            val message = getString(R.string.message_alert_document_type_wrong_for_bill_with_dni)
                            onError(message)
                            setDocumentTypeError(true)
                            binding.contentCheckout.regNumDocument.setError()
                        } else {
                            if (dni.length != 8) {
                                binding.contentCheckout.regNumDocument.setError()
                                val message = getString(R.string.error_register_invalid_document_number_dni)
                                onError(message)
                            } else {
                                setDocumentTypeError(false)
                                binding.contentCheckout.regNumDocument.setError(null)
                                onOrderSavePaymentMethod(methodBuyingCode, shippingMethod, personalizePromotion, acceptDatTransfer, null, null, dni, invoiceType, moneyAmount)
                            }
                        }
                    }
                }
            }

            // The RUC, business name and amount are also kept in fields. Both texts must be
            // non-empty and the RUC must pass RucHelper.isRuc. When one is empty, focus goes to
            // the RUC field first and to the business name otherwise.
            R.id.billRB -> {
                val ruc = binding.contentCheckout.rucET.text.toString()
                val businessName = binding.contentCheckout.businessNameET.text.toString()
                this.moneyAmount = moneyAmount
                this.ruc = ruc
                this.businessName = businessName

                if (ruc.isNotEmpty() && businessName.isNotEmpty()) {
                    if (RucHelper.isRuc(ruc)) {
                        binding.contentCheckout.rucET.setError(null)
                        binding.contentCheckout.businessNameET.setError(null)
                        onOrderSavePaymentMethod(methodBuyingCode, shippingMethod, personalizePromotion, acceptDatTransfer, ruc, businessName, null, invoiceType, moneyAmount)
                    } else {
                        binding.contentCheckout.rucET.setError()
                        val message = getString(R.string.message_alert_ruc_invalido)
                        onError(message)
                    }
                } else {
                    if (ruc.isEmpty()) {
                        binding.contentCheckout.rucET.setError()
                        binding.contentCheckout.rucET.requestFocus()
                    } else if (businessName.isEmpty()) {
                        binding.contentCheckout.businessNameET.setError()
                        binding.contentCheckout.businessNameET.requestFocus()
                    }
                    val message = getString(R.string.message_alert_factura_datos)
                    onError(message)
                }
            }
        }
    }

    override fun onOrderCreate(showLoader: Boolean, paymentMethod: String, shippingMethod: String, notifications: Boolean, acceptDatTransfer: Boolean,
                               ruc: String?, businessName: String?, dni: String?, invoiceType: InvoiceType, visaApp: String, visaData: String) {
        launch {
            orderCreateLaunch(showLoader, paymentMethod, shippingMethod, notifications, acceptDatTransfer, ruc, businessName, dni, invoiceType, visaApp, visaData)
        }
    }

    /**
     * Sends the device name and model, the comment field and the invoice data. Before the call it
     * clears old payment result preferences, saves the Visa flag and the total, and puts the total
     * into orderPaymentData.amount.
     */
    private suspend fun orderCreateLaunch(showLoader: Boolean, paymentMethod: String, shippingMethod: String, notifications: Boolean, acceptDatTransfer: Boolean,
                                          ruc: String?, businessName: String?, dni: String?, invoiceType: InvoiceType, visaApp: String, visaData: String) {
        if (showLoader) onLoader(true)

        val device = Build.DEVICE + " " + Build.MODEL
        val comment = binding.contentCheckout.commentET.text.toString()

        // Resets the payment result fields in preferences so they start empty for this order.
        cleanPaymentPreference()

        PreferencesUtil.setPaymentIsVisa(isPaymentWithVisa)
        PreferencesUtil.setPaymentTotalPrice(finalPrice.toFloat())
        orderPaymentData.amount = finalPrice

        val result = viewModel.orderCreate(paymentMethod, shippingMethod, notifications, acceptDatTransfer, ruc, businessName, dni, invoiceType, visaApp, visaData, device, comment)
        when (result.status) {

            // Create order success
            Resource.Status.SUCCESS -> {
                Log.v("product", "checkout success")
                onLoader(false)
                // Stores the notifications value that was sent with the order.
                PreferencesUtil.setCustomerNotifications(notifications)
                onSuccessOrderCreate(isPaymentWithVisa)
            }

            // Expired token
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this@CheckoutActivity, true)
            }

            Resource.Status.ERROR -> {
                Log.v("product", "checkout error: ${result.message}")
                onLoader(false)
                onError(result.message
                        ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }

            else -> Unit
        }
    }

    /**
     * Shows the DNI receipt block only for BoletaDNI with a type id above 0 and a non-empty
     * number. For example, type 1 with an empty number hides it.
     */
    private fun toggleBoletaWithDNIView(documentType: Int, documentNumber: String, invoiceType: InvoiceType) {
        val isValidTypeAndNumber = documentType > 0 && documentNumber.isNotEmpty()
        binding.contentCheckout.ticketWithDNILL.visibility =
                if (isValidTypeAndNumber && invoiceType == InvoiceType.BoletaDNI) View.VISIBLE else View.GONE
    }

    private var itemCount: Int = 0

    val prefs: PreferencesUtil.DefaultPrefs = PreferencesUtil.DefaultPrefs(BembosApp.instance.applicationContext)

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var loadingAddressesBilling: Boolean = false

    private var withBilling: Boolean = false

    //ContentPaymentMethod

    private var isApplyCouponCalled: Boolean = false

    //ContentProductFlavor
    private var addressDialog: Dialog? = null

    //Service
    private var myReceiver: MyReceiver? = null

    private var myReceiverGuest: MyReceiverGuest? = null

    private var myReceiverFinishCart: MyReceiverFinishCart? = null

    private var redirectToMenu: Boolean= false

    private var fromNotification: Boolean = false

    //Parmitir que el usuario reintente si el servicio deja procesar su orden
    private var attemptsToVerifyOrder: Int = 0

    //Duración que tomará el servicio en BackgroundService para procesar una orden
    private var durationServicesDuration: Int? = 0

    internal class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    internal class MyReceiverGuest : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    internal class MyReceiverFinishCart : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }

    }

    /**
     * Empties the four text payment fields and clears both flags that record whether they were set
     * from a notification or from the service.
     */
    private fun cleanPaymentPreference() {
        PreferencesUtil.paymentAutoIncrementId=""
        PreferencesUtil.paymentFinalMessage=""
        PreferencesUtil.paymentTimeExtra=""
        PreferencesUtil.paymentPoints=""
        PreferencesUtil.paymentIsSettedFromNotification=false
        PreferencesUtil.paymentIsSettedFromService=false
    }

    /**
     * Resets the stored cart count and total and tells other screens through local broadcasts. It
     * stores guest contact data, opens the processing dialog and saves card data for token
     * payments. Finally it starts VerifyOrderService and logs the purchase.
     */
    private fun onSuccessOrderCreate(isVisaNet: Boolean) {
        PreferencesUtil.resetCartCount()
        PreferencesUtil.resetCartTotal()
        broadcastUpdateCartCount()
        broadcastFinishCart()

        //Aqui se guardan los datos temporales del guest
        if(!PreferencesUtil.isLogged){
            // For guests the fields are read again from the form, so what is stored is the text
            // shown at this moment.
            firstname = binding.contentCheckout.chekoutFirstnameET.text.toString()
            lastname = binding.contentCheckout.chekoutLastnameET.text.toString()
            email = binding.contentCheckout.emailET.text.toString()
            phone = binding.contentCheckout.chekoutPhoneET.text.toString()
            PreferencesUtil.guestName= firstname
            PreferencesUtil.guestLastname= lastname
            PreferencesUtil.guestEmail=email
            PreferencesUtil.guestMobilePhone=phone
        }

        createDialogProcessingOrder()


        val isTokenPayment = methodBuyingCode == "niubiztoken"
        // The token flag is written for every order, so a non-token order sets it to false.
        PreferencesUtil.creditCardTokenEnable = isTokenPayment
        if(isTokenPayment){
            orderPaymentData.email = if(PreferencesUtil.isLogged) PreferencesUtil.customerEmail else PreferencesUtil.guestEmail
            orderPaymentData.firstname = if(PreferencesUtil.isLogged) PreferencesUtil.customerName else PreferencesUtil.guestName
            orderPaymentData.lastname = if(PreferencesUtil.isLogged) PreferencesUtil.customerLastname else PreferencesUtil.guestLastname
            PreferencesUtil.creditCardTokenData = orderPaymentData
        }
        VerifyOrderService.run(this)
        sendLogAnalytics()
    }

    /**
     * Builds the purchase data twice from the same cart. A Bundle with an array of item Bundles
     * goes to the Facebook purchase log. A HashMap with item maps plus shipping and payment names
     * is stored in PreferencesUtil.purchaseEventLogParameters. Without a cart the transaction id
     * is 0, the coupon is "-" and the item lists are empty.
     */
    private fun sendLogAnalytics(){
        val params: Bundle = Bundle()
        val items: Bundle = Bundle()
        val arrItems = arrayListOf<Bundle>()

        val mapParams: HashMap<String, Any> = HashMap()
        val list = ArrayList<HashMap<String, Any?>>()

        var transactionId: Int = 0
        var coupon: String = "-"

        viewModel.cart.value?.let {

            transactionId = it.cartId
            // An empty coupon list reports "-". Otherwise the codes are joined with commas.
            coupon = if(viewModel.coupons.value?.isNotEmpty() != false){
                AnalyticsHelper.getRightStringValue(
                    viewModel.coupons.value!!.joinToString(",", transform = CouponLogNameTransform)
                )
            } else {
                "-"
            }

            // Each cart line becomes one entry with its index, its price parsed from text (0.0 if
            // it can't be parsed), its quantity (0 when null) and the discount that
            // getDiscountAmount computes from price and original price.
            for ((i, product) in it.items.withIndex()){
                val item = Bundle()
                item.putString(FirebaseAnalytics.Param.ITEM_ID, product.itemId.toString())
                item.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name ?: "-")
                item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.categoryName ?: "-")
                item.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Estándar")
                item.putString(FirebaseAnalytics.Param.ITEM_BRAND, "Burgerland")
                item.putDouble(FirebaseAnalytics.Param.PRICE, product.price?.toDoubleOrNull() ?: 0.0)
                item.putLong(FirebaseAnalytics.Param.INDEX, i.toLong())
                item.putLong(FirebaseAnalytics.Param.QUANTITY, product.qty?.toLong() ?: 0)
                item.putDouble(FirebaseAnalytics.Param.DISCOUNT, ProductDetailHelper.getDiscountAmount(product.price, product.priceOrigin))
                item.putString(FirebaseAnalytics.Param.AFFILIATION, PreferencesUtil.currentStoreName)
                arrItems.add(item)

                val item1 = hashMapOf<String, Any?>(
                    FirebaseAnalytics.Param.ITEM_ID to product.itemId.toString(),
                    FirebaseAnalytics.Param.ITEM_NAME to (product.name ?: "-"),
                    FirebaseAnalytics.Param.ITEM_CATEGORY to (product.categoryName ?: "-"),
                    FirebaseAnalytics.Param.ITEM_VARIANT to "Estándar",
                    FirebaseAnalytics.Param.ITEM_BRAND to "Burgerland",
                    FirebaseAnalytics.Param.DISCOUNT to ProductDetailHelper.getDiscountAmount(product.price, product.priceOrigin),
                    FirebaseAnalytics.Param.PRICE to (product.price?.toDoubleOrNull() ?: 0.0),
                    FirebaseAnalytics.Param.INDEX to i.toLong(),
                    FirebaseAnalytics.Param.QUANTITY to (product.qty?.toLong() ?: 0L),
                    FirebaseAnalytics.Param.AFFILIATION to PreferencesUtil.currentStoreName,
                )
                list.add(item1)

            }
        }

        val itemasList = arrItems.toTypedArray()
        Log.v("Checkout", "items: "+ itemasList)

        // Shipping and VALUE come from checkoutData, or 0.0 when it has no value, while the
        // Facebook purchase amount below uses finalPrice.
        val shipping = viewModel.checkoutData.value?.shippingAmount ?: 0.0
        val totalAmount = viewModel.checkoutData.value?.total ?: 0.0

        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId.toString())
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items.let { _ -> itemasList })
        params.putString(FirebaseAnalytics.Param.AFFILIATION, "${PreferencesUtil.customerShippingMethodName}-${PreferencesUtil.customerPaymentMethodName}")
        params.putDouble(FirebaseAnalytics.Param.VALUE, totalAmount)
        params.putDouble(FirebaseAnalytics.Param.SHIPPING, shipping)
        params.putString(FirebaseAnalytics.Param.CURRENCY, "PEN")
        params.putDouble(FirebaseAnalytics.Param.TAX, 0.0)
        params.putString(FirebaseAnalytics.Param.COUPON, coupon)

        mapParams[FirebaseAnalytics.Param.TRANSACTION_ID] = transactionId.toString()
        mapParams[FirebaseAnalytics.Param.ITEMS] = list.toList()
        mapParams[FirebaseAnalytics.Param.VALUE] = totalAmount
        mapParams[FirebaseAnalytics.Param.SHIPPING] = shipping
        mapParams[FirebaseAnalytics.Param.CURRENCY] = "PEN"
        mapParams[FirebaseAnalytics.Param.TAX] = 0.0
        mapParams[FirebaseAnalytics.Param.COUPON] = coupon
        mapParams["shipping_method"] = PreferencesUtil.customerShippingMethodName.lowercase()
        mapParams["payment_type"] = PreferencesUtil.customerPaymentMethodName.lowercase()

        // Only the map is stored in preferences. Its shipping_method and payment_type entries are
        // the lowercased method names.
        PreferencesUtil.purchaseEventLogParameters = mapParams


        Log.v("Checkout", "bundle: $params  - params: $mapParams")
        // Obtains the Firebase Analytics instance; no event is logged here
        Firebase.analytics
        // The amount goes through its string form, so 25.5 becomes BigDecimal("25.5") rather than
        // the binary expansion that BigDecimal(Double) would carry.
        loggerFacebook.logPurchase(BigDecimal(finalPrice.toString()), Currency.getInstance("PEN"), params)
    }

    //Api
    private suspend fun quoteQuoponLaunch(code: String, isApplied: Boolean){
        // On SUCCESS, isApplied true shows message_remove_coupon and false shows
        // message_apply_coupon.
        onLoader(true)
        val response = viewModel.quoteCoupon(code, isApplied)
        when (response.status) {
            Resource.Status.SUCCESS -> {
                Log.v("product", "checkout success")
                onLoader(false)

                if (isApplied) {
                    SneakerHelper.success(
                        binding.root,
                        BembosApp.instance.resources.getString(R.string.message_remove_coupon)
                    )
                }
                else{
                    SneakerHelper.success(
                        binding.root,
                        BembosApp.instance.resources.getString(R.string.message_apply_coupon)
                    )
                }
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this@CheckoutActivity, isAfterSplash = true, showBanner = true)
            }
            Resource.Status.ERROR -> {
                Log.v("product", "checkout error: ${response.message}")
                onLoader(false)
                onError(response.message
                    ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {}
        }
    }

    /**
     * showLoader switches detailRV to the LOADING placeholders and back to NORMAL on success. On
     * SUCCESS the remove-update flag is cleared and any pending banner is shown once. On ERROR the
     * list shows the error header and both flags are cleared without a banner.
     */
    private suspend fun quoteItemsLaunch(showLoader: Boolean) {

        if (showLoader)
            binding.contentCheckout.detailRV.state = StateRecyclerView.LIST_STATE.LOADING
        val it = viewModel.quoteItems()
        when (it.status) {
            SUCCESS -> {
                Log.v("product", "quoteItemsLaunch success")

                if (showLoader)
                    binding.contentCheckout.detailRV.state = StateRecyclerView.LIST_STATE.NORMAL

                if (isUpdatingAfterRemove) {

                    isUpdatingAfterRemove = false

                    if (showBannerWhenLoad) {

                        showBannerWhenLoad = false

                        SneakerHelper.info(
                            binding.root,
                            "Tu carrito se actualizó, puedes continuar."
                        )
                    }

                }

            }
            TOKEN_EXPIRED -> {

                viewModel.logout()

                RedirectHelper.redirectToWelcome(this, isAfterSplash = true, showBanner = true)
            }
            ERROR -> {
                Log.v("product", "quoteItemsLaunch error: ${it.message}")

                onLoader(false)

                // The error text is set before the ERROR state, so the ErrorItem that the handler
                // builds reads the new message.
                binding.contentCheckout.detailRV.error = it.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                binding.contentCheckout.detailRV.state = StateRecyclerView.LIST_STATE.ERROR

                if (isUpdatingAfterRemove) {

                    isUpdatingAfterRemove = false

                    if (showBannerWhenLoad) {

                        showBannerWhenLoad = false
                    }

                }

            }
            else -> {}
        }
    }

    override fun onQuoteCoupon(code: String, isApplied: Boolean) {
        launch { quoteQuoponLaunch(code, isApplied) }
    }

    override fun onQuoteItems(showLoader: Boolean) {
        launch { quoteItemsLaunch(showLoader) }
    }

    /**
     * Replaces any earlier Visa result dialog with one filled from the seven VisaNet fields.
     * Either button dismisses it, empties the fields and opens the processing dialog.
     */
    private fun createAlertDialogTransactionSuccessVisa() {

        Log.v("CHECKOUT", "onSuccessCartCustomerSet: createAlertDialogTransactionSuccessVisa")

        dialogTransactionSuccessVisa?.let {

            it.dismiss()
        }

        dialogTransactionSuccessVisa = TransactionVisaDialog()
        dialogTransactionSuccessVisa?.setParams(
            brandCardVisaNet,
            datetimeVisaNet,
            numberTransactionVisaNet,
            numberCreditCardVisaNet,
            amountVisaNet,
            currencyVisaNet,
            descriptionVisaNet
        )

        dialogTransactionSuccessVisa?.setCallback(object : TransactionVisaDialog.DialogCallback {

            override fun onClickNegative() {

                dialogTransactionSuccessVisa?.let {

                    it.dismiss()
                }

                brandCardVisaNet = ""
                datetimeVisaNet  = ""
                numberTransactionVisaNet = ""
                numberCreditCardVisaNet = ""
                amountVisaNet = ""
                currencyVisaNet = ""
                descriptionVisaNet = ""

                createDialogProcessingOrder()
            }

            override fun onClickPositive() {

                dialogTransactionSuccessVisa?.let {

                    it.dismiss()
                }

                brandCardVisaNet = ""
                datetimeVisaNet  = ""
                numberTransactionVisaNet = ""
                numberCreditCardVisaNet = ""
                amountVisaNet = ""
                currencyVisaNet = ""
                descriptionVisaNet = ""

                createDialogProcessingOrder()
            }

        })

    }

    /**
     * For guests the stored shipping method code is cleared first. Any earlier processing dialog
     * is dismissed. Both buttons of the new one close it and finish checkout.
     */
    private fun createDialogProcessingOrder() {

        if(!PreferencesUtil.isLogged()) {

            PreferencesUtil.setCustomerShippingMethodCode("")
        }

        dialogProcessingOrderDialog?.let {

            it.dismiss()
        }

        dialogProcessingOrderDialog = ProcessingOrderDialog()

        dialogProcessingOrderDialog?.setCallback(object : ProcessingOrderDialog.DialogCallback {

            override fun onClickPositive() {
                dialogProcessingOrderDialog?.dismiss()
                finish()
            }

            override fun onClickNegative() {
                dialogProcessingOrderDialog?.dismiss()
                finish()
            }

        })

        showFragmentDialog(dialogProcessingOrderDialog!!)

    }

    override fun onPaymentMethods() {

        launch {

            paymentMethodsLaunch()
        }
    }

    private suspend fun paymentMethodsLaunch() {

        Log.v("QuoteRepository", "paymentMethodsLaunch")

        val it = viewModel.getPaymentMethods()
        when (it.status) {
            SUCCESS -> {

                // A null list is treated as empty. For example, with a stored code "x" and offered
                // codes ["card", "ondelivery"], cash is stored. With only ["card"], "card" and its
                // title are stored. With an empty list nothing changes.
                val paymentMethods = it.data ?: emptyList()

                // Saved method not offered: fall back to cash on delivery, else to the first method
                if (paymentMethods.firstOrNull { it.code == PreferencesUtil.getCustomerPaymentMethodCode() } == null) {

                    val paymentMethodCash = paymentMethods.firstOrNull { it.code == "ondelivery" }

                    var haveOndelivery = false

                    paymentMethodCash?.let {

                        PreferencesUtil.setCustomerPaymentMethodCode("ondelivery")
                        PreferencesUtil.setCustomerPaymentMethodName("Efectivo")

                        haveOndelivery = true
                    }

                    if (!haveOndelivery && paymentMethods.isNotEmpty()) {

                        PreferencesUtil.setCustomerPaymentMethodCode(paymentMethods[0].code)
                        PreferencesUtil.setCustomerPaymentMethodName(paymentMethods[0].title)
                    }

                    setPaymentMethod()
                }

                // Clears the loading flag. The "loaded" banner appears only if the user tapped the
                // payment card while loading.
                if (isUpdatingPaymentMethods) {

                    isUpdatingPaymentMethods = false

                    if (showBannerForPaymentWhenLoad) {

                        showBannerForPaymentWhenLoad = false

                        SneakerHelper.info(
                            binding.root,
                            "Se cargaron tus métodos de pago."
                        )
                    }

                }

            }
            TOKEN_EXPIRED -> {

                viewModel.logout()

                RedirectHelper.redirectToWelcome(this, isAfterSplash = true, showBanner = true)
            }
            ERROR -> {
                Log.v("product", "quoteItemsLaunch error: ${it.message}")

                onLoader(false)

                onError(
                    "Error al cargar métodos de pago", it.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                )

                // On error the flags are cleared as well, so the payment card opens again with
                // whatever method is stored.
                if (isUpdatingPaymentMethods) {

                    isUpdatingPaymentMethods = false

                    if (showBannerForPaymentWhenLoad) {

                        showBannerForPaymentWhenLoad = false
                    }

                }

            }
            else -> {}
        }
    }

    /**
     * Logs a view-error analytics event under this class's simple name, hides the loader and shows
     * an error dialog. The two-argument overload below does the same with a title but logs no
     * analytics.
     */
    override fun onError(error: String) {
        AnalyticsHelper.logEventViewError(firebaseAnalytics, this::class.java.simpleName, message = error)

        onLoader(false)

        Log.v("CART", "onError: $error")

        createDialogInformation(
            error,
            GenericDialog.Type.ERROR
        )
    }

    fun onError(title: String, error: String) {

        onLoader(false)

        Log.v("CART", "onError: $error")

        createDialogInformation(
            title,
            error,
            GenericDialog.Type.ERROR
        )
    }

    /**
     * Calls don't nest: a single false hides the loader however many true calls came before.
     */
    override fun onLoader(show: Boolean) {

        Log.v("WELCOME", "onLoader: $show")

        if (show) binding.loadingRL.visibility = View.VISIBLE
        else binding.loadingRL.visibility = View.GONE
    }

    override fun onStoreAround(latitude: String, longitude: String) {

        launch {

            storeAround(latitude, longitude)
        }

    }


    companion object {
        private const val TAG: String = "Checkout"
        private const val TAG_STOREORDER: String = "Storeorder"
    }

    /**
     * Compares the nearest store with the current one. For example, an id that converts to 12
     * matches a current code "12", and the order goes on to callStoreStatus. A different id, a
     * null id, no data or ERROR all open the away dialog instead. TOKEN_EXPIRED logs out.
     */
    private suspend fun storeAround(latitude: String, longitude: String) {
        val data = viewModel.storeAround(latitude, longitude)

        when (data.status) {
            Resource.Status.SUCCESS -> {
                onLoader(false)

                val storeAround = data.data
                if (storeAround != null) {
                    var showDialog = true
                    isRequestingLocation = false
                    if (storeAround.storelocatorId != null) {
                        Log.v(
                            TAG_STOREORDER,
                            "storelocatorId: " + storeAround.storelocatorId.toInt() + " - PreferencesUtil.getCurrentStoreCode(): " + PreferencesUtil.currentStoreCode
                        )
                        showDialog =
                            storeAround.storelocatorId.toInt().toString() != PreferencesUtil.currentStoreCode
                    }

                    if (!showDialog) {
                        callStoreStatus()
                    } else {
                        createDialogStoreorderAway()
                    }
                    Log.v(TAG_STOREORDER, "storeAround showDialog: $showDialog")
                } else {
                    isRequestingLocation = false
                    createDialogStoreorderAway()
                }
            }

            Resource.Status.TOKEN_EXPIRED -> {
                onLoader(false)
                isRequestingLocation = false
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this@CheckoutActivity, true)
            }

            Resource.Status.ERROR -> {
                onLoader(false)
                isRequestingLocation = false
                Log.v(
                    TAG_STOREORDER,
                    "storeAround error: ${data.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)}"
                )
                createDialogStoreorderAway()
            }
            Resource.Status.LOADING -> {

            }
            else -> {}
        }
    }

    /**
     * Permissions are requested only when neither fine nor coarse location is granted. With either
     * one, the lookup starts directly.
     */
    private fun isAuthorizedtoGetUserLocation() {
        Log.v(TAG_STOREORDER, "isAuthorizedtoGetUserLocation")

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.v(TAG_STOREORDER, "isAuthorizedtoGetUserLocation not all granted")
            requestPermissions(this)
        } else {
            Log.v(TAG_STOREORDER, "isAuthorizedtoGetUserLocation else")
            requestLocation(true)
            isRequestingLocation = true
        }

    }

    private fun requestPermissions(context: Context) {
        Dexter.withContext(context)
            .withPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    report?.let {
                        // Any granted permission is enough, so coarse alone starts the lookup. A
                        // permanent denial without any grant leads to the settings dialog, and any
                        // other denial does nothing.
                        if (it.areAllPermissionsGranted() || it.grantedPermissionResponses.isNotEmpty()) {
                            Log.v(TAG_STOREORDER, "onPermissionsChecked areAllPermissionsGranted")
                            requestLocation(true)
                        } else if (it.isAnyPermissionPermanentlyDenied) {
                            Log.v(
                                TAG_STOREORDER,
                                "onPermissionsChecked isAnyPermissionPermanentlyDenied"
                            )
                            requestLocation(false)
                        }
                    }
                }

                // The rationale step is passed over by continuing the request at once.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    Log.v(TAG_STOREORDER, "onPermissionRationaleShouldBeShown")
                    token?.continuePermissionRequest()
                }
            })
            .withErrorListener { error ->
                Log.v(TAG_STOREORDER, "withErrorListener: ${error.name}")
            }
            .check()
    }

    /**
     * true starts the lookup with the loader, unless a lookup is already running. false hides the
     * loader and offers the app settings.
     */
    private fun requestLocation(allPermissionsGranted: Boolean) {
        if (allPermissionsGranted) {
            if (isRequestingLocation) {
                return
            }

            onLoader(true)
            getLocation()
            isRequestingLocation = true

        } else {
            onLoader(false)
            showDialogForSettings()
        }
    }

    /**
     * Uses the provider's last known location, not a fresh fix. With Google Play Services the GMS
     * client is used, otherwise the HMS client. A successful result hands the coordinates to
     * onStoreAround as strings. A task with no result, or a failure, goes to errorGettingLocation.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        Log.v(TAG_STOREORDER, "getLocation")

        if (ValidatorHelper.isGooglePlayServicesAvailable(this)) {
            Log.v(TAG_STOREORDER, "isGooglePlayServicesAvailable")

            if (fusedLocationClient == null) {
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            }

            this.fusedLocationClient?.lastLocation?.addOnCompleteListener {
                    Log.v(TAG_STOREORDER, "addOnCompleteListener")

                    if (it.isSuccessful && it.result != null) {
                        val myLocation = it.result
                        myLocation?.let {
                            val latitude = myLocation.latitude
                            val longitude = myLocation.longitude
                            onStoreAround(latitude.toString(), longitude.toString())
                            Log.v(TAG_STOREORDER, "location latitude: $latitude - longitude: $longitude")
                        }

                        isRequestingLocation = false
                    } else {
                        errorGettingLocation()
                    }
                }?.addOnFailureListener {
                    Log.v(TAG_STOREORDER, "addOnFailureListener")
                    errorGettingLocation()
                }

        } else {
            // Without Google Play Services the location comes from the HMS client
            if (fusedLocationClientHMS == null) {
                fusedLocationClientHMS =
                    com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(this)
            }
            this.fusedLocationClientHMS?.lastLocation?.addOnCompleteListener {
                    if (it.isSuccessful && it.result != null) {
                        val location = it.result
                        location?.let {
                            val latitude = location.latitude
                            val longitude = location.longitude
                            onStoreAround(latitude.toString(), longitude.toString())
                            Log.v(TAG_STOREORDER, "location latitude HMS: $latitude - latitude: $longitude")
                        }

                        isRequestingLocation = false
                    } else {
                        errorGettingLocation()
                    }
                }
                    ?.addOnFailureListener { errorGettingLocation() }
        }
    }

    /**
     * No message is shown: the loader is hidden and the flag cleared, so the order button can be
     * tapped again.
     */
    private fun errorGettingLocation() {
        onLoader(false)
        isRequestingLocation = false
    }

    /**
     * Skipped while the activity is finishing. The positive button opens this app's system
     * settings and falls back to the general settings screen if that throws; cancel only closes
     * the dialog. Exceptions from building or showing the dialog are swallowed.
     */
    private fun showDialogForSettings() {
        if (!isFinishing) {
            try {
                AlertDialog.Builder(this)
                    .setTitle("Burger Demo")
                    .setMessage("Por favor, active los permisos de Ubicaci\u00f3n en Configuraci\u00f3n")
                    .setCancelable(false)
                    .setNegativeButton("Cancelar") { _: DialogInterface, _: Int -> }
                    .setPositiveButton("Configuraci\u00f3n") { _: DialogInterface, _: Int ->
                        try {
                            this.openAppSystemSettings()
                        } catch (e: Exception) {
                            val intent = Intent(Settings.ACTION_SETTINGS)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                    }
                    .show()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Saving here keeps typed data when the user leaves the screen, in addition to the save on
     * every order tap.
     */
    override fun onStop() {
        super.onStop()
        saveAllDataUpdatedLocal()
    }

    /**
     * Logged customers save only document type and number, phone and invoice type, since their
     * name and e-mail fields are disabled. Guests save every field. A missing document selection
     * is stored as -1.
     */
    private fun saveAllDataUpdatedLocal() {
        val name = binding.contentCheckout.chekoutFirstnameET.text.toString()
        val lastname = binding.contentCheckout.chekoutLastnameET.text.toString()
        val email = binding.contentCheckout.emailET.text.toString()
        val numDoc = binding.contentCheckout.regNumDocument.text.toString().trim()
        val selectedIndex = binding.contentCheckout.methodTypeDocument.getSelectedIndex()
        val typeDoc: Int =
            selectedIndex?.let { expandableAdapter?.getItem(it)?.id } ?: -1
        val phone = binding.contentCheckout.chekoutPhoneET.text.toString().trim()
        val typeInvoice = invoiceType.type

        if (PreferencesUtil.isLogged) {
            PreferencesUtil.customerDocumentType = typeDoc
            PreferencesUtil.customerDocumentNumber = numDoc
            PreferencesUtil.customerPhone = phone
            PreferencesUtil.customerInvoiceType = typeInvoice
        } else {
            PreferencesUtil.guestName = name
            PreferencesUtil.guestLastname = lastname
            PreferencesUtil.guestEmail = email
            PreferencesUtil.guestDocumentType = typeDoc
            PreferencesUtil.guestDocumentNumber = numDoc
            PreferencesUtil.guestMobilePhone = phone
            PreferencesUtil.guestInvoiceType = typeInvoice
        }

    }

    /**
     * Sets the error flag on the dropdown adapter and turns the card stroke red on error, or back
     * to the active input colour otherwise.
     */
    private fun setDocumentTypeError(error: Boolean) {
        Timber.tag(TAG).v("setDocumentTypeError hasError: $error")

        this.expandableAdapter?.setDocumentError(error)
        binding.contentCheckout.methodTypeDocumentCard.strokeColor = ContextCompat.getColor(
            this,
            if (error) R.color.red else R.color.colorInputActive
        )
    }

    /**
     * Drops the dialog references, removes the e-mail watcher, disposes the card fragment and
     * unregisters the two receivers registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        dialogProcessingOrderDialog = null
        dialogTransactionSuccessVisa = null
        dialogStoreorderAway = null
        dialogInformation = null
        binding.contentCheckout.emailET.removeTextChangedListener(emailTextWatcher)
        this.creditCardListFragment?.dispose()
        unregisterReceivers()
    }

    /**
     * Sends "ACTION_FINISH_CART_ACTIVITY" through LocalBroadcastManager to receivers in this
     * process that are registered for it.
     */
    private fun broadcastFinishCart() {
        val intent = Intent("ACTION_FINISH_CART_ACTIVITY")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Sent after the stored cart count changes, in loadCart and in onSuccessOrderCreate.
     */
    private fun broadcastUpdateCartCount() {
        val intent = Intent("ACTION_UPDATE_CART_COUNT")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun onSuccessCartCoupon() {}
}
