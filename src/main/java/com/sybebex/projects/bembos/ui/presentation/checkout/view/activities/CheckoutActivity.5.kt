package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import android.util.Log
import android.widget.RadioGroup
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.repository.OrderAuthenticatePaymentParams
import com.sybebex.projects.bembos.ui.interfaces.ICheckout
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CredidCardDataSelected
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CreditCardFragment
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.utils.InvoiceType
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.CheckoutViewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import org.kodein.di.KodeinAware

/**
 * Checkout screen. It checks the store status, then saves shipping for the chosen payment method,
 * and it saves the payment method before creating the order.
 */
class CheckoutActivity : BaseActivity(), KodeinAware, RadioGroup.OnCheckedChangeListener, ICheckout {

    private val TAG = CheckoutActivity::class.java.simpleName
    private var methodBuyingCode: String? = null

    private lateinit var viewModel: CheckoutViewModel
    private var finalPrice: Double = 0.0
    private var isPaymentWithVisa: Boolean = false
    private lateinit var orderPaymentData: OrderAuthenticatePaymentParams
    private var creditCardListFragment: CreditCardFragment? = null
    private var creditCardDataSelected: CredidCardDataSelected? = null

    override fun onStatusStore() {
        val store = PreferencesUtil.getCurrentStoreCode()
        // Any shipping method code other than the two store codes, including null, is checked as a
        // delivery order.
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

    private suspend fun statusStoreLaunch(store: String, type: String) {
        // On success the loader stays on for the next step. Only the error paths turn it off here.
        onLoader(true)
        val resource = viewModel.statusStore(store, type)
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                Log.v("product", "statusStoreLaunch success")
                // An empty code means no payment method has been picked yet.
                if (methodBuyingCode != "") {
                    onSuccessStatusStore()
                } else {
                    onLoader(false)
                    onError("Debe elegir un método de pago")
                }
            }
            Resource.Status.TOKEN_EXPIRED -> {
                // Logs out before redirecting, and finish = true closes this screen, so the loader
                // is not reset.
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true, finish = true)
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
                RedirectHelper.redirectToWelcome(this, true, finish = true)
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
        // Set before onOrderCreate, so the flag matches the method just saved.
        this.isPaymentWithVisa = paymentMethod == "appvisa"
        onOrderCreate(false, paymentMethod, shippingMethod, notifications, acceptDatTransfer, ruc, businessName, dni, invoiceType, "0", "")
    }

    private fun onSuccessStatusStore() {
        // Notification and data-transfer choices are stored only for logged-in customers.
        if (PreferencesUtil.isLogged()) {
            PreferencesUtil.setCustomerNotifications(getBinding().contentCheckout.promsNewsCBX.isChecked)
            PreferencesUtil.setCustomerDataTransfer(getBinding().contentCheckout.transferDataCBX.isChecked)
        }
        Log.v("CHECKOUT", "onSuccessCartInfoExtras: ondelivery")
        if (methodBuyingCode != "") {
            Log.v("CHECKOUT", "onSuccessCartInfoExtras VALID")
            if (methodBuyingCode == "ondelivery") {
                val df1 = DecimalFormat("#.00")
                val otherSymbols = DecimalFormatSymbols()
                otherSymbols.decimalSeparator = '.'
                df1.decimalFormatSymbols = otherSymbols
                val stringFinalPrice = df1.format(finalPrice)

                if (getBinding().contentCheckout.howMuchToPayET.text.toString().trim() == "") {
                    Log.v(TAG, "${"onSuccessCartInfoExtras"} howMuchToPayET empty")
                    getBinding().contentCheckout.howMuchToPayET.setError()
                    onError(getString(R.string.message_alert_ingrese_monto))
                } else if (getBinding().contentCheckout.howMuchToPayET.text.toString().trim().toDouble() < stringFinalPrice.toDouble()) {
                    Log.v(TAG, " ${"onSuccessCartInfoExtras"} howMuchToPayET not empty")
                    getBinding().contentCheckout.howMuchToPayET.setError()
                    onError(getString(R.string.message_alert_monto_menor))
                } else {
                    Log.v(TAG, "${"onSuccessCartInfoExtras"} howMuchToPayET else")
                    // The amount is passed on as a whole-number string.
                    onOrderSaveShipping(getBinding().contentCheckout.howMuchToPayET.text.toString().trim().toInt().toString())
                }
            } else if (methodBuyingCode == "niubiztoken") {
                // An empty saved-card list stops here, before any card save is attempted.
                if (creditCardListFragment?.isEmpty == true) {
                    onError(getString(R.string.message_credit_card_empty_list))
                    return
                }

                // The selected card is read only inside this callback, after any pending card
                // save, so a card saved just now is the one used.
                creditCardListFragment?.performSaveCardIfNeeded {
                    creditCardDataSelected = creditCardListFragment?.getDataSelected()
                    val selected = creditCardDataSelected
                    if (selected != null) {
                        // Only the card fields are replaced. The other payment data is kept, so
                        // orderPaymentData must be set before this runs.
                        orderPaymentData = orderPaymentData.copy(
                            id = selected.id,
                            niubizToken = selected.niubizToken,
                            due = selected.due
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
}
