package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import android.content.Intent
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.nowjordanhappy.alltoovalidator.AllTooValidatorResult
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.domain.validators.DocumentNumberValidator
import com.sybebex.projects.bembos.ui.interfaces.ICheckout
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.blocks.util.BlockHelper
import com.sybebex.projects.bembos.ui.presentation.blocks.view.activities.BlockActivity
import com.sybebex.projects.bembos.ui.presentation.cart.models.Cart
import com.sybebex.projects.bembos.ui.presentation.cart.view.items.ProductCartTemplateItem
import com.sybebex.projects.bembos.ui.presentation.main.view.items.ErrorItem
import com.sybebex.projects.bembos.ui.presentation.register.models.DocumentType
import com.sybebex.projects.bembos.ui.presentation.register.view.adapter.DocumentTypeAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.utils.InvoiceType
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import com.sybebex.projects.bembos.ui.utils.addErrorListener
import com.sybebex.projects.bembos.ui.utils.toProductCheckoutItem
import com.sybebex.projects.bembos.ui.viewmodel.CheckoutViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import org.kodein.di.KodeinAware

class CheckoutActivity : BaseActivity(),
    KodeinAware,
    RadioGroup.OnCheckedChangeListener,
    ICheckout {
    
    private lateinit var viewModel: CheckoutViewModel
    
    private var groupProductAdapter = GroupAdapter<GroupieViewHolder>()
    private val section: Section = Section()
    
    /**
     * The retry from the error item reloads the cart. The message and state arguments are ignored.
     */
    private val errorListener: (errorMessage: String, state: Int) -> Unit = { errorMessage, state ->
        viewModel.loadCart()
    }
    
    private val listLoading: List<ProductCartTemplateItem>
    
    private var finalPrice = 0.0
    
    private lateinit var invoiceType: InvoiceType
    
    private var expandableAdapter: DocumentTypeAdapter? = null
    
    private var shippingMethod: String? = null
    private var lastname = ""
    private var firstname = ""
    private var email = ""
    private var phone = ""
    private var documentType = 0
    private var documentNumber = ""
    private var minimumAmount = 0f
    private var minimumAmountMessage: String? = null
    
    
    private fun loadItems() {
        // The section must be attached before any state change, or the handler's updates would not
        // reach the list.
        groupProductAdapter.add(section)
        binding.contentCheckout.detailRV.apply {
            layoutManager = LinearLayoutManager(this@CheckoutActivity)
            setItemViewCacheSize(20)
            // Disabled so the list scrolls with its parent instead of on its own.
            isNestedScrollingEnabled = false
            adapter = groupProductAdapter
        }
        binding.contentCheckout.detailRV.setChangeStateHandler {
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
                    // Placeholders are cleared only when the error follows LOADING. From NORMAL
                    // the real items stay and the error becomes the header above them.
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
    
    private fun loadCart(cart: Cart?) {
        // A null cart leaves the count, minimum amount and price unchanged.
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
    
    private fun checkMinimunAmount() : Boolean {
        Log.v("CheckoutVIew", "checkMinimunAmount: ${minimumAmount} - ${viewModel.getCheckoutData().value?.total}")
        // With no checkout data the total counts as 0.0, so any positive minimum fails and a zero
        // minimum passes.
        return minimumAmount <= (viewModel.getCheckoutData().value?.total ?: 0.0)
    }
    
    private fun loadCartItems(cart: Cart) {
        val items = cart.items
        val orderItems = items.toList()
        val list = orderItems.toProductCheckoutItem()
        // The data set is assigned before the state changes to NORMAL, because the state handler
        // copies dataSet into the section.
        binding.contentCheckout.detailRV.dataSet = list
        binding.contentCheckout.detailRV.state = StateRecyclerView.LIST_STATE.NORMAL
    }
    
    private fun setEvents() {
        binding.contentCheckout.documentRG.setOnCheckedChangeListener(this)
    }
    
    private var methodBuyingCode: String? = null
    private var methodBuyingName: String? = null
    
    fun setPaymentMethod() {
        // Loads first so the visibility checks below use the stored code, not the previous value.
        loadPaymentMethod()
        if (methodBuyingCode == "ondelivery") {
            // Clears any leftover error before the field is shown again.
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
        
        // Only an empty stored code falls back to "ondelivery" with the name "Efectivo".
        if (methodBuyingCode == "") {
            methodBuyingCode = "ondelivery"
            methodBuyingName = "Efectivo"
        }
        
        binding.contentCheckout.methodPaymentTV.text = methodBuyingName
    }
    
    private fun setupClickableTextView() {
        
        val linkTermsConditions = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@CheckoutActivity, BlockActivity::class.java)
                // Unlike the other links, this one sends no "isPage" extra.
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
        
        // The second span is the same object used for the personal-data title, so both links open
        // the same block.
        StringFormatHelper.makeLinks(binding.contentCheckout.termsConditionsAndPersonalDataTV, arrayOf(getString(
            R.string.terms_conditions_link2),getString(
            R.string.personal_data_link)), arrayOf(terms,linkTermsConditions),false)
    }
    
    private fun callStoreStatus() {
        // Store status is requested only when a store code has been saved.
        if (PreferencesUtil.getCurrentStoreCode() != "") {
            Log.v("CHECKOUT", "onClick: $methodBuyingCode")
            onStatusStore()
        } else {
            onError("Error: store code null")
        }
    }
    
    private fun validateCustomerData(): Boolean {
        lastname = binding.contentCheckout.chekoutLastnameET.text.toString()
        firstname = binding.contentCheckout.chekoutFirstnameET.text.toString()
        // Reset on every call so a selection from an earlier attempt cannot carry over.
        documentType = -1
        var type = DocumentType()
        binding.contentCheckout.methodTypeDocument.selectedIndex?.let { index ->
            expandableAdapter?.let { adapter ->
                type = adapter.getItem(index)
                documentType = type.id ?: -1
            }
        }
        documentNumber = binding.contentCheckout.regNumDocument.text.toString().trim()
        email = binding.contentCheckout.emailET.text.toString()
        phone = binding.contentCheckout.chekoutPhoneET.text.toString()
        
        // Cleared up front so a phone error from a previous attempt does not stay visible when an
        // earlier field fails first.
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
            // documentType is -1 when nothing is selected, there is no adapter, or the item has no
            // id. That ends validation here, so the validator below always gets the selected type
            // rather than the default DocumentType().
            if (documentType <= 0) {
                binding.contentCheckout.methodTypeDocument.requestFocus()
                setDocumentTypeError(true)
                onError(getString(R.string.error_register_empty_document_type))
                return false
            } else {
                setDocumentTypeError(false)
            }
            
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
        
        // The phone check runs last, so its outcome decides the method's result once every earlier
        // field has passed. Only a phone of exactly 9 characters returns true, and the length
        // counts any character, not just digits.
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
            binding.contentCheckout.chekoutPhoneET.setError()
            // A null or any other shipping method gets the landline message.
            val msg = if (shippingMethod == "storeorder_storeorder") {
                getString(R.string.message_alert_phone_only)
            } else {
                getString(R.string.message_alert_phone_landline)
            }
            onError(msg)
            return false
        }
    }
    
    
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other id, including -1 when the group is cleared, maps to Boleta.
        invoiceType = when {
            checkedId == R.id.billRB -> InvoiceType.Factura
            checkedId == R.id.ticketWithDNIRB -> InvoiceType.BoletaDNI
            else -> InvoiceType.Boleta
        }
        
        selectInvoiceType(invoiceType)
    }
    
    
    /**
     * Returns -1 when nothing is selected, there is no adapter, or the selected item has no id.
     */
    private fun getDocumentType() : Int {
        return binding.contentCheckout.methodTypeDocument.selectedIndex?.let { id ->
            expandableAdapter?.getItem(id)?.id?:-1
        }?:-1
    }
    
    private fun getDocumentNumber() : String {
        return binding.contentCheckout.regNumDocument.text?.toString() ?: ""
    }
    

    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.v("CreditCardFrag","onActivityResult inside requestCode checkout")
    }
    
    /**
     * Reverses the two-digit groups of the first six characters and appends a time from the next
     * six, e.g. "123456789012" gives "56/34/12 78:90:12". Input shorter than six characters gives
     * an empty string.
     */
    private fun getVisaTransationDateFormat(transactionDate: String) : String {
        // Invierte los pares de los 6 primeros dígitos como fecha y agrega la hora si viene
        
        var mTransactionDate = ""
        
        if (transactionDate.count() >= 6) {
            var part = transactionDate.substring(0, 6)
            mTransactionDate += part.substring(4, 6) + "/"
            mTransactionDate += part.substring(2, 4) + "/"
            mTransactionDate += part.substring(0, 2)
            
            // Input of 6 to 11 characters yields only the date part. Any characters past the
            // twelfth are ignored.
            if (transactionDate.count() >= 12) {
                part = transactionDate.substring(6, 12)
                
                mTransactionDate += " " + part.substring(0, 2) + ":"
                mTransactionDate += part.substring(2, 4) + ":"
                mTransactionDate += part.substring(4, 6)
            }
        }
        
        return mTransactionDate
        
    }
}
