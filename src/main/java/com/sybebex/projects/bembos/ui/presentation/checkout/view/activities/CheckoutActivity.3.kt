package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.interfaces.ICheckout
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.checkout.models.Coupon
import com.sybebex.projects.bembos.ui.presentation.checkout.view.fragments.PaymentMethodBottomSheet
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CreditCardFragment
import com.sybebex.projects.bembos.ui.presentation.register.view.adapter.DocumentTypeAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.DocumentTypeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.InvoiceType
import com.sybebex.projects.bembos.ui.utils.addListenerCoupon
import com.sybebex.projects.bembos.ui.utils.toCouponItem
import com.sybebex.projects.bembos.ui.viewmodel.CheckoutViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import java.util.Locale
import org.kodein.di.KodeinAware
import timber.log.Timber

class CheckoutActivity : BaseActivity(), KodeinAware,
    RadioGroup.OnCheckedChangeListener, ICheckout {

    private val TAG: String = "CheckOut"
    
    private lateinit var viewModel: CheckoutViewModel    
    
    private val sectionCoupons = Section()
    private var couponAdapter = GroupAdapter<GroupieViewHolder>()
    private var dialogProductRemove: GenericDialog? = null
    private var creditCardListFragment: CreditCardFragment? = null
    
    /**
     * Holds the last type given to the input filter helper; null until a type is chosen.
     */
    private var documentTypeIdPrevious: Int? = null
    private var isUpdatingAfterRemove: Boolean = false
    private var expandableAdapter: DocumentTypeAdapter? = null
    private var finalPrice: Double = 0.0
    
    private var methodBuyingCode: String? = null
    
    //Alerta de minimo
    private var minimumAmountMessage: String? = null
    
    private var isUpdatingPaymentMethods = false
    private var showBannerWhenLoad = false
    private var showBannerForPaymentWhenLoad = false
    
    //Tipo de comprobante
    private var invoiceType: InvoiceType = InvoiceType.Boleta
    
    //region View Model
    private fun setParams() {
        // Lista de Cupones
        viewModel.listCoupons.observe(this, Observer {
            Log.v(
                "Checkout",
                "CHeckoutVM ListCoupons : ${it.joinToString { "coupon: ${it.coupon}" }}"
            )
            // The remove listener is attached before the items go into the section, so every shown
            // coupon can be removed.
            val couponItems = it.toCouponItem()
            couponItems.addListenerCoupon { coupon, _ ->
                createDialogItemRemove(coupon)
            }
            // This replaces the section's items with the new list.
            sectionCoupons.update(couponItems)
        })
        
        // Loader
        viewModel.loader.observe(this, Observer {
            onLoader(it)
        })
        
        // StateRecyclerview
        viewModel.stateRecyclerView.observe(this, Observer {
            binding.contentCheckout.detailRV.setState(it)
        })
        
        //Cart
        viewModel.cart.observe(this, Observer {
            loadCart(it)
        })
        
        //Error coupon
        viewModel.errorCoupon.observe(this, Observer {
            Log.v(
                TAG,
                "CheckoutVM errorCoupon: ${it.message}"
            )
            binding.contentCheckout.errorCoupon.visibility =
                if (it.show) View.VISIBLE else View.GONE
            binding.contentCheckout.errorCoupon.text = it.message?.asString(this)
        })
        
        // Shipping, Discount, Total
        viewModel.checkoutData.observe(this, Observer {
            
            // The latest total is kept for use outside this observer.
            finalPrice = it.total
            
            // Only an exact 0.0 shipping amount shows "GRATIS"; any other value is formatted, for
            // example 5.0 becomes "S/ " plus the helper's formatting of "5.0".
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
            
            // The row is hidden only for an exact zero. The text is set either way.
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
            
            // While the cart is being updated after a coupon removal, the order is refused. The
            // flag only records that the user tried; it is never cleared here.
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
                this.onError(minimumAmountMessage)
                return@setOnClickListener
            }
            
            if (!validateCustomerData()) {
                return@setOnClickListener
            }
    
            // The checks run in a fixed order: pending update, then minimum amount, then customer
            // data, then terms. The analytics event below is logged only when all of them pass.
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
            
            // With the store pickup shipping code, the order goes through the location
            // authorization step. Every other method goes straight to the store status call.
            if (PreferencesUtil.customerShippingMethodCode == "storeorder_storeorder") {
                isAuthorizedtoGetUserLocation()
            } else {
                callStoreStatus()
            }
        }
        
        // paymentMethodMCV
        binding.contentCheckout.paymentMethodMCV.setOnClickListener {
            // The sheet is not opened while payment methods are still loading. As with the order
            // button, the flag only remembers that the user tried.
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
            // The callback only stores the new code.
            val pm = PaymentMethodBottomSheet.newInstance(methodBuyingCode) { code, _ ->
                methodBuyingCode = code
            }
            showFragmentDialog(pm)
            
            //Enviar logging click metodo de pago
            val bundle = bundleOf(
                "flujo" to "Checkout",
                "seccion" to "Método de pago",
                "sub_seccion" to "-",
                "accion" to "click_button",
                "value" to "Método de pago"
            )
            AnalyticsHelper.logEvent(firebaseAnalytics, "CheckoutClick", bundle)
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
        
        // This must run after the helper call, because the helper needs the old type to compare
        // against the new one.
        documentTypeIdPrevious = documentTypeId
    }
    //endregion
    
    private fun openSettingShipping() {
        RedirectHelper.showShippingMethodDialog(this, goToHome = false)
    }

    private fun selectDocumentType(documentTypeId: Int) {
        // This is set before the filter is changed, so the helper gets the same id as both current
        // and previous. Passing false keeps the document number already in the field.
        documentTypeIdPrevious = documentTypeId
        // Nothing is selected when the adapter is missing, returns null or returns -1.
        expandableAdapter?.getIndex(documentTypeId)?.let { index ->
            if (index > -1) {
                binding.contentCheckout.methodTypeDocument.selectIndex(index, true)
            }
        }
        changeInputFilterForDocumentNumber(documentTypeId, false)
    }

    private fun createDialogItemRemove(item: Coupon) {
        // Only one remove dialog is kept; the previous one is dismissed before a new one is made.
        dialogProductRemove?.dismiss()

        val message = "¿Desea eliminar el cupón ${item.coupon.uppercase(Locale.getDefault())} de su carrito?"
        dialogProductRemove = createDialogInformation(
            content = message,
            positive = {
                viewModel.onEvent(CheckoutScreenEvent.OnRemoveCouponClick(item))
            }
        )

        // A failure to show the dialog is swallowed, and dialogProductRemove still holds the new
        // dialog.
        try {
            showFragmentDialog(dialogProductRemove!!)
        } catch (e: Exception) {}
    }

    //region Load User Data

    private fun loadUserData() {
        //Si tiene los datos de la persona loggeada
        val logged = PreferencesUtil.isLogged
        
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
        // This local shadows the property; the property is set from it below.
        val invoiceType = InvoiceType.fromString(invoiceTypeString)
        
        /*Info Cliente*/
        //Los textviews
        binding.contentCheckout.chekoutFirstnameET.isEnabled = !logged
        binding.contentCheckout.chekoutFirstnameET.setText(firstname)
        binding.contentCheckout.chekoutLastnameET.isEnabled = !logged
        binding.contentCheckout.chekoutLastnameET.setText(lastname)
        //Dropdown tipo documento
        selectDocumentType(documenttype)
        binding.contentCheckout.regNumDocument.setText(documentnumber)
        binding.contentCheckout.numberDocumentBilling.setText(documentnumber)
        binding.contentCheckout.chekoutPhoneET.setText(phone)
        
        binding.contentCheckout.emailET.isEnabled = !logged
        binding.contentCheckout.emailET.setText(email)
        
        //Tipo de comprobante
        this.invoiceType = invoiceType
        selectInvoiceType(invoiceType, true)
        
        //Checkboxes
        var promsNews = if (logged) PreferencesUtil.isCustomerNotifications else true
        var transferData = if (logged) PreferencesUtil.isCustomerDataTransfer else true
        //Si ambos son false, se activan
        val bothFalse = (!promsNews && !transferData)
        // bothFalse is captured before this override. A logged user with both options off gets
        // both checked, but the promo texts further down stay visible. Guests always start with
        // both checked.
        if (bothFalse && logged) {
            promsNews = true
            transferData = true
        }
        binding.contentCheckout.promsNewsCBX.isChecked = promsNews
        binding.contentCheckout.transferDataCBX.isChecked = transferData
        
        /*Info Cuenta*/
        if (logged) {
            //ocultar tipo de documento y numero si se encuentra en el local
            (expandableAdapter?.getIndex(documenttype) != null && !documentnumber.isNullOrBlank()).also {
                Timber.tag("Checkout").v("hasAllDocumentData: $it")
                binding.contentCheckout.methodTypeDocument.isEnabled = !it
                // Any earlier click listener on the dropdown is replaced with one that does
                // nothing.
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
            
            // Guests only. Every edit of the email is passed to the card fragment, as the initial
            // value is just above.
            binding.contentCheckout.emailET.addTextChangedListener(emailTextWatcher)
        }
    }
    
    /**
     * If the card fragment is null, edits are simply dropped.
     */
    private val emailTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            //actualizar datos del fragmento tarjeta
            creditCardListFragment?.setGuestEmail(s.toString())
        }
        
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }
        
    }
    
    //endregion
    
    private fun selectInvoiceType(
        invoiceType: InvoiceType,
        selectRadioButton: Boolean = false
    ) {
        
        // Factura shows the bill fields, and BoletaDNI shows the DNI fields. Any other value falls
        // back to Boleta and hides both.
        if (invoiceType == InvoiceType.Factura) {
            //Texto: Factura
            this.invoiceType = InvoiceType.Factura
            binding.contentCheckout.billLL.visibility = View.VISIBLE
            binding.contentCheckout.ticketWithDNILL.visibility = View.GONE
            
            // The radio button is checked only on request, so calls that come from a radio change
            // do not set it again.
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
        // Document errors are cleared on every switch of invoice type.
        binding.contentCheckout.regNumDocument.error = null
        
        //Toggle
        toggleBoletaWithDNIView(getDocumentType(), getDocumentNumber(), this.invoiceType)
    }

    private fun configCoupons() {
        couponAdapter.add(sectionCoupons)
        binding.contentCheckout.couponsRV.layoutManager = LinearLayoutManager(this)
        // Up to 20 coupon views are cached, so scrolling does not rebind them.
        binding.contentCheckout.couponsRV.setItemViewCacheSize(20)
        // Nested scrolling is turned off so the list scrolls with its parent.
        binding.contentCheckout.couponsRV.isNestedScrollingEnabled = false
        binding.contentCheckout.couponsRV.adapter = couponAdapter
    }
}
