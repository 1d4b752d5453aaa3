/*
 * Shows the user's saved payment cards and lets them pick one, set a default, delete one or add a
 * new one, in one of three modes read from the arguments: account (basic), embedded checkout, or
 * retry after a failed transaction. Cards arrive from the view model's stored LiveData through a
 * single observer, which renders them and starts one server fetch on its first emission. Adding a
 * card runs a chain of coroutines: security token, then pin hash, then the VisaNet form, then
 * onActivityResult, then a card lookup, then an optional server save. Flags set once in setParams
 * decide whether loading, errors and success banners appear in this fragment or go to the host's
 * callback. Because the flags must be set before the first card list is rendered, onCreate must
 * read the type, and setParams must run before creditCardsUI.
 */
package com.sybebex.projects.bembos.ui.presentation.credit_card.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.CreditCardEntity
import com.sybebex.projects.bembos.data.models.NiubizTokenizationResponse
import com.sybebex.projects.bembos.data.models.TokenizationCard
import com.sybebex.projects.bembos.data.repository.OrderAuthenticatePaymentParams
import com.sybebex.projects.bembos.databinding.FragmentCreditCardBinding
import com.sybebex.projects.bembos.ui.factory.CreditCardViewModelFactory
import com.sybebex.projects.bembos.ui.presentation.checkout.view.activities.visaNetStyle
import com.sybebex.projects.bembos.ui.presentation.checkout.view.fragments.TransactionVisaDialog
import com.sybebex.projects.bembos.ui.presentation.credit_card.model.CreditCardDataItem
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.NotificationHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.PaymentMethodHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.roundTo
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.NewGenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.CreditCardViewModel

import java.util.Locale

import kotlinx.coroutines.Job
import lib.visanet.com.pe.visanetlib.VisaNet
import lib.visanet.com.pe.visanetlib.data.custom.Channel

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * KodeinAware so that the view model factory can be resolved from the nearest Kodein container of
 * the host.
 */
class CreditCardFragment : BaseFragment(R.layout.fragment_credit_card), KodeinAware {

    override val kodein by closestKodein()
    /**
     * Resolved lazily, so it is first touched in onViewCreated, once the fragment is attached and
     * closestKodein can find a container.
     */
    private val factory: CreditCardViewModelFactory by instance()
    private val binding by viewBinding(FragmentCreditCardBinding::bind)
    /**
     * Set only through newInstance. Loading, error and banner notifications reach it only in modes
     * whose propagate flags are on, and every call goes through ?., so after dispose() they are
     * silently dropped.
     */
    private var callback: CreditCardCallack? = null
    private var updateLoadingHandler: ((isLoading: Boolean) -> Unit)? = null
    /**
     * The dialogs are kept so that an open one can be dismissed before a new one of the same kind
     * is created, which keeps at most one of each on screen.
     */
    private var dialogRemove: NewGenericDialog? = null
    private var dialogNewInformation: NewGenericDialog? = null
    private var dialogTransactionSuccessVisa: TransactionVisaDialog? = null
    /**
     * Becomes true only when authenticatePaymentLaunch succeeds; checkAfterPayment finishes the
     * activity only while it is true.
     */
    private var isVisaPaymentSuccess = false
    /**
     * Each launcher overwrites this field, so it only ever refers to the most recently started
     * coroutine, not to all running ones.
     */
    private var job: Job? = null
    /**
     * Assigned in onViewCreated; any coroutine or listener that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CreditCardViewModel
    /**
     * Runs on every emission of the stored card list. It renders the list, records whether it is
     * empty, and on the first emission only starts a server fetch, showing the loader only if the
     * local list was empty. Example: a first emission of 0 cards calls onCreditCardList(true).
     */
    private val observer = Observer<List<CreditCardEntity>> {
        Log.v("creditCard", "observer: count: ${it.size}")
        loadData(it)
        isEmpty = it.isEmpty()
        // Later emissions, including the empty list that creditCardListLaunch pushes in by hand,
        // skip the fetch, so the server is queried once per fragment instance.
        if (isFirstTime) {
            Log.v("wishlist", "isFirstTime")
            isFirstTime = false
            onCreditCardList(it.isEmpty())
        }
    }
    /**
     * Defaults to basic until onCreate reads the arguments. It chooses the branch in setParams and
     * the analytics labels used throughout.
     */
    internal var type: CreditCardViewType = CreditCardViewType.basic
    private var isFirstTime = true
    /**
     * True means onLoader toggles the local loadingRL overlay; false means loading goes to
     * callback.updateLoading instead. setParams makes it false only in checkout.
     */
    private var showLoadingInFragment = true
    /**
     * When true, errors go to callback.propagateError instead of the local error dialog and its
     * analytics event.
     */
    private var propagateError = false
    private var propagateBannerSuccess = false
    private var showInformationSubtitle = true
    private var showAddNewCard = true
    /**
     * Read by the scroll view's touch listener; when it is false, every touch is consumed, so the
     * list cannot scroll (checkout mode).
     */
    private var isScrollEnable = true
    /**
     * Used as the register email and user token for guests. Filled by setGuestEmail, or in
     * transaction_error from the stored token data; if it is empty, addNewCard stops with an
     * error.
     */
    private var guestEmail = ""
    /**
     * The installment labels shown by the stepper, indexed by value. It is never left empty:
     * setStepper(cuotas) puts back ["1"] when the card offers none.
     */
    private var dues: List<String> = listOf("1")
    /**
     * The stepper index runs from minimumValue to maximumValue. Example: dues ["1","3","6"] gives
     * maximumValue 2, so value can be 0, 1 or 2.
     */
    private var value = 0
    private var minimumValue = 0
    private var maximumValue = 10
    /**
     * Installed only by setStepper(), which only checkout calls; until then, plus and minus change
     * value without refreshing the label or the buttons.
     */
    private var valueChangedCallback: (() -> Unit)? = null
    /**
     * Starts true and is updated from every observer emission; the host reads it through
     * isEmpty().
     */
    private var isEmpty = true
    /**
     * Makes the "tarjeta pre guardada" view event fire only on the first render that has cards in
     * checkout.
     */
    private var isFirstTimeForDefaultCard = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.get yields null for a missing key and as? yields null for a value of another
            // type, so both cases fall back to basic.
            type = (it["ARG_CREDIT_CARD_TYPE"] as? CreditCardViewType) ?: CreditCardViewType.basic
        }
        // Turned off only in checkout mode, where this fragment sits inside the host's own screen.
        enableAutoScreenView = type != CreditCardViewType.checkout
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment and built with the injected factory, so the same instance
        // survives a configuration change.
        viewModel = ViewModelProvider(this, factory).get(CreditCardViewModel::class.java)
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        // Only the retry screen intercepts the back key. The view must be focusable in touch mode
        // and hold focus to receive key events. Back on ACTION_UP opens the cancel confirmation
        // and returns true to consume the key; every other key returns false and passes on.
        if (type == CreditCardViewType.transaction_error) {
            view.isFocusableInTouchMode = true
            view.requestFocus()
            view.setOnKeyListener { _, keyCode, event ->
                Log.v("CreditCardFragment", "keyCode: $keyCode")
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    Log.v("CreditCardFragment", "onKey Back listener is working!!!")
                    onBackPressedInFragment()
                    return@setOnKeyListener true
                } else false
            }
        }
        // Flags such as showLoadingInFragment and showInformationSubtitle must be set before
        // creditCardsUI lets the observer call loadData and onCreditCardList.
        setParams()
        creditCardsUI()
    }

    /**
     * Called by the host when it stops using the fragment; after this, every propagated loading,
     * error and banner call is a no-op.
     */
    fun dispose() {
        callback = null
    }

    private fun creditCardsUI() {
        // Awaits the view model's deferred LiveData, then observes it with viewLifecycleOwner so
        // that updates stop when the view is destroyed. Any exception is caught and ignored, which
        // leaves the list unrendered.
        job = Coroutines.main {
            try {
                val creditCards = viewModel.creditCards.await()
                creditCards.observe(viewLifecycleOwner, observer)
            } catch (e: Exception) {
            }
        }
    }

    private fun setupToolbar() {
        (context as AppCompatActivity).setSupportActionBar(binding.toolbarProfile.root)
        val textView = binding.toolbarProfile.root.findViewById<View>(R.id.txtToolbar) as TextView
        textView.text = resources.getString(R.string.title_fragment_personal_data)
        binding.toolbarProfile.imgMenuProfile.visibility = View.INVISIBLE
        binding.toolbarProfile.root.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_return_white)
        binding.toolbarProfile.root.setNavigationIcon(R.drawable.ic_return_white)
        // The navigation arrow goes through onBackPressedInFragment, so on the retry screen it
        // asks for confirmation like the back key does.
        binding.toolbarProfile.root.setNavigationOnClickListener {
            onBackPressedInFragment()
        }
    }

    private fun onBackPressedInFragment() {
        // On the retry screen, leaving means abandoning the payment, so a confirmation is shown;
        // other modes defer to the activity's own back handling.
        if (type == CreditCardViewType.transaction_error) {
            cancelPurchase()
        } else {
            activity?.onBackPressed()
        }
    }

    private fun cancelPurchase() {
        // Any dialog still open is dismissed and replaced. The confirm button clears back to
        // MainActivity; failures such as requireActivity() on a detached fragment are caught and
        // ignored.
        try {
            dialogNewInformation?.dismiss()
            dialogNewInformation = createNewDialogInformation(
                information = "¿Está seguro que desea abandonar la pasarela de pago?",
                multipleButton = true,
                positiveAction = {
                    goToHome()
                }
            )
            showDialogFragment(
                requireActivity(),
                dialogNewInformation!!
            )
        } catch (e: Exception) {
        }
    }

    private fun goToHome() {
        val intent = Intent(requireContext(), MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes the
        // activities above it; finish() then closes the activity hosting this fragment.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        activity?.finish()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setParams() {
        // All mode-specific chrome starts hidden, so only the branch matching type below reveals
        // its own header and footers.
        binding.headerTransactionError.root.visibility = View.GONE
        binding.footerTransactionError.root.visibility = View.GONE
        binding.footerCheckoutView.root.visibility = View.GONE
        // Besides the item that became default, the list hands over the previous default, so that
        // both rows and the stored flag can be updated once the server accepts.
        binding.creditCardListView.setSaveDefaultItemListener { item, index, lastDefaultItem ->
            if (type == CreditCardViewType.checkout)
                AnalyticsHelper.logCheckout(firebaseAnalytics,
                    "Checkout",
                    "Método de pago",
                    "Tarjeta débito/crédito",
                    "click_button",
                    "Configurar como tarjeta predeterminada")
            if (type == CreditCardViewType.basic)
                AnalyticsHelper.logCheckout(firebaseAnalytics,
                    "Mi Cuenta",
                    "Datos Personales",
                    "Mis Tarjetas",
                    "click_button",
                    "Configurar como tarjeta predeterminada")
            onCreditCardSaveAsDefault(showLoader = true,
                item = item,
                index = index,
                lastDefaultItem = lastDefaultItem)
        }
        // A delete tap logs under the current mode, then only opens a confirmation; nothing is
        // removed until the user confirms.
        binding.creditCardListView.setDeleteItemHandler { item, index, _ ->
            Log.v("CreditCard", "deleteItemHandler: ${index}")
            if (this@CreditCardFragment.type == CreditCardViewType.checkout) {
                AnalyticsHelper.logCheckout(firebaseAnalytics,
                    "Checkout",
                    "Método de pago",
                    "Tarjeta débito/crédito",
                    "click_button",
                    "Eliminar tarjeta pre-guardada")
            }
            if (this@CreditCardFragment.type == CreditCardViewType.basic)
                AnalyticsHelper.logAccount(firebaseAnalytics,
                    "Mi Cuenta",
                    "Datos Personales",
                    "Mis Tarjetas",
                    "click_button", "Eliminar tarjeta pre-guardada")
            if (this@CreditCardFragment.type == CreditCardViewType.transaction_error)
                AnalyticsHelper.logAccount(firebaseAnalytics,
                    "Checkout",
                    "Transacción no fue realizada",
                    "Transacción no fue realizada",
                    "click_button", "Eliminar tarjeta pre-guardada")
            deleteItemClick(item = item, index = index)
        }
        // In checkout and retry mode, a new selection decides whether to offer saving a temp card.
        // In every mode it resets the stepper from the card's installments. Example: "[1, 3, 6]"
        // gives dues ["1","3","6"], value 0 and the label "1".
        binding.creditCardListView.setOnChangeSelectItemListener { item, _ ->
            if (this@CreditCardFragment.type == CreditCardViewType.basic)
                AnalyticsHelper.logAccount(firebaseAnalytics,
                    "Mi Cuenta",
                    "Datos Personales",
                    "Mis Tarjetas",
                    "click_button", "Seleccionar otra tarjeta pre-guardada")

            if (this@CreditCardFragment.type == CreditCardViewType.checkout){
                AnalyticsHelper.logCheckout(firebaseAnalytics,
                    "Checkout",
                    "Método de pago",
                    "Tarjeta débito/crédito",
                    "click_button", "Seleccionar otra tarjeta pre-guardada")
                setSaveCardCheck(item)
            }
            if (type == CreditCardViewType.transaction_error) {
                AnalyticsHelper.logCheckout(firebaseAnalytics,
                    "Checkout",
                    "Método de pago",
                    "Transacción no fue realizada",
                    "click_button", "Seleccionar otra tarjeta pre-guardada")
                setSaveCardCheck(item)
            }
            setStepper(cuotas = getListDues(item.installments))
        }

        // Account mode: its own toolbar and loader, local error dialogs and banners, the full list
        // with delete, the subtitle, and the add-card tile.
        if (type == CreditCardViewType.basic) {
            setupToolbar()
            showLoadingInFragment = true
            propagateError = false
            propagateBannerSuccess = false
            showInformationSubtitle = true
            showAddNewCard = true
            isScrollEnable = true
            binding.creditCardListView.setEnableDeleteAction(true)
            binding.creditCardListView.setShowOnlyOneItem(false)
            binding.informationSubtitleTV.visibility = if (showInformationSubtitle) View.VISIBLE else View.GONE
        }
        // Retry mode keeps temp cards in the list and passes the token of the failed payment, read
        // from stored preferences, to the list without notifying it. The Pay button retries
        // authorization with whatever card and installments are selected.
        if (type == CreditCardViewType.transaction_error) {
            viewModel.setDeleteTempCardsOnList(false)
            setupToolbar()
            showLoadingInFragment = true
            propagateError = false
            propagateBannerSuccess = false
            showInformationSubtitle = false
            showAddNewCard = true
            isScrollEnable = true
            val tokenIdCard = PreferencesUtil.getCreditCardTokenData().tokenIdCard
            binding.creditCardListView.setErrorWithToken(
                token = tokenIdCard,
                notify = false
            )
            binding.creditCardListView.setEnableDeleteAction(true)
            binding.creditCardListView.setShowOnlyOneItem(false)
            binding.headerTransactionError.root.visibility = View.VISIBLE
            binding.footerTransactionError.root.visibility = View.VISIBLE
            binding.footerTransactionError.payCV.setOnClickListener {
                AnalyticsHelper.logCheckout(firebaseAnalytics,
                    "Checkout",
                    "Método de pago",
                    "Transacción no fue realizada",
                    "click_button", "Pagar")
            }
            binding.footerTransactionError.cancelPurchaseCV.setOnClickListener {
                AnalyticsHelper.logCheckout(firebaseAnalytics,
                    "Checkout",
                    "Método de pago",
                    "Transacción no fue realizada",
                    "click_button", "Cancelar mi compra")
                cancelPurchase()
            }
            binding.footerTransactionError.payCV.setOnClickListener {
                AnalyticsHelper.logCheckout(firebaseAnalytics,
                    "Checkout",
                    "Método de pago",
                    "Transacción no fue realizada",
                    "click_button", "Pagar")
                // Retries with the stored payment parameters, changing only the card token and
                // installments to the current selection.
                onAuthenticatePayment()
            }
            AnalyticsHelper.logCheckout(firebaseAnalytics,
                "Checkout",
                "Método de pago",
                "Transacción no fue realizada",
                "message", "Transacción no fue realizada'")
        }
        // Checkout mode is embedded in the host: no toolbar, and loader, errors and banners go to
        // the callback. It shows one card until "show all" is tapped, disables scrolling, offers a
        // save-card checkbox and uses the installment stepper.
        if (type == CreditCardViewType.checkout) {
            viewModel.setDeleteTempCardsOnList(false)
            binding.toolbarProfile.root.visibility = View.GONE
            showLoadingInFragment = false
            propagateError = true
            propagateBannerSuccess = true
            showInformationSubtitle = false
            showAddNewCard = false
            isScrollEnable = false
            binding.creditCardListView.setEnableDeleteAction(true)
            binding.creditCardListView.setShowOnlyOneItem(true)
            binding.creditCardListView.setLogged(PreferencesUtil.isLogged)
            binding.footerCheckoutView.root.visibility = View.VISIBLE
            // Starts unchecked on each view creation; performSaveCardIfNeeded reads it when the
            // host proceeds to pay.
            binding.footerCheckoutView.saveCardCBX.isChecked = false
            // Tapping anywhere on the row flips the checkbox, not only the box itself.
            binding.footerCheckoutView.saveCardCheckLL.setOnClickListener {
                binding.footerCheckoutView.saveCardCBX.setChecked(!binding.footerCheckoutView.saveCardCBX.isChecked, true)
            }
            binding.footerCheckoutView.showAllCV.setOnClickListener {
                binding.creditCardListView.setShowOnlyOneItem(false)
                binding.footerCheckoutView.showAllCV.visibility = View.GONE
                AnalyticsHelper.logCheckout(firebaseAnalytics,
                    "Checkout",
                    "Método de pago",
                    "Tarjeta débito/crédito",
                    "click_button", "Ver mis tarjetas")
            }
            binding.footerCheckoutView.addNewCheckoutCV.setOnClickListener {
                addNewCard()
            }
            // Only checkout wires the plus and minus buttons and valueChangedCallback; in the
            // other modes the stepper views stay in the hidden footer.
            setStepper()
        }
        // Checkout hides this tile and offers addNewCheckoutCV in its footer instead; both lead to
        // addNewCard.
        binding.newCardCV.visibility = if (showAddNewCard) View.VISIBLE else View.GONE
        binding.newCardCV.setOnClickListener {
            addNewCard()
        }
        // Returning true consumes the touch before the scroll view handles it, so scrolling works
        // only while isScrollEnable is true.
        binding.scrollView.setOnTouchListener { _, event ->
            !isScrollEnable
        }
    }

    private fun setSaveCardCheck(item: CreditCardEntity) {
        // Only the save-card checkbox row changes here; loadData can override it on the next list
        // emission.
        binding.footerCheckoutView.saveCardCheck.visibility = if (shouldShowSaveCardCheck(item = item)) View.VISIBLE else View.GONE
    }

    private fun shouldShowSaveCardCheck(item: CreditCardEntity): Boolean {
        Log.v("CreditCard", "shouldShowSaveCardCheck: ${item.isTemp}")
        // Only a logged-in user with a temp card, one known only locally, is offered a server
        // save; guests never are.
        return PreferencesUtil.isLogged && item.isTemp
    }

    /**
     * Strips the brackets, splits on commas and trims each part. Example: "[1, 3, 6]" gives
     * ["1","3","6"]. A null input gives an empty list, which setStepper turns into ["1"]; an empty
     * string gives [""].
     */
    private fun getListDues(dues: String?): List<String> {
        dues?.let {
            return it.replace("[", "")
                .replace("]", "")
                .split(",")
                .map {
                    it.trim()
                }
        }
        return listOf()
    }

    private fun setStepper() {
        // Wires the buttons and the refresh callback, and resets value to 0 without touching dues
        // or maximumValue, so the label keeps whatever setStepper(cuotas) last set.
        val stepper = binding.footerCheckoutView.stepper
        stepper.lessStepperCV.setOnClickListener {
            decrementValue()
        }
        stepper.addStepperCV.setOnClickListener {
            incrementValue()
        }
        valueChangedCallback = {
            setStepperLabel(index = value)
            setEnableActions()
        }
        minimumValue = 0
        value = 0
    }

    private fun decrementValue() {
        Log.v("CreditCard", "decrementValue")
        // The step happens only if it stays at or above minimumValue, and the callback runs only
        // when value actually changed.
        if (value - 1 >= minimumValue) {
            value -= 1
            valueChangedCallback?.invoke()
        }
    }

    private fun incrementValue() {
        Log.v("CreditCard", "incrementValue")
        // Bounded by maximumValue. Example: with 3 dues, maximumValue is 2, so a tap at value 2
        // does nothing.
        if (value + 1 <= maximumValue) {
            value += 1
            valueChangedCallback?.invoke()
        }
    }

    private fun setStepperLabel(index: Int) {
        // Also stores the index in value, so callers can jump the stepper to a position.
        value = index
        binding.footerCheckoutView.stepper.numberStepperTV.text = getStepperValue()
    }

    private fun getStepperValue(): String {
        // Falls back to "1" whenever value is past the end of dues, for example with the default
        // maximumValue of 10 against the default single-entry dues.
        if (dues.size > value) {
            return dues[value]
        }
        return "1"
    }

    private fun setStepper(cuotas: List<String>) {
        // maximumValue comes from cuotas, not dues, so an empty list gives -1 while dues becomes
        // ["1"]: increments then never pass, and setEnableActions disables both buttons.
        dues = cuotas
        if (dues.isEmpty()) {
            dues = listOf<String>("1")
        }
        minimumValue = 0
        value = 0
        maximumValue = cuotas.size - 1
        setStepperLabel(index = value)
        setEnableActions()

    }

    private fun setEnableActions() {
        val stepper = binding.footerCheckoutView.stepper
        // With zero or one installment both buttons are off. Otherwise plus is off at the last
        // index and minus is off at 0. Example: 3 dues at value 0 leaves plus on and minus off.
        if (dues.size <= 1) {
            enableAction(stepper.addStepperCV, stepper.addStepperTV, false)
            enableAction(stepper.lessStepperCV, stepper.lessStepperTV, false)
        } else {
            enableAction(stepper.addStepperCV, stepper.addStepperTV, dues.size - 1 != value)
            enableAction(stepper.lessStepperCV, stepper.lessStepperTV, value != 0)
        }
    }

    private fun enableAction(card: MaterialCardView, label: TextView, enable: Boolean) {
        // Disabled buttons get the light gray background and isEnabled false, which also blocks
        // their clicks; the label color is the same in both states.
        card.setCardBackgroundColor(ContextCompat.getColor(requireContext(),
            if (enable) R.color.colorPrimary else R.color.colorLightGray))
        label.setTextColor(ContextCompat.getColor(requireContext(),
            R.color.whiteTransparent))
        card.isEnabled = enable
    }

    private fun loadData(cards: List<CreditCardEntity>) {
        // The checkout view event is logged at most once, on the first emission, and only if that
        // emission has cards.
        if (isFirstTimeForDefaultCard) {
            isFirstTimeForDefaultCard = false
            if (cards.isNotEmpty() && type == CreditCardViewType.checkout)
                AnalyticsHelper.logCheckout(firebaseAnalytics,
                    "Checkout",
                    "Método de pago",
                    "Tarjeta débito/crédito",
                    "visualizar tarjeta",
                    "Tarjeta pre guardada")
        }
        job = Coroutines.main {
            // post queues the list update on the view's message queue, so it runs after the
            // current UI work rather than inline.
            binding.creditCardListView.post {
                binding.creditCardListView.updateItems(cards)
            }
            binding.informationSubtitleTV.visibility = if (showInformationSubtitle && cards.isNotEmpty()) View.VISIBLE else View.GONE
            // The installment stepper appears only when cards exist, "show all" only when there is
            // more than one card, and the save-card row only for a logged-in user with cards.
            binding.footerCheckoutView.stepperLL.visibility = if (cards.isNotEmpty()) View.VISIBLE else View.GONE
            binding.footerCheckoutView.showAllCV.visibility = if (cards.size > 1) View.VISIBLE else View.GONE
            binding.footerCheckoutView.saveCardCheck.visibility = if (cards.isEmpty() || !PreferencesUtil.isLogged) View.GONE else View.VISIBLE
        }
    }

    // region fetch credit card list
    private fun onCreditCardList(showLoader: Boolean) {
        job = launch {
            creditCardListLaunch(showLoader = showLoader)
        }
    }

    private suspend fun creditCardListLaunch(showLoader: Boolean) {
        // Guests have no server-side cards, so nothing is fetched or shown as loading for them.
        if (!PreferencesUtil.isLogged) return
        if (showLoader) {
            binding.creditCardListView.setShowLoader(value = true)
        }
        val response = viewModel.creditCards()
        when (response.status) {
            Resource.Status.SUCCESS -> {
                Log.v("product", "catalogProductLaunch success")
                response.data?.let {
                    // Only an empty result is pushed to the observer here, so an empty server list
                    // clears the screen; a cast failure occurs if the data is not a List.
                    if ((it as List<*>).isEmpty()) {
                        observer.onChanged(listOf())
                    }
                }
                if (showLoader) {
                    binding.creditCardListView.setShowLoader(value = false)
                }
            }
            // An expired session clears the login and sends the user to the welcome screen,
            // instead of showing an error.
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), isAfterSplash = true, showBanner = true)
            }
            Resource.Status.ERROR -> {
                Log.v("product", "catalogProductLaunch error: ${response.message}")
                if (showLoader) {
                    binding.creditCardListView.setShowLoader(value = false)
                }
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {}
        }
    }
    // endregion fetch credit card list

    //region authenticate payment
    private fun onAuthenticatePayment() {
        job = launch {
            authenticatePaymentLaunch()
        }
    }

    private suspend fun authenticatePaymentLaunch() {
        // The retry uses the payment data stored in preferences. If nothing is selected, it stops
        // with an error before any request. On failure, the list marks the card by its token and
        // the error is shown.
        onLoader(true)
        val params = PreferencesUtil.getCreditCardTokenData()
        val cardCreditToPayUI = getDataSelected()
        if (cardCreditToPayUI == null) {
            onLoader(false)
            onError(error = "No se pudo obtener los datos de la tarjeta seleccionada")
            return
        }
        params.tokenIdCard = cardCreditToPayUI.niubizToken
        // due is the stepper label, not its index. Example: value 1 over ["1","3","6"] sends "3".
        params.installments = cardCreditToPayUI.due
        val response = viewModel.orderAuthenticatePayment(params)
        when (response.status) {
            Resource.Status.SUCCESS -> {
                Log.v("product", "authenticatePaymentLaunch success")
                onLoader(false)
                isVisaPaymentSuccess = true
                createAlertDialogTransactionSuccessVisa(cardCreditToPayUI, params)
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), isAfterSplash = true, showBanner = true)
            }
            Resource.Status.ERROR -> {
                Log.v("product", "authenticatePaymentLaunch error: ${response.message}")
                onLoader(false)
                binding.creditCardListView.setErrorWithToken(token = params.tokenIdCard)
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {}
        }
    }

    /**
     * Fills the success dialog from the selected card. The date and transaction number are left
     * blank, and the amount is rounded to two decimals before money formatting.
     */
    private fun createAlertDialogTransactionSuccessVisa(creditCardDataSelected: CredidCardDataSelected,
                                                        params: OrderAuthenticatePaymentParams) {
        Log.v("CreditCard", "onSuccessCartCustomerSet: createAlertDialogTransactionSuccessVisa")
        dialogTransactionSuccessVisa?.dismiss()
        dialogTransactionSuccessVisa = TransactionVisaDialog()
        dialogTransactionSuccessVisa?.setParams(brandCardVisaNet = creditCardDataSelected.brand ?: "",
            datetimeVisaNet = "",
            numberTransactionVisaNet = "",
            numberCreditCardVisaNet = creditCardDataSelected.cardTextMask ?: "",
            amountVisaNet = ProductDetailHelper.convertMoneyString(params.amount.roundTo(2).toString()),
            currencyVisaNet = ConfigApp.instance.currency,
            descriptionVisaNet = "Transacción exitosa")
        // Both buttons dismiss the dialog and run the same post-payment step.
        dialogTransactionSuccessVisa?.setCallback(object : TransactionVisaDialog.DialogCallback {
            override fun onClickPositive() {
                dialogTransactionSuccessVisa?.dismiss()
                checkAfterPayment()
            }

            override fun onClickNegative() {
                dialogTransactionSuccessVisa?.dismiss()
                checkAfterPayment()
            }
        })
        showDialogFragment(requireActivity(), dialogTransactionSuccessVisa!!)
    }

    private fun checkAfterPayment() {
        // Reads the payment results stored in preferences; only the auto-increment id and the
        // points are broadcast.
        val aiId = PreferencesUtil.getPaymentAutoIncrementId()
        val points = PreferencesUtil.getPaymentPoints()
        val hasChallange = PreferencesUtil.getPaymentTimeExtra()
        val alertMessage = PreferencesUtil.getPaymentFinalMessage()
        Log.v("PaymentVisa", "points: $points")
        // Only after a successful retry does it broadcast the order id and points and close the
        // host activity.
        if (isVisaPaymentSuccess) {
            NotificationHelper.sendBroadcastAlertBembos(requireContext(), aiId, points)
            activity?.finish()
        }
    }
    //endregion authenticate payment

    // region common for all screens
    private fun onLoader(show: Boolean) {
        Log.v("CreditCard", "onLoader: ${show} - showLoadingInFragment: ${showLoadingInFragment}")
        // When loading is not shown in this fragment, the state is forwarded to the callback; with
        // a null callback, no loader appears anywhere.
        if (!showLoadingInFragment) {
            Log.v("CreditCard", "propagating callback == null: ${callback == null}")
            callback?.updateLoading(show)
        } else {
            if (show) {
                binding.loadingRL.visibility = View.VISIBLE
            } else {
                binding.loadingRL.visibility = View.GONE
            }
        }
    }

    private fun onError(error: String) {
        // When errors are not propagated, they are logged to analytics under this class's simple
        // name, and the dialog is shown only if isSafeUI() returns true.
        if (propagateError) {
            callback?.propagateError(error)
        } else {
            val name = this.javaClass.simpleName
            AnalyticsHelper.logEventViewError(firebaseAnalytics, name, message = error)
            if (isSafeUI()) {
                createDialogInformation(
                    information = error,
                    type = GenericDialog.Type.ERROR
                )
            }
        }
    }
    // endregion common for all screens

    // region set save card default
    private fun onCreditCardSaveAsDefault(showLoader: Boolean,
                                          item: CreditCardEntity,
                                          index: Int,
                                          lastDefaultItem: CreditCardEntity?) {
        job = launch {
            creditCardSaveAsDefaultLaunch(showLoader = showLoader,
                item = item,
                index = index,
                lastDefaultItem = lastDefaultItem)
        }
    }

    /**
     * Asks the server to make item.id the default. On success, the stored flag of the previous
     * default is cleared, then both rows are updated on the UI thread before the loader is hidden
     * and the banner shown. The index is passed through but never read.
     */
    private suspend fun creditCardSaveAsDefaultLaunch(showLoader: Boolean,
                                                      item: CreditCardEntity,
                                                      index: Int,
                                                      lastDefaultItem: CreditCardEntity?) {
        if (showLoader) {
            onLoader(show = true)
        }
        val response = viewModel.creditCardsSaveAsDefault(id = item.id)
        when (response.status) {
            Resource.Status.SUCCESS -> {
                Log.v("product", "catalogProductLaunch success")
                // The stored list keeps one default: the previous one is cleared there too.
                lastDefaultItem?.let { viewModel.updateDefaultById(id = it.id, isDefault = false) }
                // The IO coroutine reaches the views only through post, which runs the UI changes
                // on the main thread.
                job = Coroutines.io {
                    binding.creditCardListView.post {
                        lastDefaultItem?.let { binding.creditCardListView.updateSaveAsDefault(it) }
                        // Only the new default is updated with success = true; the previous one is
                        // updated without it.
                        binding.creditCardListView.updateSaveAsDefault(item, success = true)
                        if (showLoader) {
                            onLoader(false)
                        }
                        logEventCreditCardSaved()
                        showBannerSuccess(message = "Se modificó su tarjeta preterminda")
                    }
                }
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), isAfterSplash = true, showBanner = true)
            }
            Resource.Status.ERROR -> {
                Log.v("product", "catalogProductLaunch error: ${response.message}")
                if (showLoader) {
                    onLoader(false)
                }
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {}
        }
    }
    // endregion set save card default

    // region delete card
    private fun deleteItemClick(item: CreditCardEntity, index: Int) {
        dialogRemove?.dismiss()
        // Locale.ROOT keeps the upper-casing the same on every device locale; a Turkish locale,
        // for example, would map i to a dotted capital.
        val cancel = "Cancelar".toUpperCase(Locale.ROOT)
        val delete = "Eliminar".toUpperCase(Locale.ROOT)
        val message = "¿Estás seguro que deseas eliminar esta tarjeta?".toUpperCase(Locale.ROOT)
        dialogRemove = createNewDialogInformation(
            information = message,
            positiveText = delete,
            negativeText = cancel,
            positiveAction = {
                onCreditCardDelete(showLoader = true, item = item, index = index)
            }
        )
        try {
            // Showing the dialog can throw if the activity is gone, for example after rotation;
            // the exception is caught and the dialog is simply not shown.
            showDialogFragment(requireActivity(), dialogRemove!!)
        } catch (e: Exception) {
        }
    }

    private fun onCreditCardDelete(showLoader: Boolean, item: CreditCardEntity, index: Int) {
        job = launch {
            creditCardDeleteLaunch(showLoader = showLoader, item = item, index = index)
        }
    }

    private suspend fun creditCardDeleteLaunch(showLoader: Boolean, item: CreditCardEntity, index: Int) {
        if (showLoader) {
            onLoader(show = true)
        }
        // A temp card exists only locally, so it is removed by its token with no server call;
        // saved cards are deleted on the server by id.
        if (item.isTemp) {
            viewModel.removeByToken(token = item.niubizToken)
            // The success analytics event fires only in account mode.
            sendAnalyticsDelete()
            if (showLoader) {
                onLoader(show = false)
            }
            showBannerSuccess(message = "Se eliminó la tarjeta")
            return
        } else {
            val response = viewModel.creditCardDelete(id = item.id)
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    Log.v("product", "catalogProductLaunch success")
                    sendAnalyticsDelete()
                    showBannerSuccess(message = "Se eliminó la tarjeta")
                    if (showLoader) {
                        onLoader(show = false)
                    }
                }
                Resource.Status.TOKEN_EXPIRED -> {
                    viewModel.logout()
                    RedirectHelper.redirectToWelcome(requireActivity(), isAfterSplash = true, showBanner = true)
                }
                Resource.Status.ERROR -> {
                    Log.v("product", "catalogProductLaunch error: ${response.message}")
                    if (showLoader) {
                        onLoader(show = false)
                    }
                    onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }
                else -> {}
            }
        }
    }

    private fun sendAnalyticsDelete() {
        // Only account mode logs deletions.
        if (type == CreditCardViewType.basic)
            AnalyticsHelper.logCheckout(firebaseAnalytics,
                "Mi Cuenta",
                "Datos Personales",
                "Mis Tarjetas",
                "click_button",
                "Tu Tarjeta se eliminó correctamente")
    }



    // endregion delete card

    // region to use checkout
    fun isEmpty() = isEmpty

    fun getDataSelected(): CredidCardDataSelected? {
        // Combines the selected row with the current stepper label as installments; it returns
        // null when nothing is selected. Both the host and authenticatePaymentLaunch read it.
        val cardCreditToPay = binding.creditCardListView.getItemDataSelected()
        cardCreditToPay?.let {
            val stepperValue = getStepperValue()
            return CredidCardDataSelected(cardId = it.entity.id,
                niubizToken = it.entity.niubizToken,
                due = stepperValue,
                cardTextMask = it.entity.cardTextMask,
                brand = it.entity.brand)
        }
        return null
    }

    /**
     * If the selected card is a temp card of a logged-in user and the box is checked, the card is
     * first saved on the server, and onCompletion runs after that succeeds. On an error or an
     * expired token, onCompletion never runs. In every other case it runs at once.
     */
    fun performSaveCardIfNeeded(onCompletion: () -> Unit) {
        val cardCreditToPayUI = binding.creditCardListView.getItemDataSelected()
        cardCreditToPayUI?.let {
            if (shouldShowSaveCardCheck(it.entity) && binding.footerCheckoutView.saveCardCBX.isChecked) {
                onCreditCardCreate(showLoader = true, card = it.entity, onCompletion = onCompletion)
                return
            }
        }
        onCompletion()
    }
    // endregion to use checkout

    // region add new card
    private fun addNewCard() {
        // Logs the tap under the labels of the current mode; checkout logs both an account-style
        // and a checkout-style event.
        if (type == CreditCardViewType.basic)
            AnalyticsHelper.logAccount(firebaseAnalytics,
                "Mi Cuenta",
                "Datos Personales",
                "Mis Tarjetas",
                "click_button",
                "Iniciar Agregar Tarjeta")
        if (type == CreditCardViewType.transaction_error)
            AnalyticsHelper.logCheckout(firebaseAnalytics,
                "Checkout",
                "Método de pago",
                "Transacción no fue realizada",
                "click_button",
                "Introduce una nueva tarjeta")
        if (type == CreditCardViewType.checkout)
            AnalyticsHelper.logAccount(firebaseAnalytics,
                "Mi Cuenta",
                "Método de pago",
                "Selecciona tu método de pago",
                "click_button",
                "Iniciar Agregar Tarjeta")
        if (type == CreditCardViewType.checkout) {
            AnalyticsHelper.logCheckout(firebaseAnalytics,
                "Checkout",
                "Método de pago",
                "Transacción no fue realizada",
                "click_button",
                "Introduce una nueva tarjeta")
        }
        // Guests must provide a valid email, because openVisaNet sends it as both the register
        // email and the user token. On the retry screen, the stored token data replaces any email
        // set earlier.
        if (!PreferencesUtil.isLogged) {
            if (type == CreditCardViewType.transaction_error) {
                val token = PreferencesUtil.getCreditCardTokenData()
                guestEmail = token.email
            }
            if (guestEmail.isEmpty()) {
                val message = getString(R.string.message_alert_email_credit_card_create)
                onError(error = message)
                return
            }
            if (!ValidatorHelper.isValidEmail(guestEmail)) {
                val error = getString(R.string.error_invalid_email_credit_card_create)
                onError(error = error)
                return
            }
        }
        // Starts the add-card chain; each step starts the next only on success.
        onGetSecurityToken()
    }

    private fun onGetSecurityToken() {
        job = launch {
            getSecurityTokenLaunch()
        }
    }

    private suspend fun getSecurityTokenLaunch() {
        // On success the loader stays on, because the pin-hash step follows at once. The "${...}"
        // template turns null data into the text "null".
        onLoader(true)
        val response = viewModel.getSecurityToken()
        when (response.status) {
            Resource.Status.SUCCESS -> {
                Log.v("product", "getSecurityTokenLaunch success")
                // The IO coroutine only hands off to onGetPinSha, which starts its own coroutine
                // for the next request.
                job = Coroutines.io {
                    onGetPinSha(securityToken = "${response.data}")
                }
            }
            Resource.Status.ERROR -> {
                Log.v("product", "getSecurityTokenLaunch error: ${response.message}")
                onLoader(false)
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {}
        }
    }

    internal fun onGetPinSha(securityToken: String) {
        job = launch {
            getPinShaLaunch(securityToken = securityToken)
        }
    }

    /**
     * Requests the pin hash for the tokenization merchant id. The loader is hidden before the form
     * opens, because the form takes over the screen.
     */
    private suspend fun getPinShaLaunch(securityToken: String) {
        onLoader(true)
        val response = viewModel.getPinSha(securityToken, ConfigApp.instance.environment.visa_tokenization_merchand_id)
        when (response.status) {
            Resource.Status.SUCCESS -> {
                Log.v("product", "getPinShaLaunch success")
                onLoader(false)
                job = Coroutines.io {
                    openVisaNet(securityToken = securityToken, pinSha = "${response.data}")
                }
            }
            Resource.Status.ERROR -> {
                Log.v("product", "getPinShaLaunch error: ${response.message}")
                onLoader(false)
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {}
        }
    }

    /**
     * The host sets this before a guest adds a card; it is ignored while the user is logged in.
     */
    fun setGuestEmail(email: String) {
        this.guestEmail = email
    }

    /**
     * Opens the card SDK's form for the tokenization merchant, as PaymentVisaActivity does for a
     * payment; its result comes back to onActivityResult.
     */
    internal fun openVisaNet(securityToken: String, pinSha: String) {
        // Logged-in users register with their account email; guests use the email collected
        // earlier.
        val email = if (PreferencesUtil.isLogged) PreferencesUtil.customerEmail else guestEmail
        val data = HashMap<String?, Any?>()
        data["channel"] = Channel.MOBILE
        data["countable"] = true
        data["merchant"] = ConfigApp.instance.environment.visa_tokenization_merchand_id
        data["securityToken"] = securityToken
        data["endPointURL"] = ConfigApp.instance.environment.visa_end_point
        data["certificateHost"] = ConfigApp.instance.environment.visa_certificate_host
        // The hash from getPinSha gets the sha256/ prefix used in certificate pin strings.
        data["certificatePin"] = "sha256/$pinSha"
        // Seconds since the epoch as text. Example: 1,700,000,000,123 ms gives "1700000000".
        data["purchaseNumber"] = (System.currentTimeMillis() / 1000).toString()
        // The amount is fixed at 0.0; no order amount is sent from this screen.
        data["amount"] = 0.0
        data["registerName"] = PreferencesUtil.customerName
        data["registerLastname"] = PreferencesUtil.customerLastname
        data["registerEmail"] = email
        data["userToken"] = email
        val customStyle = requireContext().visaNetStyle()
        // The form is launched on the main thread; if launching throws, the loader is hidden and
        // the error is only logged.
        Coroutines.main {
            try {
                VisaNet.authorization(this@CreditCardFragment, data, customStyle)
            } catch (e: Exception) {
                onLoader(false)
                Log.v("CreditCardFrag", "openVisaNet: ${e.message}")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code are ignored. The result JSON sits under keySuccess
        // for RESULT_OK and under keyError otherwise.
        if (requestCode != ID_VISANET_FOR_RESULT) return
        val json = data?.extras?.getString(if (resultCode == Activity.RESULT_OK) "keySuccess" else "keyError")
        val response = try {
            // A missing payload parses as "{}", giving an empty response; malformed JSON gives
            // null. Both cases end in the error branch.
            Gson().fromJson(json ?: "{}", NiubizTokenizationResponse::class.java)
        } catch (e: Exception) {
            null
        }
        val tokenId = response?.token?.tokenId
        if (resultCode == Activity.RESULT_OK && tokenId != null) {
            // handlerCardCreation looks the token up in the database, off the main thread.
            val card = TokenizationCard(tokenId = tokenId, brand = response.card?.brand, cardNumber = response.card?.cardNumber)
            job = Coroutines.io { handlerCardCreation(card) }
        } else {
            // The error text comes from the errorCode extra, which defaults to 0 when absent.
            onError(PaymentMethodHelper.VISA.getErrorVisa(requireContext(), data?.extras?.getInt("errorCode", 0) ?: 0))
        }
    }

    private fun handlerCardCreation(card: TokenizationCard) {
        // Runs on the IO coroutine started in onActivityResult. A token already stored is
        // rejected; only account mode saves a new card on the server, while checkout and retry
        // keep it as a temp card.
        val existCreditCard = viewModel.existCreditCard(token = card.tokenId ?: "")
        Log.v("CreditCardFrag", "onActivityResult existCreditCard: $existCreditCard")
        if (existCreditCard) {
            onError(error = "Ya has registrado esta tarjeta")
        } else {
            if (type == CreditCardViewType.basic)
                onGetCreditCardInfo(showLoader = true, card = card, saveInServer = true)
            else
                onGetCreditCardInfo(showLoader = true, card = card, saveInServer = false)
        }
    }

    private fun onGetCreditCardInfo(showLoader: Boolean, card: TokenizationCard, saveInServer: Boolean) {
        job = launch {
            getCreditCardInfoLaunch(showLoader = showLoader, card = card, saveInServer = saveInServer)
        }
    }

    /**
     * deleteTemp is the opposite of saveInServer. On success with a save pending, the loader stays
     * on and creation follows; otherwise the loader is hidden and the banner shown. The !! throws
     * if the success carries no data.
     */
    private suspend fun getCreditCardInfoLaunch(showLoader: Boolean, card: TokenizationCard, saveInServer: Boolean) {
        Log.v("CreditCardFrag", "getCreditCardInfoLaunch success")
        if (showLoader) {
            onLoader(show = true)
        }
        val response = viewModel.getCreditCardInfo(card = card, deleteTemp = !saveInServer)
        when (response.status) {
            Resource.Status.SUCCESS -> {
                Log.v("CreditCardFrag", "getCreditCardInfoLaunch success - saveInServer: $saveInServer")
                if (saveInServer) {
                    onCreditCardCreate(showLoader = true, card = response.data!!)
                } else {
                    if (showLoader) {
                        onLoader(false)
                    }
                    showBannerSuccess(message = "Se agregó la tarjeta")
                }
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), isAfterSplash = true, showBanner = true)
            }
            Resource.Status.ERROR -> {
                Log.v("CreditCardFrag", "getCreditCardInfoLaunch error: ${response.message}")
                if (showLoader) {
                    onLoader(false)
                }
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {}
        }
    }

    private fun onCreditCardCreate(showLoader: Boolean, card: CreditCardEntity, onCompletion: (() -> Unit)? = null) {
        job = launch {
            creditCardCreateLaunch(showLoader = showLoader, card = card, onCompletion = onCompletion)
        }
    }

    /**
     * On success it logs in account mode, refetches the list, ends the loading state and shows the
     * banner. On an error in account mode, the local copy is removed by id so that no unsaved card
     * stays listed.
     */
    private suspend fun creditCardCreateLaunch(showLoader: Boolean, card: CreditCardEntity, onCompletion: (() -> Unit)? = null) {
        if (showLoader) {
            onLoader(show = true)
        }
        val response = viewModel.creditCardCreate(card = card)
        when (response.status) {
            Resource.Status.SUCCESS -> {
                Log.v("CreditCardFrag", "creditCardCreateLaunch success: ${showLoader} - onCompletion != null: ${onCompletion != null} - card: ${card.id}")
                if (type == CreditCardViewType.basic)
                    AnalyticsHelper.logCheckout(firebaseAnalytics,
                        "Mi Cuenta",
                        "Datos Personales",
                        "Mis Tarjetas",
                        "message",
                        "Tu Tarjeta se agregó correctamente")
                // With an onCompletion, as from performSaveCardIfNeeded, the refetch shows no
                // loader, and loading is left to the host once onCompletion has run.
                onCreditCardList(showLoader = onCompletion == null)
                if (showLoader) {
                    if (onCompletion != null) {
                        onCompletion()
                    } else {
                        onLoader(false)
                    }
                }
                showBannerSuccess(message = "Se guardó tu tarjeta correctamente")
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), isAfterSplash = true, showBanner = true)
            }
            Resource.Status.ERROR -> {
                if (type == CreditCardViewType.basic) {
                    viewModel.remove(id = card.id)
                }
                Log.v("CreditCardFrag", "creditCardCreateLaunch error: ${response.message}")
                if (showLoader) {
                    onLoader(false)
                }
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
            else -> {}
        }
    }

    /**
     * Called after a default change succeeds; it logs only in account and checkout modes.
     */
    private fun logEventCreditCardSaved() {
        if (type == CreditCardViewType.basic)
            AnalyticsHelper.logCheckout(firebaseAnalytics,
                "Mi Cuenta",
                "Datos Personales",
                "Mis Tarjetas",
                "click_button",
                "Tu Tarjeta se eliminó correctamente")
        if (type == CreditCardViewType.checkout)
            AnalyticsHelper.logCheckout(firebaseAnalytics,
                "Checkout",
                "Método de pago",
                "Tarjeta débito/crédito",
                "message",
                "¡Tu Tarjeta se guardó correctamente!")
    }
    // endregion add new card

    private fun showBannerSuccess(message: String) {
        // Modes with propagateBannerSuccess, only checkout, hand the message to the callback, and
        // with a null callback nothing is shown; the others show it here.
        if (propagateBannerSuccess) {
            callback?.propagateBannerSuccess(message = message)
        } else {
            SneakerHelper.success(this@CreditCardFragment, message = message)
        }
    }


    companion object {
        /**
         * Compared with requestCode in onActivityResult; results that arrive with any other code
         * are ignored.
         */
        private const val ID_VISANET_FOR_RESULT = 58937

        /**
         * Leaves type as basic and callback as null, so errors and banners stay local.
         */
        @JvmStatic
        fun newInstance() = CreditCardFragment()

        /**
         * Only type goes into the arguments bundle, so only type survives the system recreating
         * the fragment; callback and updateLoadingHandler are plain fields and are not restored.
         */
        @JvmStatic
        fun newInstance(type: CreditCardViewType, callback: CreditCardCallack? = null, updateLoadingHandler: ((isLoading: Boolean) -> Unit)? = null) = CreditCardFragment().apply {
            this.callback = callback
            this.updateLoadingHandler = updateLoadingHandler
            arguments = Bundle().apply {
                putSerializable("ARG_CREDIT_CARD_TYPE", type)
            }
            Log.v("Checkout", "CreditCardListView newInstance this.callback: ${this.callback == null} - callback: ${callback == null}")
        }
    }
}
