package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.repository.OrderAuthenticatePaymentParams
import com.sybebex.projects.bembos.ui.interfaces.ICheckout
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.register.view.adapter.DocumentTypeAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RucHelper
import com.sybebex.projects.bembos.ui.utils.InvoiceType
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.CheckoutViewModel
import org.kodein.di.KodeinAware

class CheckoutActivity : BaseActivity(), KodeinAware, RadioGroup.OnCheckedChangeListener, ICheckout {

    private var ruc: String? = null
    private var businessName: String? = null
    private var firstname: String? = null
    private var lastname: String? = null
    private var documentType: Int = 0
    private var documentNumber: String? = null
    private var email: String? = null
    private var phone: String? = null
    private var methodBuyingCode: String? = null
    private lateinit var orderPaymentData: OrderAuthenticatePaymentParams
    private var isPaymentWithVisa: Boolean = false
    private var invoiceType: InvoiceType? = null
    private var moneyAmount: String? = null
    private var shippingMethod: String? = null
    private var finalPrice: Double = 0.0
    private var expandableAdapter: DocumentTypeAdapter? = null

    private lateinit var viewModel: CheckoutViewModel

    override fun onOrderSaveShipping(moneyAmount: String) {
        launch {
            saveShippingLaunch(moneyAmount)
        }
    }

    private suspend fun saveShippingLaunch(moneyAmount: String) {
        val customerShippingMethodCode = PreferencesUtil.getCustomerShippingMethodCode()

        // Requires firstname, lastname, phone and email to be set before this runs. documentNumber
        // may be null.
        val result = viewModel.saveShipping(customerShippingMethodCode, lastname!!, firstname!!, phone!!, "", email!!, documentType, documentNumber)
        when (result.status) {

            // Save shipping success
            Resource.Status.SUCCESS -> {
                // Guest data is stored only after shipping is saved. The full name is "first
                // last", e.g. "Ana Diaz".
                PreferencesUtil.setGuestEmail(email)
                PreferencesUtil.setGuestFullname("$firstname $lastname")
                checkDocument(moneyAmount)
            }

            // Expired token
            Resource.Status.TOKEN_EXPIRED -> {
                // The session is cleared before redirecting, and the redirect finishes this
                // activity.
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this@CheckoutActivity, true, finishCurrent = true)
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

    private fun checkDocument(moneyAmount: String) {

        Log.v("CHECKOUT", "checkDocument")

        // Checkbox states are read once, at the moment the document is checked, and passed on with
        // the payment method.
        val personalizePromotion = binding.contentCheckout.promsNewsCBX.isChecked
        val acceptDatTransfer = binding.contentCheckout.transferDataCBX.isChecked

        when (binding.contentCheckout.documentRG.checkedRadioButtonId) {

            // A plain ticket sends no RUC, business name or document number.
            R.id.ticketRB -> {
                onOrderSavePaymentMethod(methodBuyingCode, shippingMethod, personalizePromotion, acceptDatTransfer, null, null, null, invoiceType, moneyAmount)
            }

            R.id.ticketWithDNIRB -> {

                val dni = binding.contentCheckout.regNumDocument.text.toString().trim()
                val documentTypeSelectedIndex = binding.contentCheckout.methodTypeDocument.getSelectedIndex()
                // No selected index, no adapter or no item all give -1, which is treated the same
                // as a type id of 0 or less, meaning no type was chosen.
                val documentTypeId = if (documentTypeSelectedIndex != null)
                    expandableAdapter?.getItem(documentTypeSelectedIndex)?.id ?: -1
                else -1

                // When both the document type and the number are missing, both fields are flagged
                // at once. Otherwise each problem is reported separately below.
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
                        setDocumentTypeError(true)

                        // Only document type id 1 is accepted for a ticket with document number.
                        // Any other chosen type is rejected and the number field is flagged too.
                        if (documentTypeId != 1) {
                            val message = getString(R.string.message_alert_document_type_wrong_for_bill_with_dni)
                            onError(message)
                            setDocumentTypeError(true)
                            binding.contentCheckout.regNumDocument.setError()
                        } else {
                            // The trimmed number must be exactly 8 characters. For example,
                            // "1234567" is rejected and "12345678" passes. Only the length is
                            // checked here.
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

            R.id.billRB -> {
                val ruc = binding.contentCheckout.rucET.text.toString()
                val businessName = binding.contentCheckout.businessNameET.text.toString()
                // These fields are stored before validation, so they keep the last entered values
                // even when the checks below fail.
                this.moneyAmount = moneyAmount
                this.ruc = ruc
                this.businessName = businessName

                if (ruc.isNotEmpty() && businessName.isNotEmpty()) {
                    // Both fields are non-empty here, but the RUC must still pass RucHelper before
                    // the payment method is saved.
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
                    // Only the first empty field, checked RUC first, gets the error mark and
                    // focus. The shared message is shown in either case.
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

    private suspend fun orderCreateLaunch(showLoader: Boolean, paymentMethod: String, shippingMethod: String, notifications: Boolean, acceptDatTransfer: Boolean,
                                          ruc: String?, businessName: String?, dni: String?, invoiceType: InvoiceType, visaApp: String, visaData: String) {
        // The loader is only turned on here. It is turned off on success or error.
        if (showLoader) onLoader(true)

        // For example, a DEVICE of "beyond1" and a MODEL of "SM-G973F" give "beyond1 SM-G973F".
        val device = Build.DEVICE + " " + Build.MODEL
        val comment = binding.contentCheckout.commentET.text.toString()

        // Old payment preferences are cleared first, so the values written next are the only ones
        // present. They are written before the request, so they are set whatever the result.
        cleanPaymentPreference()

        PreferencesUtil.setPaymentIsVisa(isPaymentWithVisa)
        PreferencesUtil.setPaymentTotalPrice(finalPrice.toFloat())
        // orderPaymentData is lateinit and must be initialized before an order is created.
        orderPaymentData.amount = finalPrice

        val result = viewModel.orderCreate(paymentMethod, shippingMethod, notifications, acceptDatTransfer, ruc, businessName, dni, invoiceType, visaApp, visaData, device, comment)
        when (result.status) {

            // Create order success
            Resource.Status.SUCCESS -> {
                Log.v("product", "checkout success")
                onLoader(false)
                // The notification preference is stored only when the order is created.
                PreferencesUtil.setCustomerNotifications(notifications)
                onSuccessOrderCreate(isPaymentWithVisa)
            }

            // Expired token
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this@CheckoutActivity, true, finishCurrent = true)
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

    private fun toggleBoletaWithDNIView(documentType: Int, documentNumber: String, invoiceType: InvoiceType) {
        // The ticket-with-document section is shown only when the type is above 0, the number is
        // non-empty and the invoice type is BoletaDNI.
        val isValidTypeAndNumber = documentType > 0 && documentNumber.isNotEmpty()
        binding.contentCheckout.ticketWithDNILL.visibility =
                if (isValidTypeAndNumber && invoiceType == InvoiceType.BoletaDNI) View.VISIBLE else View.GONE
    }

}
