package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewTreeObserver
import android.widget.RadioGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.repository.OrderAuthenticatePaymentParams
import com.sybebex.projects.bembos.databinding.ActivityCheckoutBinding
import com.sybebex.projects.bembos.ui.interfaces.ICheckout
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.services.VerifyOrderService
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.CheckoutViewModel
import java.math.BigDecimal
import java.util.Currency
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein

class CheckoutActivity: BaseActivity(), KodeinAware, RadioGroup.OnCheckedChangeListener, ICheckout {

    override val kodein by kodein()
    lateinit var binding: ActivityCheckoutBinding
    private lateinit var viewModel: CheckoutViewModel
    private var itemCount: Int = 0
    private var finalPrice = 0.0
    private lateinit var orderPaymentData: OrderAuthenticatePaymentParams

    /**
     * Built from the application context, so these preferences do not hold a reference to the
     * activity.
     */
    val prefs: PreferencesUtil.DefaultPrefs = PreferencesUtil.DefaultPrefs(BembosApp.instance.applicationContext)

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var loadingAddressesBilling: Boolean = false

    private var methodBuyingCode: String? = ""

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
    private lateinit var dialogProcessingOrderLauncher: DialogProcessingOrderLauncher

    private var fromNotification: Boolean = false

    //Parmitir que el usuario reintente si el servicio deja procesar su orden
    private var attemptsToVerifyOrder: Int = 0

    //Duración que tomará el servicio en BackgroundService para procesar una orden
    private var durationServicesDuration: Int? = 0

    //Datos de entrada para el paso de usuario
    private var lastname: String = ""
    private var firstname: String = ""
    private var email: String = ""
    private var phone: String = ""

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

    private fun cleanPaymentPreference() {
        PreferencesUtil.paymentAutoIncrementId=""
        PreferencesUtil.paymentFinalMessage=""
        PreferencesUtil.paymentTimeExtra=""
        PreferencesUtil.paymentPoints=""
        PreferencesUtil.paymentIsSettedFromNotification=false
        PreferencesUtil.paymentIsSettedFromService=false
    }

    /**
     * The cart counters are reset before the broadcasts go out, so any receiver reading
     * PreferencesUtil sees the cleared values.
     */
    private fun onSuccessOrderCreate(isVisaNet: Boolean) {
        PreferencesUtil.resetCartCount()
        PreferencesUtil.resetCartTotal()
        broadcastUpdateCartCount()
        broadcastFinishCart()

        //Aqui se guardan los datos temporales del guest
        if(!PreferencesUtil.isLogged){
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


        // The flag is written on every order, so a later non-token order clears the one set by an
        // earlier token payment.
        val isTokenPayment = methodBuyingCode == "niubiztoken"
        PreferencesUtil.creditCardTokenEnable = isTokenPayment
        if(isTokenPayment){
            orderPaymentData.email = if(PreferencesUtil.isLogged) PreferencesUtil.customerEmail else PreferencesUtil.guestEmail
            orderPaymentData.firstname = if(PreferencesUtil.isLogged) PreferencesUtil.customerName else PreferencesUtil.guestName
            orderPaymentData.lastname = if(PreferencesUtil.isLogged) PreferencesUtil.customerLastname else PreferencesUtil.guestLastname
            PreferencesUtil.creditCardTokenData = orderPaymentData
        }
        // All payment preferences are written before the verification service starts, so it can
        // read them.
        VerifyOrderService.run(this)
        sendLogAnalytics()
    }

    /**
     * Builds the same purchase twice: a Bundle for the Facebook purchase log and a map stored in
     * PreferencesUtil.purchaseEventLogParameters. Both come from one loop, so a field added to one
     * shape should be added to the other. With no cart, transactionId stays 0 and the item list is
     * empty.
     */
    private fun sendLogAnalytics(){
        val params: Bundle = Bundle()
        val items: Bundle = Bundle()
        val arrItems = arrayListOf<Bundle>()

        val mapParams: HashMap<String, Any?> = HashMap()
        val list = ArrayList<HashMap<String, Any?>>()

        var transactionId: Int = 0
        var coupon: String = "-"

        viewModel.cart.value?.let {

            transactionId = it.cartId
            // An empty coupon list reports "-". Otherwise the codes are joined with commas, and
            // any coupon without "codigo_cupon" contributes "-".
            coupon = if(viewModel.coupons.value?.isNotEmpty() != false){
                AnalyticsHelper.getRightStringValue(
                    viewModel.coupons.value!!.joinToString(",") { it1 ->
                        it1.getString("codigo_cupon", "-")
                    }
                )
            } else {
                "-"
            }

            for ((i, product) in it.items.withIndex()){
                val item = Bundle()
                item.putString(FirebaseAnalytics.Param.ITEM_ID, product.itemId.toString())
                item.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name ?: "-")
                item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.categoryName ?: "-")
                item.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "Estándar")
                item.putString(FirebaseAnalytics.Param.ITEM_BRAND, "Burgerland")
                // A price that does not parse, such as "abc", is reported as 0.0. INDEX is the
                // zero-based position of the item in the cart.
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

        val shipping = viewModel.checkoutData.value?.shippingAmount ?: 0.0
        val totalAmount = viewModel.checkoutData.value?.total ?: 0.0

        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId.toString())
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items.let { _ -> itemasList })
        // Joins the raw names, e.g. "Delivery" and "Visa" give "Delivery-Visa". The map keeps them
        // separately and lowercased instead.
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

        PreferencesUtil.purchaseEventLogParameters = mapParams


        Log.v("Checkout", "bundle: $params  - params: $mapParams")
        // Obtains the Firebase Analytics instance; no event is logged here
        Firebase.analytics
        // Reports finalPrice, not the checkout total used for VALUE. Going through toString()
        // keeps the decimal as printed: 0.1 becomes BigDecimal("0.1"), not the binary expansion of
        // the double.
        loggerFacebook.logPurchase(BigDecimal(finalPrice.toString()), Currency.getInstance("PEN"), params)
    }


    //Api
    private suspend fun quoteQuoponLaunch(code: String, isApplied: Boolean){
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
                RedirectHelper.redirectToWelcome(this@CheckoutActivity, showBlocker = true, isFromUnlog = true)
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
     * This method never turns the loader on. SUCCESS and ERROR both go to checkResponseResult with
     * the full response. For any other status, the loader is hidden only when showLoader is false.
     */
    private suspend fun quoteItemsLaunch(showLoader: Boolean) {
        val response = viewModel.quoteCheckoutItems(
            showLoader
        )

        when(response.status){
            Resource.Status.SUCCESS -> {
                Log.v("product", "checkout success")
                checkResponseResult(showLoader, response)
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                onLoader(false)
                RedirectHelper.redirectToWelcome(this, showBlocker = true, resetTokenPanel = false, isFromUnlog = true)
            }
            Resource.Status.ERROR -> {
                Log.v("product", "checkout error: ${response.message}")
                checkResponseResult(showLoader, response)
            }
            else -> {
                if(!showLoader) onLoader(false)
            }
        }
    }

    /**
     * Both ICheckout callbacks return at once and run the request in a coroutine started by
     * launch.
     */
    override fun onQuoteCoupon(code: String, isApplied: Boolean) {
        launch { quoteQuoponLaunch(code, isApplied) }
    }

    override fun onQuoteItems(showLoader: Boolean) {
        launch { quoteItemsLaunch(showLoader) }
    }
}
