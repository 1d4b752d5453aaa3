/*
 * Runs the checkout screen: it shows the chosen shipping method and address, the billing document
 * inputs, coupons and cart totals, and it checks the billing data before going on to payment or
 * placing the order. setParams reads the shipping choice from PreferencesUtil and wires the views.
 * It runs again whenever the store-code broadcast arrives, so the paramsBound flag lets the
 * document-number watcher, the observers and the two action buttons be attached only on the first
 * run. Cart changes from CheckoutViewModel become the activity result, and back navigation is
 * blocked while isUpdatingAfterRemove is true.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import android.app.Activity.RESULT_OK
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.interfaces.ICheckout
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.register.view.adapter.DocumentTypeAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.PlaceHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.utils.InvoiceType
import com.sybebex.projects.bembos.ui.viewmodel.CheckoutViewModel

import java.util.Locale

import org.kodein.di.KodeinAware

import timber.log.Timber

class CheckoutActivity : BaseActivity(), KodeinAware, RadioGroup.OnCheckedChangeListener, ICheckout {

    /**
     * Must be assigned before setParams or onBackPressed run, or Kotlin throws
     * UninitializedPropertyAccessException on first access.
     */
    private lateinit var viewModel: CheckoutViewModel

    private val TAG = CheckoutActivity::class.java.simpleName

    /**
     * Replaced by a new DocumentTypeAdapter on every setParams run. Both validators read
     * itemSelected from whichever adapter is current, and a null adapter counts as no selection.
     */
    private var expandableAdapter: DocumentTypeAdapter? = null

    /**
     * A null value falls into the non-Factura branches of both validators, and the payment path
     * then sends invoice type 1.
     */
    private var invoiceType: InvoiceType? = null
    /**
     * Holds the shipping code read in setParams, which picks the address text and icon branch
     * there.
     */
    private var shippingMethod: String? = null

    /**
     * While true, onBackPressed only shows a notice and swallows the back press, so no result is
     * set.
     */
    private var isUpdatingAfterRemove: Boolean = false

    /**
     * Only ever set to true here, by a back press that was blocked during the cart update.
     */
    private var showBannerWhenLoad: Boolean = false

    /**
     * False until the first setParams run passes its guard. After that, repeat runs skip the
     * document watcher and everything below the guard, so listeners and observers are not added
     * twice.
     */
    private var paramsBound: Boolean = false

    /**
     * Closes the screen when any local broadcast with action ACTION_FINISH_CHECKOUT_ACTIVITY
     * arrives.
     */
    private var receiverFinish: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    /**
     * Reruns setParams so the address, store and shipping texts are read again from
     * PreferencesUtil. With paramsBound already true, only the part above the guard runs.
     */
    private val receiverUpdateStoreCode: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            setParams()
        }
    }

    /**
     * Leaves the loyalty label unchanged when getLoyalty returns null for the stored customer
     * group.
     */
    private suspend fun loadLoyaltyLaunch() {
        viewModel.getLoyalty(PreferencesUtil.customerGroupId)?.let {
            binding.contentCheckout.loyaltyNameTV.text = it.name
        }
    }

    /**
     * Both receivers go through LocalBroadcastManager, so only broadcasts sent through that
     * in-process manager with the matching action reach them.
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

    /**
     * Pairs with registerReceivers; each receiver is removed from every filter it was registered
     * with.
     */
    private fun unregisterReceivers() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverFinish)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverUpdateStoreCode)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.root)
        binding.toolbar.txtToolbar.text = resources.getString(R.string.title_activity_checkout)
        val actionBar: ActionBar? = supportActionBar
        // Shows the Up arrow, which onOptionsItemSelected routes to onBackPressed.
        actionBar?.apply {
            // Enable the Up button
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow takes the same path as the system back button, including the block during
        // cart updates and the cart result.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        Log.v(TAG, "on back pressed")
        // Leaving while the cart is still updating after a removal would return a stale cart, so
        // the press is ignored until the flag clears.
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
        // Replaces any result the cart observer set earlier with the initial cart. Its coupons_ngr
        // is overwritten with the codes of the current coupon list, or an empty list when there is
        // none. If initialCart or its value is null, the earlier result is kept.
        viewModel.initialCart?.let {
            it.value?.let {
                Log.v(TAG, "onActivityResult cart != null")
                val intent = Intent()
                it.coupons_ngr = viewModel.coupons?.value?.map { it.coupon } ?: emptyList()
                intent.putExtra("cart", it)
                setResult(RESULT_OK, intent)
            }
        }
        super.onBackPressed()
    }

    /**
     * Everything above the paramsBound guard runs on every call, and everything below it runs
     * once.
     */
    private fun setParams() {

        setPaymentMethod()

        setupClickableTextView()

        shippingMethod = PreferencesUtil.customerShippingMethodCode

        var shippingMethodName = PreferencesUtil.customerShippingMethodName
        // HOME icon is the fallback, so an unknown shipping code keeps it and shows a blank
        // address.
        var drawable = PlaceHelper.Types.HOME.ICON

        // For storeorder_storeorder with method name "Delivery" and type name "Express", the label
        // becomes "DELIVERY - EXPRESS" after uppercasing below.
        when (shippingMethod) {

            "storepickup_storepickup" -> {
                binding.contentCheckout.addressTV.text =
                    "${PreferencesUtil.currentStoreName}\n${PreferencesUtil.currentStoreAddress}"
                drawable = R.drawable.ic_marker_store
            }

            "tablerate_bestway" -> {
                binding.contentCheckout.addressTV.text = PreferencesUtil.currentAddressStreet

                // When currentAddressPlace is 3, the icon is looked up for "Casa" instead of the
                // stored address type.
                drawable = if (PreferencesUtil.currentAddressPlace == 3)
                    PlaceHelper.getIconResource("Casa")
                else
                    PlaceHelper.getIconResource(PreferencesUtil.currentAddressType)

            }

            "storeorder_storeorder" -> {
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
        // Uppercasing uses the device default locale, so the result can differ by locale.
        binding.contentCheckout.methodShippingNameTV.text =
            shippingMethodName.uppercase(Locale.getDefault())


        val adapter = DocumentTypeAdapter(this, true)
        expandableAdapter = adapter

        binding.contentCheckout.methodTypeDocument.setAdapter(adapter)

        // A null index is passed to getItemOrNull as -1. When no item is found, the input filter
        // gets a null id and the billing type text is cleared.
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
            // Uses the documentNumber property, while the text watcher below passes the freshly
            // typed text.
            toggleBoletaWithDNIView(documentType, documentNumber, invoiceType)
        }

        // Added only on the first run, because TextWatchers stack while setOnClickListener
        // replaces. It mirrors the typed number into the billing field and updates the
        // Boleta-with-DNI view.
        if (!paramsBound) binding.contentCheckout.regNumDocument.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val numberDocument = s?.toString() ?: ""
                binding.contentCheckout.numberDocumentBilling.setText(numberDocument)
                toggleBoletaWithDNIView(documentType, numberDocument, invoiceType)
            }
        })

        loadUserData()
        loadLoyalty()

        Log.v("COUPON", "cupon:${viewModel.cart?.value?.couponCode}")

        // These click listeners are reset on every run; setting them again replaces the old ones.
        with(binding.contentCheckout) {

            // Toggles the summary list between VISIBLE and GONE.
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

        if (paramsBound) return
        paramsBound = true

        // The saved query is restored before the watcher is attached, so the restore does not send
        // an OnCouponQueryChange event.
        binding.contentCheckout.txtCouponCode.setText(viewModel.query.value?.toString())
        binding.contentCheckout.txtCouponCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit sends the whole current text to the view model. A null sequence is
                // sent as an empty string.
                viewModel.onEvent(
                    CheckoutScreenEvent.OnCouponQueryChange(
                        s?.toString() ?: ""
                    )
                )
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.contentCheckout.btnApplyCoupon.setOnClickListener {
            viewModel.onEvent(CheckoutScreenEvent.OnAddCouponClick)
        }

        viewModel.coupons.observe(this) {
            // isNotEmpty() != true covers both a null and an empty list. INVISIBLE hides the list
            // but keeps its space, and the list is submitted either way.
            if (viewModel.coupons.value?.isNotEmpty() != true) {
                binding.contentCheckout.recyclerCoupons.visibility = View.INVISIBLE
            } else {
                binding.contentCheckout.recyclerCoupons.visibility = View.VISIBLE
            }
            couponAdapter.submitList(it)
        }

        viewModel.isLoading.observe(this) {
            if (it) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }

        viewModel.stateListItems.observe(this) {
            // The error case shows the alert icon, a message and a retry button that sends
            // OnTryAgainClick. States other than ERROR and EMPTY leave these views as they are.
            if (it == StateRecyclerView.LIST_STATE.ERROR) {
                binding.contentCheckout.recyclerCoupons.visibility = View.VISIBLE
                binding.contentCheckout.messageContainerCoupon.visibility = View.VISIBLE
                binding.contentCheckout.ivIconCounponState.setImageResource(R.drawable.ic_icon_alert)
                binding.contentCheckout.tvMessageCouponContainer.text = "No se ha cargado ningún cupón"
                binding.contentCheckout.btnTryAgain.visibility = View.VISIBLE
                binding.contentCheckout.btnTryAgain.setOnClickListener {
                    viewModel.onEvent(CheckoutScreenEvent.OnTryAgainClick)
                }
            }
            if (it == StateRecyclerView.LIST_STATE.EMPTY) {
                binding.contentCheckout.recyclerCoupons.visibility = View.INVISIBLE
            }
        }

        viewModel.cart.observe(this) {
            Timber.tag("Checkout").d("Cart changes: %s", it)
            binding.contentCheckout.loyaltyNameTV.isSelected = true
            binding.contentCheckout.totalTV.isSelected = true

            // A null cart closes the screen at once, before any result or totals are set.
            if (it == null) {
                finish()
                return@observe
            }

            // Each cart change updates the result under Constants.CART_QUERY, unlike the "cart"
            // key onBackPressed uses, so the caller gets the latest cart even without a back
            // press.
            val valueBack = Intent()
            valueBack.putExtra(Constants.CART_QUERY, it)
            setResult(RESULT_OK, valueBack)

            binding.contentCheckout.subtotalTV.text = it.getSubtotalAsCurrency()
            binding.contentCheckout.taxesTV.text = it.getTaxAsCurrency()
            binding.contentCheckout.total.text = it.getTotalAsCurrency()

            Log.v("COUPON_APPLIED", "cupon observe:${it.couponCode}")
        }

        viewModel.errorCoupon.observe(this) {
            // Only code 200 is handled. A non-empty messageError shows the alert icon with the
            // text, an empty one hides the container, and any other code changes nothing.
            if (it.code == 200) {
                if (it.data.messageError.isNotEmpty()) {
                    binding.contentCheckout.messageContainerCoupon.visibility = View.VISIBLE
                    binding.contentCheckout.ivIconCounponState.visibility = View.VISIBLE
                    binding.contentCheckout.ivIconCounponState.setImageResource(R.drawable.ic_icon_alert)
                    binding.contentCheckout.tvMessageCouponContainer.text = it.data.messageError
                } else {
                    binding.contentCheckout.messageContainerCoupon.visibility = View.GONE
                }
            }
        }

        viewModel.checkoutData.observe(this) {
            Log.v("SHOW_ERROR_IN_COUPON", "message:${it.response}")
            // Shows the checkout error text in the coupon message container but hides the alert
            // icon, unlike the coupon error path.
            if (it.response.errorMessage.isNotEmpty()) {
                binding.contentCheckout.messageContainerCoupon.visibility = View.VISIBLE
                binding.contentCheckout.ivIconCounponState.visibility = View.GONE
                binding.contentCheckout.tvMessageCouponContainer.text = it.response.errorMessage
            } else {
                binding.contentCheckout.messageContainerCoupon.visibility = View.GONE
            }
        }

        // Collection starts once the activity is at least CREATED and is cancelled with
        // lifecycleScope when the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            viewModel.uiEvent.collect(UiEventCollector(this@CheckoutActivity))
        }

        // Non-Factura, including a null invoiceType, needs a selected type and a number. Type id 1
        // needs at least 8 characters, id 6 at least 11, and other ids have no length check.
        // Factura with documentType 6 needs 11 characters; any other documentType needs a first
        // adapter item and 8 characters. For example, a 10-character number with documentType 6
        // under Factura fails the 11-character minimum.
        binding.contentCheckout.paymentMethodMCV.setOnClickListener {
            // Every check runs before the single return, so the missing-type toast and the field
            // error can both appear on one tap.
            var errorFound = false

            if (invoiceType != InvoiceType.Factura) {
                if (expandableAdapter?.itemSelected == null) {
                    Toast.makeText(this, "Debes de seleccionar el tipo de cliente.", Toast.LENGTH_SHORT)
                        .show()
                    errorFound = true
                }
                if (documentNumber.isEmpty()) {
                    binding.contentCheckout.regNumDocument.error = "El campo es requerido"
                    binding.contentCheckout.regNumDocument.requestFocus()
                    errorFound = true
                } else if (invoiceType != InvoiceType.Factura && expandableAdapter?.itemSelected?.id == 1) {
                    if (binding.contentCheckout.regNumDocument.text?.length!! < 8) {
                        binding.contentCheckout.regNumDocument.error = "El mínimo de caracteres es 8."
                        binding.contentCheckout.regNumDocument.requestFocus()
                        errorFound = true
                    }
                } else if (invoiceType != InvoiceType.Factura && expandableAdapter?.itemSelected?.id == 6) {
                    if (binding.contentCheckout.regNumDocument.text?.length!! < 11) {
                        binding.contentCheckout.regNumDocument.error = "El mínimo de caracteres es 11."
                        binding.contentCheckout.regNumDocument.requestFocus()
                        errorFound = true
                    }
                }
            } else {
                if (expandableAdapter?.itemSelected == null) {
                    Toast.makeText(this, "Debes de seleccionar el tipo de cliente.", Toast.LENGTH_SHORT)
                        .show()
                    errorFound = true
                }
                if (documentNumber.isEmpty()) {
                    binding.contentCheckout.regNumDocument.error = "El campo es requerido"
                    binding.contentCheckout.regNumDocument.requestFocus()
                    errorFound = true
                } else if (invoiceType == InvoiceType.Factura && documentType == 6) {
                    if (binding.contentCheckout.regNumDocument.text?.length!! < 11) {
                        binding.contentCheckout.regNumDocument.error = "El mínimo de caracteres es 11."
                        binding.contentCheckout.regNumDocument.requestFocus()
                        errorFound = true
                    }
                } else if (invoiceType == InvoiceType.Factura && documentType != 6) {
                    if (expandableAdapter?.getItemOrNull(0)?.id == null) {
                        Toast.makeText(
                            this,
                            "Debes de seleccionar el tipo de cliente.",
                            Toast.LENGTH_SHORT
                        ).show()
                        errorFound = true
                    }
                    if (binding.contentCheckout.regNumDocument.text?.length!! < 8) {
                        binding.contentCheckout.regNumDocument.error = "El mínimo de caracteres es 8."
                        binding.contentCheckout.regNumDocument.requestFocus()
                        errorFound = true
                    }
                }
            }
            if (errorFound) {
                return@setOnClickListener
            }
            // Validation has passed at this point; the current cart goes to SegmentUtil before the
            // payment intent is built.
            SegmentUtil.addToPayment(this, viewModel.cart.value)
            val intent = InternalIntents.getPaymentIntent(this)

            // When currentCheckoutData is null, the payment screen starts without billing data.
            // When it is present, billing fields are copied in and a null invoiceType is sent as
            // 1.
            if (currentCheckoutData != null) {
                currentCheckoutData!!.citizenIdC = binding.contentCheckout.regNumDocument.text.toString()
                currentCheckoutData!!.citizenIdT = viewModel.documentType.toString()
                currentCheckoutData!!.letter =
                    binding.contentCheckout.emailAddressBilling.text.toString()
                currentCheckoutData!!.invoiceType = invoiceType?.id ?: 1
                PreferencesUtil.customerCitizenIdT = viewModel.documentType.toString()

                // The coupon code is attached only when the cart's coupon field is non-blank after
                // trimming.
                if (viewModel.cart.value!!.coupon.trim().isNotEmpty()) {
                    currentCheckoutData!!.coupon = viewModel.cart.value!!.couponCode
                }

                intent.putExtra(Constants.CHECKOUT_DATA, currentCheckoutData)
            }
            // The payment screen's result comes back under the RC_PAYMENT request code.
            startActivityForResult(intent, RC_PAYMENT)
        }

        // Same checks as the payment button, except in the non-Factura branch: any type id other
        // than 1, including none selected, needs at least 11 characters.
        binding.contentCheckout.makeOrderMCV.setOnClickListener {
            var errorFound = false

            if (invoiceType != InvoiceType.Factura) {
                if (expandableAdapter?.itemSelected == null) {
                    Toast.makeText(this, "Debes de seleccionar el tipo de cliente.", Toast.LENGTH_SHORT)
                        .show()
                    errorFound = true
                }
                if (documentNumber.isEmpty()) {
                    binding.contentCheckout.regNumDocument.error = "El campo es requerido"
                    binding.contentCheckout.regNumDocument.requestFocus()
                    errorFound = true
                } else if (invoiceType != InvoiceType.Factura && expandableAdapter?.itemSelected?.id == 1) {
                    if (binding.contentCheckout.regNumDocument.text?.length!! < 8) {
                        binding.contentCheckout.regNumDocument.error = "El mínimo de caracteres es 8."
                        binding.contentCheckout.regNumDocument.requestFocus()
                        errorFound = true
                    }
                } else {
                    if (binding.contentCheckout.regNumDocument.text?.length!! < 11) {
                        binding.contentCheckout.regNumDocument.error = "El mínimo de caracteres es 11."
                        binding.contentCheckout.regNumDocument.requestFocus()
                        errorFound = true
                    }
                }
            } else {
                if (expandableAdapter?.itemSelected == null) {
                    Toast.makeText(this, "Debes de seleccionar el tipo de cliente.", Toast.LENGTH_SHORT)
                        .show()
                    errorFound = true
                }
                if (documentNumber.isEmpty()) {
                    binding.contentCheckout.regNumDocument.error = "El campo es requerido"
                    binding.contentCheckout.regNumDocument.requestFocus()
                    errorFound = true
                } else if (invoiceType == InvoiceType.Factura && documentType == 6) {
                    if (binding.contentCheckout.regNumDocument.text?.length!! < 11) {
                        binding.contentCheckout.regNumDocument.error = "El mínimo de caracteres es 11."
                        binding.contentCheckout.regNumDocument.requestFocus()
                        errorFound = true
                    }
                } else if (invoiceType == InvoiceType.Factura && documentType != 6) {
                    if (expandableAdapter?.getItemOrNull(0)?.id == null) {
                        Toast.makeText(
                            this,
                            "Debes de seleccionar el tipo de cliente.",
                            Toast.LENGTH_SHORT
                        ).show()
                        errorFound = true
                    }
                    if (binding.contentCheckout.regNumDocument.text?.length!! < 8) {
                        binding.contentCheckout.regNumDocument.error = "El mínimo de caracteres es 8."
                        binding.contentCheckout.regNumDocument.requestFocus()
                        errorFound = true
                    }
                }
            }

            if (errorFound) {
                return@setOnClickListener
            }

            // The billing fields are written to the shared checkout data before OnClickMakeOrder
            // is sent, so the order event sees the validated values.
            with(currentCheckoutData!!) {
                citizenIdC = binding.contentCheckout.regNumDocument.text.toString()
                citizenIdT = viewModel.documentType.toString()
                letter = binding.contentCheckout.emailAddressBilling.text.toString()
                invoiceType = this@CheckoutActivity.invoiceType!!.id
                PreferencesUtil.customerCitizenIdT = viewModel.documentType.toString()
            }
            viewModel.onEvent(CheckoutScreenEvent.OnClickMakeOrder)
        }

    }
}
