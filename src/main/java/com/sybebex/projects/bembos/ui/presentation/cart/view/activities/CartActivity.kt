/*
 * Shows the shopping cart and takes the user from it to checkout. Each successful quote from
 * CartViewModel is assigned to `cart`, whose setter runs loadCart; that writes the cart totals
 * into PreferencesUtil, fills the totals views and hands the rows to the cart list's dataSet. Each
 * list's changeStateHandler then turns its LOADING, NORMAL or ERROR state into placeholder, data
 * or error-header content inside a Groupie Section, and a second, horizontal list does the same
 * for suggested products. Removing, changing, editing or adding items calls the view model and
 * then reloads the quote, and the flags isUpdatingAfterRemove and showBannerWhenLoad block further
 * taps until the reload after a removal ends. Local broadcasts keep this screen in step with the
 * rest of the app, and for the storeorder shipping method the cart loads only after the device
 * location confirms the nearby store.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.huawei.hmf.tasks.Task
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.network.response.quote.ItemCartData
import com.sybebex.projects.bembos.databinding.ActivityCartBinding
import com.sybebex.projects.bembos.ui.factory.CartViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.ICart
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.MakeOrderFragment
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.StoreorderAwayDialog
import com.sybebex.projects.bembos.ui.presentation.cart.models.Cart
import com.sybebex.projects.bembos.ui.presentation.cart.view.items.ProductCartTemplateItem
import com.sybebex.projects.bembos.ui.presentation.checkout.view.activities.CheckoutActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.items.ErrorItem
import com.sybebex.projects.bembos.ui.presentation.main.view.items.ProductTemplateItem
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.ProductDetailActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.PlaceHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.openAppSystemSettings
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.Resource.Status.ERROR
import com.sybebex.projects.bembos.ui.utils.Resource.Status.SUCCESS
import com.sybebex.projects.bembos.ui.utils.Resource.Status.TOKEN_EXPIRED
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView.LIST_STATE
import com.sybebex.projects.bembos.ui.utils.addErrorListener
import com.sybebex.projects.bembos.ui.utils.addProductCartListener
import com.sybebex.projects.bembos.ui.utils.addProductCartSuggestionListener
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.utils.toProductCartItem
import com.sybebex.projects.bembos.ui.utils.toProductCartSuggestionItem
import com.sybebex.projects.bembos.ui.viewmodel.CartViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import java.io.Serializable
import java.util.Locale
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

/**
 * Most ICart overrides only start a coroutine with launch and hand off to a private suspend
 * function. That function calls the view model and branches on TOKEN_EXPIRED, SUCCESS and ERROR.
 * TOKEN_EXPIRED always logs out and redirects to the welcome screen, and each ERROR branch returns
 * without touching the views when the activity is already finishing.
 */
class CartActivity : BaseActivity(), KodeinAware, ICart {
    override val kodein by kodein()
    /**
     * Inflated on first access, which is the setContentView call in onCreate;
     * LazyThreadSafetyMode.NONE skips locking, so every read has to stay on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCartBinding.inflate(layoutInflater) }
    /**
     * Resolved through the activity's Kodein container, so it is only usable once kodein can be
     * reached, which is the case by the time onCreate builds the view model.
     */
    private val factory: CartViewModelFactory by instance()
    /**
     * Assigned in onCreate before any fetch is started; every suspend function below reads it, so
     * no coroutine may be launched earlier.
     */
    private lateinit var viewModel: CartViewModel

    /**
     * Every assignment, null included, re-renders the whole screen through loadCart. Changing
     * fields of the current Cart, as removeItemLaunch does with items, subtotal and points, does
     * not run this setter. Callers use `cart == null` as the "nothing loaded yet" test, which
     * decides whether a reload shows the shimmer placeholders.
     */
    private var cart: Cart? = null
        set(value) {
            field = value
            Timber.tag(TAG).v("set cart")
            loadCart(field)
        }

    /**
     * Set to true after a quantity update or a suggestion add. quoteItemsLaunch clears it and
     * hides the global overlay, but only on a call that shows the SHIMMER loader.
     */
    private var currentLoader = false
    private val TAG = "CartActivity"

    /**
     * Starting minimum order amount, parsed from preferences with ValidatorHelper.minAmountGeneral
     * as the fallback. loadCart replaces it with cart.minAmount, or re-reads the preference (0
     * when unparseable) when the cart is null. checkMinimunAmount compares against it.
     */
    private var minimumAmount: Float = PreferencesUtil.minimunAmountAmount.toFloatOrNull() ?: ValidatorHelper.minAmountGeneral
    private var minimumAmountMessage: String =PreferencesUtil.minimunAmountErrorMessage
    /**
     * Placeholder text shown until loadCart rebuilds it from minimumAmount.
     */
    private var minimumAmountDescription: String =  "Recuerda que la compra mínima es de S/ 12.90 incluido IGV."
    /**
     * Defaults used by loadAddress only while no customer shipping method code is stored.
     */
    private var shippingMethodName: String = "DELIVERY"
    private var shippingMethodCode: String = "tablerate_bestway"
    private var typeShippingMethodCode: String = ""
    /**
     * Guards requestLocation so only one location fetch runs at a time; every success, failure and
     * error path sets it back to false.
     */
    private var isRequestingLocation = false
    /**
     * Starts true so that showCart hides the buy bar. onCreate sets it to false before the first
     * load, and setShippingRate sets it to false again on success.
     */
    private var isStoreClosed = true
    /**
     * Copied from cart.availability in loadCart; while false, the checkout button shows the
     * availability error instead of continuing.
     */
    private var availability: Boolean = true
    set(value) {field = value}

    /**
     * Only one away dialog is kept; createDialogStoreorderAway dismisses the previous instance
     * before showing a new one.
     */
    private var dialogStoreorderAway: StoreorderAwayDialog? = null

    private var dialogProductRemove: GenericDialog? = null
    private var dialogProductUpdate: GenericDialog? = null
    private var listRemoved: List<ItemCartData> = arrayListOf()

    /**
     * Both location clients are created on first use in getLocation and reused; only the one
     * matching the device's available services is ever built.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var fusedLocationClientHMS: com.huawei.hms.location.FusedLocationProviderClient? = null

    /**
     * Each adapter holds a single Section; the state handlers change the Section's children and
     * header instead of adding items to the adapter.
     */
    private val groupProductAdapter = GroupAdapter<GroupieViewHolder>()
    private val groupProductCartSuggestionAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Holds the cart rows, the three loading placeholders or an ErrorItem header, depending on the
     * cart list state.
     */
    val section = Section()
    private val sectionSuggestion = Section()

    /**
     * Three placeholder rows for the cart list and one for the suggestion strip, added by the
     * LOADING branches of the state handlers.
     */
    private val listLoading = listOf(ProductCartTemplateItem(), ProductCartTemplateItem(), ProductCartTemplateItem())
    private val listSuggestionLoading = listOf(ProductTemplateItem())

    /**
     * Retry from the cart ErrorItem header: it drops the header and refetches, showing the shimmer
     * only when no cart has been loaded yet.
     */
    private val errorListener = { item: String, type: Int ->
        Timber.tag("product").v("click retry error - section.itemCount" + section.itemCount)
        section.removeHeader()
        callQuoteItems(cart == null)
    }

    /**
     * Taps made while the reload after a removal is running only show a wait message. They also
     * arm showBannerWhenLoad, so that quoteItemsLaunch confirms once the cart is fresh; otherwise
     * a confirmation dialog comes before any removal.
     */
    val removeListener = { group: Group, product: ItemCartData, position: Int ->
        Timber.tag("product").v("click " + position + " - item: " + product.name + " ")
        if(isUpdatingAfterRemove){
            SneakerHelper.info(binding.root, "Espere un momento mientras actualizamos tu carrito")
            if (!showBannerWhenLoad) {showBannerWhenLoad = true }
        }else{
            createDialogItemRemove(group, product, position)
        }
    }

    /**
     * Uses the same wait rule as removeListener, but a quantity change goes straight to
     * onUpdateItems with no confirmation dialog.
     */
    val changeListener = { product: ItemCartData, position: Int, qty: Int, isAdding: Boolean ->
        Timber.tag("product_update").v("click " + position + " - item: " + product.name + " - qty "+qty)
        if(isUpdatingAfterRemove){
            SneakerHelper.info(binding.root, "Espere un momento mientras actualizamos tu carrito")
            if (!showBannerWhenLoad) {showBannerWhenLoad = true }
        }else{
            onUpdateItems(product, position, qty, isAdding)
        }
    }

    /**
     * Logs an edit event with the item name ("-" when null) and opens the product detail screen
     * for that cart line.
     */
    val customListener = { item: ItemCartData, position: Int ->
        Timber.tag("product_custom").v("click " + position + " - item: " + item.name)
        AnalyticsHelper.logCart(firebaseAnalytics, "Carrito", "Editar producto", "click_button", item.name ?: "-")
        goToDetail(item)
    }

    /**
     * Set to true by removeItemLaunch on success and cleared by quoteItemsLaunch on SUCCESS or
     * ERROR. While it is true, the remove, change and checkout taps only show a wait message.
     */
    private var isUpdatingAfterRemove = false
    /**
     * Records that the user tapped during the wait, so the "cart updated" message is shown at most
     * once when the reload succeeds; a new successful removal resets it.
     */
    private var showBannerWhenLoad = false
    private var isLoadingRemove = false
    /**
     * Ensures only the first emission of the suggestion LiveData starts a remote fetch; later
     * emissions just redraw the strip.
     */
    private var isFirstTimeSuggestion = true


    /**
     * Tapping a suggested product adds one unit of it directly through addSimple, without opening
     * the detail screen.
     */
    private val productSuggestionListener = { product: ProductEntity, position: Int ->
        addSimple(product)
    }

    /**
     * The ERROR state clears the suggestion children, so once the header is removed the count is
     * normally 0 and the retry shows the placeholder again.
     */
    private val errorCartSuggestionListener = { item: String, type: Int ->
        Timber.tag("product").v("click retry error - section.itemCount" + sectionSuggestion.itemCount)
        sectionSuggestion.removeHeader()
        onSuggestionProducts(sectionSuggestion.itemCount == 0)
    }

    /**
     * Turns each emitted list into suggestion items, attaches the add listener and moves the strip
     * to NORMAL, which its state handler applies to sectionSuggestion with section.update.
     */
    private val observerCartSuggestionProduct =
        Observer<List<ProductEntity>> { productsCardSuggestion ->
            Timber.tag("product").v("observer: count: " + productsCardSuggestion.size)
            val items = productsCardSuggestion.toProductCartSuggestionItem()
            items.addProductCartSuggestionListener(productSuggestionListener)
            Timber.tag("product").v("observer: count list: " + items.size)
            binding.suggestionsListLayout.recyclerViewProducts.dataSet = items
            binding.suggestionsListLayout.recyclerViewProducts.state = LIST_STATE.NORMAL
            if (isFirstTimeSuggestion) {
                Timber.tag("product").v("isFirstTime")
                isFirstTimeSuggestion = false
                // On the first emission the remote fetch shows the placeholder only when nothing
                // is cached. For example, an empty first list gives showLoader = true and the
                // strip goes to LOADING.
                onSuggestionProducts(productsCardSuggestion.isEmpty())
            }
        }

    /**
     * requestWindowFeature must run before super.onCreate and setContentView, because Android
     * rejects window features requested after content is set. The view model is built before the
     * list setup and the first fetch, since both use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val window: Window = window
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorWhite)
        // The light-status-bar flag (API 23 and up) gives dark status icons, which stay readable
        // on the white status bar set just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, factory).get(CartViewModel::class.java)

        // Binds ButterKnife targets on this activity, if any, once the content view is set.
        ButterKnife.bind(this)
        setupToolbar()
        setParams()
        loadItems()
        // Receivers are registered before the first fetch so that cart or store-code broadcasts
        // sent during loading are not missed; they are removed in onDestroy.
        registerReceivers()
        // Cleared before the first load so that showCart can show the buy bar when the cart
        // arrives.
        isStoreClosed = false
        // With storeorder the quote is fetched only after the location check confirms the user is
        // near the current store (see storeAround). Otherwise it is fetched at once, and because
        // cart is still null the shimmer is shown.
        if (PreferencesUtil.customerShippingMethodCode == "storeorder_storeorder") {
            isAuthorizedtoGetUserLocation()
        } else {
            callQuoteItems(cart == null)
        }
        // The suggestion list's state handler is installed before subscribing, so the first
        // LiveData emission already has a handler to move the strip out of LOADING.
        loadItemsSuggestion()
        suggestionProductsUI()

        // Changing the shipping method opens the MakeOrderFragment bottom sheet.
        binding.informationCard.editShippingMethodListener = {
            val makeOrderSheet = MakeOrderFragment.newInstance()
            showFragmentBottomSheet(makeOrderSheet)
        }
        // Logs the edit event, then opens the shipping-method dialog with storeorder-specific
        // flags when that method is active.
        binding.informationCard.editAddressListener = {
            AnalyticsHelper.logCart(
                firebaseAnalytics,
                "Método de envío",
                "Método de envío",
                "click_button",
                "Editar"
            )
            if (PreferencesUtil.customerShippingMethodCode == "storeorder_storeorder") {
                RedirectHelper.showShippingMethodDialog(this, false, true, false)
            } else {
                RedirectHelper.showShippingMethodDialog(this)
            }
        }
    }

    /**
     * Waits for the deferred LiveData inside a coroutine and observes it with this activity as
     * lifecycle owner, so updates stop when the activity is destroyed.
     */
    private fun suggestionProductsUI() {
        launch {
            Timber.tag("product").v("productsUI")
            viewModel.suggestionProducts.await().observe(this@CartActivity, observerCartSuggestionProduct)
        }
    }

    /**
     * While loading, the card is transparent with no elevation so the placeholders look unframed;
     * once loaded it is white with 5f elevation. Both elevation and cardElevation are set to keep
     * the view and card shadows in step.
     */
    private fun toggleContentItems(isLoading: Boolean) {
        binding.contentCardItems.setCardBackgroundColor(if (isLoading) ContextCompat.getColor(this, R.color.transparent) else ContextCompat.getColor(this, android.R.color.white))
        binding.contentCardItems.elevation = if (isLoading) 0.0f else 5.0f
        binding.contentCardItems.cardElevation = if (!isLoading) 5.0f else 0.0f
    }

    /**
     * Wires the vertical cart list to groupProductAdapter through section. The changeStateHandler
     * is the only place that fills the section, so the rest of the code changes the list only by
     * setting dataSet, error and state.
     */
    private fun loadItems() {
        groupProductAdapter.add(section)
        val recyclerView = binding.recyclerViewCartProduct
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setItemViewCacheSize(20)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = groupProductAdapter
        binding.recyclerViewCartProduct.changeStateHandler = {
            Timber.tag("product").v("state recycler: " + it.name)
            when (it) {
                // Loading replaces the rows with three placeholder items; the cart layout stays
                // unless a loaded cart is empty.
                LIST_STATE.LOADING -> {
                    showCart(cart?.items?.isNotEmpty() ?: true)
                    toggleContentItems(true)
                    binding.recyclerViewCartProduct.visibility = View.VISIBLE
                    section.clear()
                    section.addAll(listLoading)
                }
                // An empty dataSet hides the subtotal row. section.update diffs the new rows
                // against the current ones rather than rebuilding the section, and any error
                // header is removed first.
                LIST_STATE.NORMAL  -> {
                    toggleContentItems(false)
                    binding.recyclerViewCartProduct.visibility = View.VISIBLE
                    if(binding.recyclerViewCartProduct.dataSet.isEmpty()) {binding.subtotalLL.visibility = View.GONE
                    }else {binding.subtotalLL.visibility = View.VISIBLE}
                    section.removeHeader()
                    section.update(binding.recyclerViewCartProduct.dataSet)
                    Timber.tag("CartActivity").v("NORMAL STATE callback: : " + binding.recyclerViewCartProduct.dataSet.size)
                }
                // When the error follows LOADING, the placeholders are cleared so only the error
                // header remains. After a NORMAL state the old rows are kept and the header sits
                // above them.
                LIST_STATE.ERROR -> {
                    toggleContentItems(false)
                    Timber.tag("product").v("NORMAL isLoading " + binding.recyclerViewCartProduct.isLoading)
                    Timber.tag("product").v("binding.recyclerViewProducts.dataSet.isNotEmpty(): " + binding.recyclerViewCartProduct.dataSet.isNotEmpty())
                    // previousState is read here to tell placeholder rows apart from real ones.
                    if (binding.recyclerViewCartProduct.previousState == LIST_STATE.LOADING) {
                        section.clear()
                    }
                    section.setHeader(
                        ErrorItem(
                            binding.recyclerViewCartProduct.error
                        ).addErrorListener(errorListener))
                }
                else -> {}
            }
        }
    }

    /**
     * Same pattern as loadItems for the horizontal suggestion strip, backed by sectionSuggestion
     * and groupProductCartSuggestionAdapter.
     */
    private fun loadItemsSuggestion() {
        groupProductCartSuggestionAdapter.add(sectionSuggestion)
        val recyclerView = binding.suggestionsListLayout.recyclerViewProducts
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setItemViewCacheSize(20)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = groupProductCartSuggestionAdapter
        binding.suggestionsListLayout.recyclerViewProducts.changeStateHandler = {
            Timber.tag("product").v("state recycler: " + it.name)
            when (it) {
                LIST_STATE.LOADING -> {
                    // Uses the same cart-visibility rule as the cart list's LOADING branch: before
                    // any cart is loaded, the cart layout is shown.
                    showCart(cart?.items?.isNotEmpty() ?: true)
                    binding.suggestionsListLayout.recyclerViewProducts.visibility = View.VISIBLE
                    sectionSuggestion.clear()
                    sectionSuggestion.removeHeader()
                    sectionSuggestion.addAll(listSuggestionLoading)
                }
                LIST_STATE.NORMAL  -> {
                    binding.suggestionsListLayout.recyclerViewProducts.visibility = View.VISIBLE
                    sectionSuggestion.removeHeader()
                    sectionSuggestion.update(binding.suggestionsListLayout.recyclerViewProducts.dataSet)
                }
                LIST_STATE.ERROR -> {
                    Timber.tag("product").v("NORMAL isLoading " + binding.suggestionsListLayout.recyclerViewProducts.isLoading)
                    Timber.tag("product").v("binding.recyclerViewProducts.dataSet.isNotEmpty(): " + binding.suggestionsListLayout.recyclerViewProducts.dataSet.isNotEmpty())
                    // Unlike the cart list, the strip always drops its rows on error, so only the
                    // error header is left.
                    sectionSuggestion.clear()
                    sectionSuggestion.setHeader(
                        ErrorItem(
                            binding.suggestionsListLayout.recyclerViewProducts.error
                        ).addErrorListener(errorCartSuggestionListener))
                }
                else -> {}
            }
        }
    }

    /**
     * Shows the "store is away" dialog with the current store and customer names. Its continue
     * button opens the shipping settings. Any exception while building or showing it is only
     * logged.
     */
    private fun createDialogStoreorderAway() {
        Timber.tag("Storeorder").v("createDialogStoreorderAway")
        try {
            dialogStoreorderAway?.dismiss()
            dialogStoreorderAway = StoreorderAwayDialog()
            dialogStoreorderAway?.nameStore = PreferencesUtil.currentStoreName
            dialogStoreorderAway?.nameClient = PreferencesUtil.customerName
            dialogStoreorderAway?.continueHandler = {
                openSettingShipping()
            }
            dialogStoreorderAway?.show(supportFragmentManager)
        } catch (e: Exception) {
            Timber.tag("Storeorder").v("createDialogStoreorderAway error: " + e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.tag(TAG).v("onResume")
    }

    override fun onPostResume() {
        super.onPostResume()
        Timber.tag(TAG).v("onPostResume")
    }

    /**
     * Passes the cart line's identifiers to the detail screen. Null image and thumbnail become
     * empty strings and a null qty becomes 1; "image" is put twice, so the non-null value is the
     * one kept.
     */
    private fun goToDetail(item: ItemCartData) {
        val intent = Intent(this, ProductDetailActivity::class.java)
        intent.putExtra("item_id", item.itemId)
        intent.putExtra("image", item.image)
        intent.putExtra("productId", item.productId)
        intent.putExtra("typeId", item.productType)
        intent.putExtra("name", item.name)
        intent.putExtra("image", item.image ?: "")
        intent.putExtra("thumbnail", item.thumbnail ?: "")
        intent.putExtra("qty", item.qty ?: 1)
        startActivityForResult(intent, RequestCodeHelper.Activity.REQUEST_CODE_DETAIL_PRODUCT)
    }

    /**
     * Every registration here is undone in unregisterReceivers, called from onDestroy; the
     * information card registers its own receivers alongside.
     */
    private fun registerReceivers() {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverFinishActivity, IntentFilter("ACTION_FINISH_CART_ACTIVITY"))
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverUpdateStoreCode, IntentFilter("ACTION_UPDATE_STORE_CODE"))
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverUpdateCartItems, IntentFilter("ACTION_UPDATE_CART_ITEMS"))
        binding.informationCard.registerReceivers()
    }

    private fun unregisterReceivers() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverFinishActivity)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverUpdateStoreCode)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverUpdateCartItems)
        binding.informationCard.unregisterReceivers()
    }

    /**
     * Lets another screen close the cart by broadcasting ACTION_FINISH_CART_ACTIVITY.
     */
    private val receiverFinishActivity = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    /**
     * When the store code changes, the information card is reloaded and the quote refetched, since
     * prices and availability depend on the store. Nothing is done if the activity is finishing.
     */
    private val receiverUpdateStoreCode = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Timber.tag("MenuFragment").v("receiverUpdateStoreCode")
            if (isFinishing) {return}
            binding.informationCard.reloadData()
            callQuoteItems(cart == null)
        }
    }

    /**
     * Refetches the quote when another screen changes the cart; the shimmer is shown only if no
     * cart has loaded yet.
     */
    private val receiverUpdateCartItems = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Timber.tag("MenuFragment").v("receiverUpdateStoreCode")
            callQuoteItems(cart == null)
        }
    }

    /**
     * Wires the address card, the minimum-amount text and the bottom buttons. The change link is
     * hidden when PreferencesUtil.isShippingMethodSingular() returns true.
     */
    private fun setParams() {
        binding.addressInfo.changeTV.visibility = if (PreferencesUtil.isShippingMethodSingular()) View.GONE else View.VISIBLE
        binding.addressInfo.changeTV.setOnClickListener { openSettingShipping() }
        binding.addressInfo.addressMCV.setOnClickListener { openSettingShipping() }
        binding.minimumAmountTV.text = PreferencesUtil.minimunAmountDescription
        loadAddress()
        binding.purchaseBTN.setOnClickListener { redirectToPromotions() }
        // The checks run in order: pending reload after a removal, availability, a loaded cart,
        // itemsCount > 0, and the minimum amount. Only then does onStatusStore check the store and
        // go to checkout. For example, minimumAmount 12.9 with finalPrice 10.0 shows
        // minimumAmountMessage.
        binding.goToCheckoutMCV.setOnClickListener {
            AnalyticsHelper.logCart(firebaseAnalytics, "Carrito", "-", "click_button", "Ir a Pagar")
            if (isUpdatingAfterRemove) {
                SneakerHelper.info(binding.root, "Espere un momento mientras actualizamos tu carrito")
                if (!showBannerWhenLoad) {
                    showBannerWhenLoad = true
                }
            } else {
                if (availability) {
                    cart?.let {
                        if(it.itemsCount>0){
                            if (checkMinimunAmount(it)) onStatusStore() else onError(minimumAmountMessage)
                        }
                        else { onError("Debes agregar productos a tu carrito.") }
                    } ?: run { onError("Tu carrito está vacío o no se cargó bien la información. Por favor, vuelve a intentarlo.") }
                } else {
                    onError(getString(R.string.error_cart_availability))
                }
            }
        }
        binding.returnMenuMCV.setOnClickListener {
            AnalyticsHelper.logCart(firebaseAnalytics, "Carrito", "-", "click_button", "Seguir Comprando")
            finish()
        }
        binding.informationCard.showTrackingOrder(false)
        binding.informationCard.reloadData()
    }

    /**
     * Closes the cart and broadcasts ACTION_REDIRECT_TO_CATEGORY_PROMOTION so that the screen
     * underneath can open the promotions category.
     */
    private fun redirectToPromotions() {
        finish()
        val intent = Intent("ACTION_REDIRECT_TO_CATEGORY_PROMOTION")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun openSettingShipping() {
        RedirectHelper.showShippingMethodDialog(this, false, false, false)
    }

    /**
     * Fills the address card from stored preferences. The shipping code decides which text, icon
     * and place name are shown: store address for pickup and storeorder, saved customer address
     * otherwise.
     */
    private fun loadAddress() {
        var placeName = ""
        var text = ""
        var placeIcon: Int = PlaceHelper.Types.HOME.ICON
        binding.addressInfo.iTypeIconIV.visibility = View.VISIBLE
        // A stored method replaces the DELIVERY defaults; with none stored, the defaults fall into
        // the else branch below.
        if (PreferencesUtil.customerShippingMethodCode != "") {
            shippingMethodCode = PreferencesUtil.customerShippingMethodCode
            shippingMethodName = PreferencesUtil.customerShippingMethodName
        }

        when (shippingMethodCode) {
            "storepickup_storepickup" -> {
                text = PreferencesUtil.currentStoreAddress
                placeIcon = R.drawable.ic_marker_store
                placeName = PreferencesUtil.currentStoreName
                // Pickup hides the place-type icon; the other branches keep it visible.
                binding.addressInfo.iTypeIconIV.visibility = View.GONE
                typeShippingMethodCode = ""
            }
            "storeorder_storeorder" -> {
                val code = PreferencesUtil.customerTypeShippingMethodCode
                val name = PreferencesUtil.customerTypeShippingMethodName
                shippingMethodName = PreferencesUtil.customerShippingMethodName + " - " + name
                shippingMethodCode = code
                text = PreferencesUtil.currentStoreAddress
                placeIcon = R.drawable.ic_marker_store
                placeName = PreferencesUtil.currentStoreName
                typeShippingMethodCode = code
            }
            else -> {
                typeShippingMethodCode = ""
                placeName = "Casa"
                // An address id of -1 leaves the "Configure su dirección" prompt with the default
                // "Casa" label and home icon.
                if (PreferencesUtil.currentAddressId != -1) {
                    text = PreferencesUtil.currentAddressStreet
                    placeName = PlaceHelper.getNamePlace(PreferencesUtil.currentAddressPlace)
                    placeIcon = PlaceHelper.getIconResource(PreferencesUtil.currentAddressType)
                } else {
                    text = "Configure su dirección"
                }
            }
        }
        binding.addressInfo.shippingMethodTV.text = shippingMethodName
        binding.addressInfo.iAddressTV.text = text
        binding.addressInfo.iTypeIconIV.setImageResource(placeIcon)
        binding.addressInfo.iTypeNameTV.text = placeName
    }

    override fun onStoreAround(latitude: String, longitude: String) {
        launch { storeAround(latitude, longitude) }
    }

    /**
     * Compares the nearest store's id with the current store code as strings. A match loads the
     * quote; a mismatch, an unparseable id, a null body or an error all show the away dialog. For
     * example, "15" becomes 15 and then "15", which matches a code "15"; a code "015" would not
     * match.
     */
    private suspend fun storeAround(latitude: String, longitude: String) {
        val response = viewModel.storeAround(latitude, longitude)
        when (response.status) {
            // isRequestingLocation is reset in every branch so that a later location request is
            // not blocked.
            TOKEN_EXPIRED -> {
                onLoader(false)
                isRequestingLocation = false
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true, false, true)
            }
            SUCCESS -> {
                onLoader(false)
                val storeAround = response.data
                if (storeAround != null) {
                    isRequestingLocation = false
                    val storelocatorId: Int? = storeAround.storelocatorId?.toIntOrNull()
                    var showDialog = true
                    if (storelocatorId != null) {
                        val storeLocatorCode = storelocatorId
                        Timber.tag("Storeorder").v("storelocatorId: $storeLocatorCode - PreferencesUtil.getCurrentStoreCode(): ${PreferencesUtil.currentStoreCode}")
                        showDialog = storeLocatorCode.toString() != PreferencesUtil.currentStoreCode
                    }
                    if (!showDialog) {
                        callQuoteItems(cart == null)
                    } else {
                        createDialogStoreorderAway()
                    }
                    Timber.tag("Storeorder").v("storeAround showDialog: %s", showDialog)
                } else {
                    isRequestingLocation = false
                    createDialogStoreorderAway()
                }
            }
            ERROR -> {
                if (isFinishing) {return}
                onLoader(false)
                isRequestingLocation = false
                Timber.tag("Storeorder").v("storeAround error: " + (response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)))
                createDialogStoreorderAway()
            }
            else -> {}
        }
    }

    /**
     * Permission is requested only when both fine and coarse location are denied; holding either
     * one goes straight to the location fetch.
     */
    private fun isAuthorizedtoGetUserLocation() {
        Timber.tag("Storeorder").v("isAuthorizedtoGetUserLocation")
        if ( ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission (this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Timber.tag("Storeorder").v("isAuthorizedtoGetUserLocation not all granted")
            requestPermissions(this)
        } else {
            Timber.tag("Storeorder").v("isAuthorizedtoGetUserLocation else")
            requestLocation(true)
            isRequestingLocation = true
        }
    }

    /**
     * Asks for both location permissions through Dexter. Any granted response, even coarse only,
     * counts as enough to fetch the location, and a permanent denial leads to the system-settings
     * prompt. A null report does nothing and leaves the loader as it is.
     */
    private fun requestPermissions(context: Context) {
        Dexter.withContext(context)
            .withPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .withListener(object : MultiplePermissionsListener {
                // A denial that is not permanent opens the away dialog, which leads to shipping
                // settings.
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report != null) {
                        if (report.areAllPermissionsGranted() || report.grantedPermissionResponses.isNotEmpty()) {
                            Timber.tag("Storeorder").v("onPermissionsChecked areAllPermissionsGranted")
                            requestLocation(true)
                        } else if (report.isAnyPermissionPermanentlyDenied) {
                            Timber.tag("Storeorder").v("onPermissionsChecked isAnyPermissionPermanentlyDenied")
                            requestLocation(false)
                        } else {
                            Timber.tag("Storeorder").v("onPermissionsChecked denied")
                            onLoader(false)
                            createDialogStoreorderAway()
                        }
                    }
                }
                // The request continues without showing a custom rationale.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest?>?,
                    token: PermissionToken?
                ) {
                    Timber.tag("Storeorder").v("onPermissionRationaleShouldBeShown")
                    token?.continuePermissionRequest()
                }
            })
            .withErrorListener { error: DexterError -> Timber.tag("Storeorder").v("withErrorListener: " + error.name) }
            .check()
    }

    /**
     * true starts a single fetch behind the overlay loader, and a repeat while one is running is
     * ignored; false hides the loader and prompts the user to enable location in settings.
     */
    private fun requestLocation(allPermissionsGranted: Boolean) {
        if (allPermissionsGranted) {
            if (isRequestingLocation) return
            onLoader(true)
            getLocation()
            isRequestingLocation = true
        } else {
            onLoader(false)
            showDialogForSettings()
        }
    }

    /**
     * Uses the last known location, not a fresh fix. A null result or a failed task only hides the
     * loader and clears the flag, so in that case neither the cart fetch nor the away dialog
     * follows. The flag is cleared while the onStoreAround coroutine is still pending.
     */
    private fun getLocation() {
        Timber.tag("Storeorder").v("getLocation")
        if (ValidatorHelper.isGooglePlayServicesAvailable(this)) {
            Timber.tag("Storeorder").v("isGooglePlayServicesAvailable")
            if (fusedLocationClient == null) {
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            }
            fusedLocationClient?.lastLocation?.addOnCompleteListener {
                Timber.tag("Storeorder").v("addOnCompleteListener")
                if (it.isSuccessful && it.result != null) {
                    val result = it.result
                    result?.let {
                        val latitude = result.getLatitude()
                        val longitude = result.getLongitude()
                        onStoreAround(latitude.toString(), longitude.toString())
                        Timber.tag("Storeorder").v("location latitude: $latitude - longitude: $longitude")
                    }
                    isRequestingLocation = false
                } else {
                    errorGettingLocation()
                }
            }?.addOnFailureListener {
                Timber.tag("Storeorder").v("addOnFailureListener")
                errorGettingLocation()
            }
        } else {
            // devices without Google Play services use the Huawei location client
            if (fusedLocationClientHMS == null) {
                fusedLocationClientHMS = com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(this)
            }
            fusedLocationClientHMS?.lastLocation?.addOnCompleteListener { task: Task<Location> ->
                if (task.isSuccessful && task.result != null) {
                    val result = task.result
                    result?.let {
                        val latitude = result.getLatitude()
                        val longitude = result.getLongitude()
                        onStoreAround(latitude.toString(), longitude.toString())
                        Timber.tag("Storeorder").v("location latitude HMS: $latitude - latitude: $longitude")
                    }
                    isRequestingLocation = false
                } else {
                    errorGettingLocation()
                }
            }?.addOnFailureListener {
                errorGettingLocation()
            }
        }
    }

    /**
     * Shared failure path for both location providers.
     */
    private fun errorGettingLocation() {
        onLoader(false)
        isRequestingLocation = false
    }

    /**
     * A permission prompt that cannot be cancelled. If opening this app's settings page throws, it
     * falls back to the general settings screen in a new task; exceptions while building the
     * dialog are ignored.
     */
    private fun showDialogForSettings() {
        if (isFinishing) return
        try {
            AlertDialog.Builder(this)
                .setTitle("Burgerhaus")
                .setMessage("Por favor, active los permisos de Ubicación en Configuración")
                .setCancelable(false)
                .setNegativeButton("Cancelar") { _, _ -> }
                .setPositiveButton("Configuración") { _, _ ->
                    try {
                        openAppSystemSettings()
                    } catch (e: Exception) {
                        val intent = Intent(Settings.ACTION_SETTINGS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }.show()
        } catch (e: Exception) {
        }
    }

    private fun setupToolbar() {
        binding.backBTN.root.setOnClickListener {
            AnalyticsHelper.logHeader(firebaseAnalytics, section = "Carrito", subSection = "-", action = "click_button", value = "back")
            // The search button first leaves the cart, then broadcasts
            // ACTION_LAUNCH_SEARCH_PRODUCT so the screen underneath opens search.
            onBackPressed()
        }
        binding.searchBTN.root.setOnClickListener {
            AnalyticsHelper.logHeader(firebaseAnalytics, section = "Carrito", subSection = "-", action = "click_button", value = "iniciar_buscador")
            onBackPressed()
            broadcastLaunchSearchProduct()
        }
    }

    /**
     * The action-bar home button closes the cart; other menu items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Dismisses any earlier remove dialog before creating a new one. The tapped position is passed
     * both as the analytics position and as the index removed from cart.items, and exceptions from
     * showing the dialog are ignored.
     */
    private fun createDialogItemRemove(group: Group, item: ItemCartData, position: Int) {
        dialogProductRemove?.dismiss()
        dialogProductRemove = createDialogInformation(
            "¿Desea eliminar ${item.name.toString().uppercase(Locale.getDefault())} de su carrito?",
            positiveAction = {
                val root = binding.root
                SneakerHelper.info(root, "Espere mientras estamos eliminando el producto.", true)
                onQuoteRemoveItem(group, item, position, position, item.itemId)
            }
        )
        try {
            showFragmentDialog(dialogProductRemove!!)
        } catch (e: Exception) {}
    }

    /**
     * Thin entry point that lets the loading type default to SHIMMER.
     */
    private fun callQuoteItems(showLoader: Boolean, loadingType: TypeCartLoading = TypeCartLoading.SHIMMER) {
        onQuoteItems(showLoader, loadingType)
    }

    /**
     * SHIMMER with showLoader puts the cart list in LOADING; GLOBAL shows the overlay instead.
     * showLoader = false refreshes silently. On SUCCESS the cart setter re-renders everything
     * before the post-removal flags are cleared.
     */
    private suspend fun quoteItemsLaunch(showLoader: Boolean, loadingType: TypeCartLoading = TypeCartLoading.SHIMMER) {
        if (showLoader && loadingType == TypeCartLoading.SHIMMER) binding.recyclerViewCartProduct.state = LIST_STATE.LOADING
        if (showLoader && loadingType == TypeCartLoading.GLOBAL) onLoader(true)
        val response = viewModel.quoteItems()
        // Hides the overlay left on by an update or add once a SHIMMER reload has its response.
        if (showLoader && loadingType == TypeCartLoading.SHIMMER) {
            if (currentLoader) {
                onLoader(false)
                currentLoader = false
            }
        }

        when (response.status) {
            TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true, false, true)
            }
            SUCCESS -> {
                Timber.tag(TAG).v("quoteItemsLaunch success")
                cart = response.data
                if (showLoader && loadingType == TypeCartLoading.GLOBAL) onLoader(false)
                binding.recyclerViewCartProduct.state = LIST_STATE.NORMAL
                // Ends the wait after a removal. If the user tapped during it, one confirmation
                // message is shown.
                if (isUpdatingAfterRemove) {
                    isUpdatingAfterRemove = false
                    if (showBannerWhenLoad) {
                        showBannerWhenLoad = false
                        SneakerHelper.info(binding.root, "Tu carrito se actualizó, ya puedes continuar.")
                    }
                }
            }
            ERROR -> {
                Timber.tag(TAG).v("quoteItemsLaunch error: " + response.message)
                if (isFinishing) {return}
                onLoader(false)
                // The error text must be set before the state, because the ERROR branch of the
                // state handler reads it to build the ErrorItem.
                binding.recyclerViewCartProduct.error = (response.message
                    ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                binding.recyclerViewCartProduct.state = LIST_STATE.ERROR
                if (isUpdatingAfterRemove) {
                    isUpdatingAfterRemove = false
                    if (showBannerWhenLoad) {showBannerWhenLoad = false }
                }
            }
            else -> {}
        }
    }

    override fun onQuoteItems(showLoader: Boolean, loadingType: TypeCartLoading) {
        launch { quoteItemsLaunch(showLoader, loadingType) }
    }

    override fun onSuggestionProducts(showLoader: Boolean) {
        launch { suggestionProductsLaunch(showLoader) }
    }

    /**
     * A non-empty result is not applied here. Only an empty result is pushed through the observer,
     * which leaves LOADING with no items; a null data value does nothing.
     */
    private suspend fun suggestionProductsLaunch(showLoader: Boolean) {
        if (showLoader) binding.suggestionsListLayout.recyclerViewProducts.state = LIST_STATE.LOADING
        val response = viewModel.getProductsCardSuggestion()

        when (response.status) {
            TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true, false, true)
            }
            SUCCESS -> {
                Timber.tag(TAG).v("quoteItemsLaunch success")
                val data = response.data
                if(data != null && data.isEmpty()) {
                    observerCartSuggestionProduct.onChanged(emptyList())
                }
            }
            ERROR -> {
                Timber.tag(TAG).v("quoteItemsLaunch error: " + response.message)
                if (isFinishing) {return}
                // As with the cart list, the error text is set before the state so that the
                // handler can read it.
                binding.suggestionsListLayout.recyclerViewProducts.error =
                    (response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                binding.suggestionsListLayout.recyclerViewProducts.state = LIST_STATE.ERROR
            }
            else -> {}
        }
    }

    /**
     * Writes the cart count and final price to preferences and broadcasts them, then fills
     * shipping, totals and rows, and finally stores the cart's minimum amount and message for the
     * checkout check. For example, minAmount 12.9 gives "Recuerda que la compra mínima es de S/
     * <12.9 formatted> incluido IGV.". A null cart only re-reads the minimum from preferences.
     */
    @SuppressLint("SetTextI18n")
    private fun loadCart(cart: Cart?) {
        cart?.let {
            val quantity = cart.itemsCount
            PreferencesUtil.cartCount = quantity
            PreferencesUtil.cartTotal = cart.finalPrice.toFloat()
            broadcastUpdateCartCount()
            availability = cart.availability
            // Free shipping shows "GRATIS"; otherwise the amount is formatted with a "S/ " prefix.
            val shippingString = if (cart.freeShipping) "GRATIS" else "S/ ${ProductDetailHelper.convertMoneyString(cart.shippingAmount.toString())}"
            binding.shippingTV.text = shippingString
            loadInfoCart(cart.subtotal, cart.points, cart.itemsCount.toString())
            Timber.tag(TAG).v("shippingString: ${shippingString}")
            Timber.tag(TAG).v("freeShipping: ${cart.freeShipping}")
            Timber.tag(TAG).v("shippingAmount: ${cart.shippingAmount}")
            Timber.tag(TAG).v("minAmount: ${cart.minAmount}")
            loadCartItems(cart)
            minimumAmount = cart.minAmount
            minimumAmountMessage = cart.minAmountMessage
            minimumAmountDescription = "Recuerda que la compra mínima es de S/ ${ProductDetailHelper.convertMoneyString(minimumAmount.toString())} incluido IGV."
        } ?: run {
            minimumAmount = PreferencesUtil.minimunAmountAmount.toFloatOrNull() ?: 0f
            minimumAmountMessage =PreferencesUtil.minimunAmountErrorMessage
            minimumAmountDescription = "Recuerda que la compra mínima es de S/ ${ProductDetailHelper.convertMoneyString(minimumAmount.toString())} incluido IGV."
        }
        binding.minimumAmountTV.text = minimumAmountDescription
    }

    /**
     * The subtotal string fills both the subtotal and the total views, so the two always show the
     * same value.
     */
    @SuppressLint("SetTextI18n")
    private fun loadInfoCart(subtotal: String, points: Int, qtys: String) {
        binding.subTotalTV.text = "S/ ${ProductDetailHelper.convertMoneyString(subtotal)}"
        binding.pointsTV.text = "${points} Pts"
        binding.totalQtyItemTV.text = qtys
        binding.totalAmountCartTV.text = "S/ ${ProductDetailHelper.convertMoneyString(subtotal)}"
    }

    /**
     * Hides the divider of the last row by changing that ItemCartData in place (index 2 for 3
     * items). It switches between the empty and filled layouts, then sets dataSet and NORMAL so
     * that the state handler fills the section.
     */
    private fun loadCartItems(cart: Cart) {
        if (cart.items.isNotEmpty()) {
            cart.items[cart.items.size - 1].showDivider = false
            showCart()
        } else {
            showCart(false)
        }

        cart.items.forEach {
            Timber.tag("CartActivity").v("loadCartItems ${it.itemId} - ${it.name} ")
        }
        val cartProducts = cart.items.toList().toProductCartItem()
        cartProducts.addProductCartListener(removeListener, changeListener, customListener)
        binding.recyclerViewCartProduct.dataSet = cartProducts
        binding.recyclerViewCartProduct.state = LIST_STATE.NORMAL
        Timber.tag(TAG).v("state: ${binding.recyclerViewCartProduct.state.name} - list: ${cartProducts.size}")
    }

    /**
     * The buy bar is shown only when there are items, a cart is loaded and the store is not marked
     * closed; with no items, the empty-cart layout replaces everything.
     */
    private fun showCart(hasItems: Boolean = true) {
        if (hasItems) {
            binding.emptyCartLL.visibility = View.GONE
            binding.dataCartLL.visibility = View.VISIBLE
            cart?.let {
                binding.buyLL.visibility = if (!isStoreClosed) View.VISIBLE else View.GONE
            } ?: run { binding.buyLL.visibility = View.GONE }
        } else {
            binding.emptyCartLL.visibility = View.VISIBLE
            binding.dataCartLL.visibility = View.GONE
            binding.buyLL.visibility = View.GONE
        }
    }

    /**
     * Starts the removal coroutine; position and positionGroup arrive with the same value from
     * createDialogItemRemove.
     */
    override fun onQuoteRemoveItem(group: Group, item: ItemCartData, position: Int, positionGroup: Int, itemId: Int) {
        isLoadingRemove = true
        launch {
            removeItemLaunch(
                group,
                item,
                position,
                positionGroup,
                itemId
            )
        }
    }

    /**
     * On success, the stored count and total are adjusted locally, the line is dropped from
     * cart.items, and subtotal and points are estimated. The post-removal wait is then started and
     * the quote reloaded behind the global overlay, which gives the real values.
     */
    private suspend fun removeItemLaunch(
        group: Group,
        item: ItemCartData,
        position: Int,
        positionGroup: Int,
        itemId: Int,
    ) {
        Timber.tag("CartActivity").v("removeItemLaunch")
        onLoader(true)
        val response = viewModel.removeItem(itemId)
        when (response.status) {
            TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true, false, true)
            }
            SUCCESS -> {
                Timber.tag("CartActivity").v("removeItemLaunch success positionGroup: $positionGroup")
                SneakerHelper.success(binding.root, "Se ha eliminado de su carrito.")
                sendAnalyticsItemCart(item, position, true, item?.qty ?: 1)
                var quantity = PreferencesUtil.cartCount
                quantity -= 1
                // The count never goes below zero. For example, a stored count of 0 gives -1,
                // which is not saved.
                if (quantity >= 0) {PreferencesUtil.cartCount = quantity}
                val amount = item.price?.toFloatOrNull() ?: 0.0f
                PreferencesUtil.removeCartTotal(amount)
                broadcastUpdateCartCount()

                try {
                    // cart.items is changed in place, so the cart setter does not run. A
                    // non-mutable list or an index out of range throws, and the exception is only
                    // logged.
                    var itemDelete = (cart?.items as MutableList?)?.removeAt(positionGroup)
                    Timber.tag("CartActivity").v("itemDelete itemDelete: ${itemDelete?.name} - ${itemDelete?.itemId}")
                }catch (e:Exception){
                    Timber.tag("CartActivity").v("itemDelete itemDelete exception: ${e.message}")
                }

                try {
                    // update subtotal and points locally until the cart is reloaded
                    val oldPrice = item.price.toString().toDoubleOrNull() ?: 0.0
                    val oldTotalSubtotal: Double = cart?.subtotal.toString().toDoubleOrNull() ?: 0.0
                    val oldTotalPoint: Int = cart?.points?: 0
                    // Points are scaled by the whole-number ratio of points to subtotal. For
                    // example, points 50 and subtotal 25.90 give 50 / 25 = 2; removing a 10.00
                    // item gives subtotal 15.9 and 15 * 2 = 30 points. A subtotal below 1
                    // truncates to 0, so the division throws and the catch logs it.
                    if(oldPrice > 0.0 && oldTotalSubtotal > 0 && oldTotalPoint > 0){
                        val oldTotalSubtotalLocal = oldTotalSubtotal.toInt()
                        val multiplier: Int = oldTotalPoint / oldTotalSubtotalLocal
                        Timber.tag(TAG).v("multiplier 1: ${oldTotalPoint / oldTotalSubtotalLocal}")
                        Timber.tag(TAG).v("multiplier: ${multiplier}")
                        if(multiplier>=1){
                            val newSubtotal = oldTotalSubtotal - oldPrice
                            val newSubtotalLocal: Int = newSubtotal.toInt()
                            Timber.tag(TAG).v("multiplier : ${multiplier}")
                            val newPoints: Int = newSubtotalLocal*multiplier
                            Timber.tag(TAG).v("newSubtotal : ${newSubtotal}")
                            cart?.subtotal = "${newSubtotal}"
                            cart?.points = newPoints
                            loadInfoCart(newSubtotal.toString(), newPoints, cart?.itemsCount.toString())
                        }
                    }
                }catch (e:Exception){
                    Timber.tag("CartActivity").v("removeItemLaunch exception: " + e.message)
                }

                isUpdatingAfterRemove = true
                showBannerWhenLoad = false
                isLoadingRemove = false
                callQuoteItems(true, TypeCartLoading.GLOBAL)
            }
            // Re-renders from the current cart so that the list matches the last known state, then
            // shows the server message.
            ERROR -> {
                Timber.tag("CartActivity").v("removeItemLaunch error")
                Timber.tag(TAG).v("product " + "removeItemLaunch error: " + response.message)
                if (isFinishing) {
                    return
                }
                onLoader(false)
                isLoadingRemove = false
                loadCart(cart)
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {}
        }
    }

    /**
     * The unit price is normalized through convertMoneyString and parsed, falling back to 0.0, and
     * the total is unit * qty. For example, price "8.90" with qty 2 logs 8.9 and 17.8; isRemoving
     * picks the remove event instead of the add event.
     */
    private fun sendAnalyticsItemCart(item: ItemCartData, position: Int, isRemoving: Boolean, qty: Int = 1) {
        val bundle = Bundle()
        val priceDefault = item.price?.let { ProductDetailHelper.convertMoneyString(it) } ?: "0.00"
        Timber.tag("ProductDetail").v("onSuccessCartProductAdd after qty: $qty - item.qty: ${item.qty}")
        val currency = priceDefault.toDoubleOrNull() ?: 0.0
        val totalAmount = currency * qty
        if (!isRemoving) {
            AnalyticsHelper.logAddToCart(firebaseAnalytics, item, qty, currency, totalAmount, position, "+", PreferencesUtil.currentStoreName)
        } else {
            AnalyticsHelper.logRemoveFromCart(firebaseAnalytics, item, qty, currency, totalAmount, position, "-", PreferencesUtil.currentStoreName)
        }
    }

    override fun onUpdateItems(item: ItemCartData, position: Int, qty: Int, isAdding: Boolean) {
        launch { updateItemLaunch(item, position, qty, isAdding) }
    }

    /**
     * The list is not changed locally. On success the analytics event is sent and the quote
     * reloaded behind the global overlay; on error the overlay is hidden and the message shown,
     * leaving the rows as they were.
     */
    private suspend fun updateItemLaunch(item: ItemCartData, position: Int, qty: Int, isAdding: Boolean) {
        onLoader(true)
        val response = viewModel.updateItem(item.itemId, qty)
        Timber.tag("product_p").v(response.status.toString())
        when (response.status) {
            TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true, false, true)
            }
            SUCCESS -> {
                currentLoader = true
                sendAnalyticsItemCart(item, position, !isAdding)
                callQuoteItems(true, TypeCartLoading.GLOBAL)
            }
            ERROR -> {
                Timber.tag("product").v("removeItemLaunch error: " + response.message)
                if (isFinishing) {return}
                onLoader(false)
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {}
        }
    }

    private fun onConfigStatusStore() {
        PreferencesUtil.currentStoreCode
    }

    /**
     * Maps the stored shipping code to the store-status type: "storepickup_storepickup" becomes
     * "pickup", "storeorder_storeorder" becomes "storeorder", and anything else becomes
     * "delivery".
     */
    override fun onStatusStore() {
        val storeCode = PreferencesUtil.currentStoreCode
        var shippingType = "delivery"
        shippingType = if ("storepickup_storepickup" == PreferencesUtil.customerShippingMethodCode) "pickup"
        else if ("storeorder_storeorder" == PreferencesUtil.customerShippingMethodCode) "storeorder"
        else "delivery"
        launch { statusStoreLaunch(storeCode, shippingType) }
    }

    /**
     * Last check before checkout: only a SUCCESS status from the store moves on to goToCheckout.
     */
    private suspend fun statusStoreLaunch(storeCode: String, shippingType: String) {
        onLoader(true)
        val response = viewModel.statusStore(storeCode, shippingType)
        when (response.status) {
            TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true, false, true)
            }
            SUCCESS -> {
                Timber.tag("product").v("statusStoreLaunch success")
                onLoader(false)
                goToCheckout()
            }
            ERROR -> {
                Timber.tag("product").v("statusStoreLaunch error: " + response.message)
                if (isFinishing) {return}
                onLoader(false)
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {}
        }
    }

    /**
     * Pickup sends the current store id and every other method sends the current address id, both
     * as strings.
     */
    override fun onSetShippingRate() {
        val code: String = PreferencesUtil.customerShippingMethodCode
        val addressId = if ("storepickup_storepickup" == code) PreferencesUtil.currentStoreId else PreferencesUtil.currentAddressId
        launch { setShippingRate(addressId.toString(), code) }
    }

    /**
     * On success the buy bar is allowed again and the quote refetched, with the shimmer only when
     * no cart is loaded.
     */
    private suspend fun setShippingRate(id: String, codeShipping: String) {
        onLoader(true)
        val response = viewModel.setShippingRate(id, codeShipping)
        when (response.status) {
            TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true, false, true)
            }
            SUCCESS -> {
                Timber.tag("product").v("setShippingRate success")
                isStoreClosed = false
                onLoader(false)
                callQuoteItems(cart == null)
            }
            ERROR -> {
                Timber.tag("product").v("setShippingRate error: " + response.message)
                if (isFinishing) {return}
                onLoader(false)
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {}
        }
    }

    private fun onSuccessConfigStatusStore() {
        cart?.let {
            if(it.items != null && it.items!!.isNotEmpty()){
                val minimunAmount = PreferencesUtil.minimunAmountAmount.toDoubleOrNull() ?: 0.0
                val subtotal = it.subtotal?.toDoubleOrNull() ?: 0.0
                if (minimunAmount <= subtotal) {
                    val cartJson = Gson().toJson(cart)
                    val intent = Intent(this, CheckoutActivity::class.java)
                    intent.putExtra("cart", cartJson)
                    startActivity(intent)
                } else {
                    onError(PreferencesUtil.minimunAmountErrorMessage)
                }
                return
            }
        }
        onError("Debe agregar productos al carrito")
    }

    private fun onSuccessShippingMehod() { }

    /**
     * The minimum counts as met when it equals the final price. For example, 12.9 <= 12.9 passes
     * and 12.9 <= 12.8 fails.
     */
    private fun checkMinimunAmount(cart: Cart): Boolean {
        return minimumAmount <= cart.finalPrice
    }

    /**
     * Does nothing when no cart is loaded. The cart goes to checkout as a Serializable extra, and
     * the result is read back in onActivityResult.
     */
    private fun goToCheckout() {
        cart?.let {
            val intent = Intent(this, CheckoutActivity::class.java)
            intent.putExtra("cart", it as Serializable)
            startActivityForResult(intent, REQUEST_CODE_CHECKOUT)
        }
    }

    /**
     * Only checkout results are read, and resultCode is not checked. A Cart returned under "cart"
     * is assigned through the setter, which re-renders the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.tag(TAG).v("onActivityResult requestCode: %s", requestCode)
        if (requestCode == REQUEST_CODE_CHECKOUT && data != null) {
            Timber.tag(TAG).v("onActivityResult data not null")
            val cartSuccess = data.extras?.getSerializable("cart") as? Cart
            if (cartSuccess != null) {
                Timber.tag(TAG).v("onActivityResult cart != null")
                cart = cartSuccess
            }
        }
    }

    override fun onCartCustomerAddresses() {
        PreferencesUtil.cartId
        PreferencesUtil.currentAddressId
        val params = ArrayList<Any>()
    }

    private fun onSuccessCartCustomerAddresses() {
        Timber.tag("CART").v("onNetworkError")
        isStoreClosed = false
        onCartShippingMethod()
    }

    override fun onCartShippingMethod() {
        Timber.tag("CART").v("onCartShippingMethod")
        PreferencesUtil.cartId
        PreferencesUtil.customerShippingMethodCode == "storepickup_storepickup"
    }

    /**
     * Logs a view-error event with this activity's simple class name, then shows the message in an
     * error dialog.
     */
    override fun onError(error: String) {
        val screen = this.javaClass.simpleName
        AnalyticsHelper.logEventViewError(firebaseAnalytics, screen, message = error)
        Timber.tag("CART").v("onError: $error")
        createDialogInformation(error, GenericDialog.Type.ERROR)
    }

    /**
     * Shows or hides the full-screen loading overlay. Callers pair true with false on every path
     * except the token-expiry redirects.
     */
    override fun onLoader(showLoader: Boolean) {
        Timber.tag("WELCOME").v("onLoader: $showLoader")
        binding.loadingRL.visibility = if (showLoader) View.VISIBLE else View.GONE
    }

    /**
     * Tells other screens to re-read the cart count and total that were just saved in preferences.
     */
    private fun broadcastUpdateCartCount() {
        val intent = Intent("ACTION_UPDATE_CART_COUNT")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun broadcastLaunchSearchProduct() {
        val intent = Intent("ACTION_LAUNCH_SEARCH_PRODUCT")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
    /**
     * Adds one unit of a suggested product with no sub-items, using its own type and category.
     */
    private fun addSimple(product: ProductEntity) {
        val productId = product.entityId
        Timber.tag(TAG).v("addSimple: productId: $productId")
        onQuoteAddItem(product, productId, 1, product.typeId.toString(),listOf(), product.categoryId)
    }

    override fun onQuoteAddItem(product: ProductEntity, productId: Int, qty: Int, productType: String, subItems: List<HashMap<String, Any>>, categoryId: Int?) {
        launch { addItem(product, productId, qty, productType, subItems, categoryId) }
    }

    /**
     * On success response.data is treated as the category name ("-" when null) for analytics; the
     * overlay is hidden before the success handling runs.
     */
    private suspend fun addItem(product: ProductEntity, productId: Int, qty: Int, productType: String, subItems: List<HashMap<String, Any>> = emptyList(), categoryId: Int? = null) {
        onLoader(true)
        val response = viewModel.addItem(0, productId, qty, productType, subItems, categoryId)
        when (response.status) {
            TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true, false, true)
            }
            SUCCESS -> {
                onLoader(false)
                val categoryName = response.data ?: "-"
                Timber.tag("ProductDetail").v("onSuccessCartProductAdd before categoryName: $categoryName")
                onSuccessCartProductAdd(product, qty, categoryName)
            }
            ERROR -> {
                if (isFinishing) {return}
                onLoader(false)
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {}
        }
    }

    /**
     * Logs add-to-cart to Firebase and to the app-events logger, increments the stored count and
     * total by the parsed price, and switches to the filled-cart layout on the main thread. It
     * then reloads the quote; currentLoader is set so that a SHIMMER reload also hides the
     * overlay.
     */
    private fun onSuccessCartProductAdd(product: ProductEntity, qty: Int, categoryName: String) {
        Timber.tag("ProductDetail").v("onSuccessCartProductAdd")
        val priceDefault = product.originalPrice?.let { ProductDetailHelper.convertMoneyString(it)} ?: "0.00"
        val currency = priceDefault.toDoubleOrNull() ?: 0.0
        try {
            Timber.tag("ProductDetail").v("onSuccessCartProductAdd inside try")
            AnalyticsHelper.logAddToCart(firebaseAnalytics, product, qty, categoryName, currency, "AGREGAR", "cart", PreferencesUtil.currentStoreName)
            Timber.tag("ProductDetail").v("onSuccessCartProductAdd after send log")
        } catch (ex: Exception) {
            Timber.tag("ProductDetail").v("onSuccessCartProductAdd error: " + ex.message)
        }
        val bundle = Bundle()
        bundle.putString("fb_content", product.name ?: "-")
        bundle.putString("fb_content_id", product.entityId.toString())
        bundle.putString("fb_content_type", "PRODUCT")
        bundle.putString("fb_currency", "PEN")
        loggerFacebook.logEvent("fb_mobile_add_to_cart", currency, bundle)

        PreferencesUtil.addCartCount()
        PreferencesUtil.addCartTotal(currency.toFloat())
        broadcastUpdateCartCount()
        SneakerHelper.success(this, "Producto agregado")
        currentLoader = true
        Coroutines.main {
            binding.emptyCartLL.visibility = View.GONE
            binding.dataCartLL.visibility = View.VISIBLE
        }

        onQuoteItems(true)
    }


    /**
     * Request code shared by goToCheckout and onActivityResult to recognize the checkout result.
     */
    companion object {
        const val REQUEST_CODE_CHECKOUT = 13
    }

    /**
     * Undoes registerReceivers so that the local broadcast receivers do not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceivers()
    }
}
