package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.PaymentMethodEntity
import com.sybebex.projects.bembos.ui.interfaces.ICheckout
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.checkout.view.fragments.ProcessingOrderDialog
import com.sybebex.projects.bembos.ui.presentation.checkout.view.fragments.TransactionVisaDialog
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Resource.Status.ERROR
import com.sybebex.projects.bembos.ui.utils.Resource.Status.SUCCESS
import com.sybebex.projects.bembos.ui.utils.Resource.Status.TOKEN_EXPIRED
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.CheckoutViewModel
import org.kodein.di.KodeinAware

class CheckoutActivity : BaseActivity(), KodeinAware, RadioGroup.OnCheckedChangeListener, ICheckout {

    private lateinit var viewModel: CheckoutViewModel
    private var dialogTransactionSuccessVisa: TransactionVisaDialog? = null
    private var dialogProcessingOrderDialog: ProcessingOrderDialog? = null
    private var brandCardVisaNet: String? = null
    private var datetimeVisaNet: String? = null
    private var numberTransactionVisaNet: String? = null
    private var numberCreditCardVisaNet: String? = null
    private var amountVisaNet: String? = null
    private var currencyVisaNet: String? = null
    private var descriptionVisaNet: String? = null
    private var showBannerWhenLoad: Boolean = false
    private var isUpdatingPaymentMethods: Boolean = false
    private var showBannerForPaymentWhenLoad: Boolean = false
    private var isUpdatingAfterRemove: Boolean = false

    private suspend fun quoteItemsLaunch(showLoader: Boolean) {

        // With showLoader false the list state is left as it is on success, so background
        // refreshes do not flash the loading view.
        if (showLoader)
            binding.contentCheckout.detailRV.setState(StateRecyclerView.LIST_STATE.LOADING)
        val it = viewModel.quoteItems()
        when (it.status) {
            SUCCESS -> {
                Log.v("product", "quoteItemsLaunch success")

                if (showLoader)
                    binding.contentCheckout.detailRV.setState(StateRecyclerView.LIST_STATE.NORMAL)

                // The banner shows only when both flags are set. Each flag is cleared once used,
                // so a later reload without a removal shows nothing.
                if (isUpdatingAfterRemove) {

                    isUpdatingAfterRemove = false

                    if (showBannerWhenLoad) {

                        showBannerWhenLoad = false

                        SneakerHelper.info(
                            binding.root as ViewGroup,
                            "Tu carrito se actualizó, puedes continuar."
                        )
                    }

                }

            }
            // The session is cleared before redirecting, and the task is cleared so Back cannot
            // return to the checkout.
            TOKEN_EXPIRED -> {

                viewModel.logout()

                RedirectHelper.redirectToWelcome(this, clearTask = true, anim = true)
            }
            // The error state is set even when showLoader is false, so a silent refresh that fails
            // still replaces the list with the error view.
            ERROR -> {
                Log.v("product", "quoteItemsLaunch error: ${it.message}")

                onLoader(false)

                binding.contentCheckout.detailRV.setError(it.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                binding.contentCheckout.detailRV.setState(StateRecyclerView.LIST_STATE.ERROR)

                // Both flags are cleared on failure too, so a stale banner request cannot appear
                // on the next successful reload.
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

    /**
     * Any earlier dialog is dismissed before the field is replaced, so only one transaction dialog
     * is tracked at a time.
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

                // Both buttons blank the transaction fields before moving on, so a later dialog
                // never reuses this transaction's data.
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

    private fun createDialogProcessingOrder() {

        // For a guest, the stored shipping method code is blanked once the order is being
        // processed.
        if(!PreferencesUtil.isLogged()) {

            PreferencesUtil.setCustomerShippingMethodCode("")
        }

        dialogProcessingOrderDialog?.let {

            it.dismiss()
        }

        dialogProcessingOrderDialog = ProcessingOrderDialog()

        // Either button ends the checkout, so after this dialog the user cannot return to the
        // order form.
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

        // The dialog was assigned just above, so the non-null assertion cannot fail here.
        showFragmentDialog(dialogProcessingOrderDialog!!)

    }

    override fun onPaymentMethods() {

        launch(this) {

            paymentMethodsLaunch()
        }
    }

    private suspend fun paymentMethodsLaunch() {

        Log.v("QuoteRepository", "paymentMethodsLaunch")

        val it = viewModel.getPaymentMethods()
        when (it.status) {
            SUCCESS -> {

                // Null data is treated as an empty list. The fallback block then finds nothing to
                // store but still calls setPaymentMethod with the saved preference unchanged.
                val paymentMethods = (it.data as List<PaymentMethodEntity>?) ?: emptyList()

                // Saved method not offered: fall back to cash on delivery, else to the first method
                if (paymentMethods.firstOrNull { it.code == PreferencesUtil.getCustomerPaymentMethodCode() } == null) {

                    // Cash on delivery takes priority over list order. Otherwise the first offered
                    // method is stored, code and title together.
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

                    // The payment view is refreshed only when the saved code was replaced. A saved
                    // code that is still offered keeps the current view.
                    setPaymentMethod()
                }

                // The payment banner uses the same one-shot flag pair as the cart banner, and is
                // cleared on both outcomes.
                if (isUpdatingPaymentMethods) {

                    isUpdatingPaymentMethods = false

                    if (showBannerForPaymentWhenLoad) {

                        showBannerForPaymentWhenLoad = false

                        SneakerHelper.info(
                            binding.root as ViewGroup,
                            "Se cargaron tus métodos de pago."
                        )
                    }

                }

            }
            TOKEN_EXPIRED -> {

                viewModel.logout()

                RedirectHelper.redirectToWelcome(this, clearTask = true, anim = true)
            }
            ERROR -> {
                Log.v("product", "quoteItemsLaunch error: ${it.message}")

                onLoader(false)

                onError(
                    "Error al cargar métodos de pago", it.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                )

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

    override fun onError(error: String) {
        AnalyticsHelper.logEventViewError(firebaseAnalytics, this::class.java.simpleName, error = error)

        onLoader(false)

        Log.v("CART", "onError: $error")

        createDialogInformation(
            error,
            GenericDialog.Type.ERROR
        )
    }

    /**
     * Unlike the single-argument overload, this one logs no analytics event and shows a custom
     * title.
     */
    fun onError(title: String, error: String) {

        onLoader(false)

        Log.v("CART", "onError: $error")

        createDialogInformation(
            title,
            error,
            GenericDialog.Type.ERROR
        )
    }

    override fun onLoader(show: Boolean) {

        Log.v("WELCOME", "onLoader: $show")

        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        if (show) binding.loadingRL.visibility = View.VISIBLE
        else binding.loadingRL.visibility = View.GONE
    }

    override fun onStoreAround(latitude: String, longitude: String) {

        launch(this) {

            storeAround(latitude, longitude)
        }

    }

}
