/*
 * Runs the card payment step of checkout: it fetches a security token, then a certificate pin,
 * opens the card SDK form, and reports the outcome to the backend through
 * CartViewModel.updatePayment. Control passes through chained coroutines (token, then pin, then
 * the SDK call on the UI thread) and comes back in onActivityResult. Two flags,
 * isVisaPaymentSuccess (the card was charged) and isUpdatePaymentSuccess (the backend accepted the
 * order update), decide the confirm button, the back-press prompt and when the screen finishes.
 * The activity closes through checkAfterPayment only once both have happened.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.databinding.ActivityPaymentVisaBinding
import com.sybebex.projects.bembos.ui.factory.CartViewModelFactory
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.checkout.view.fragments.TransactionVisaDialog
import com.sybebex.projects.bembos.ui.presentation.checkout.view.interfaces.IPaymentVisaView
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.NotificationHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.PaymentMethodHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.CartViewModel
import lib.visanet.com.pe.visanetlib.VisaNet
import lib.visanet.com.pe.visanetlib.data.custom.Channel
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.Locale

class PaymentVisaActivity : BaseActivity(), KodeinAware, IPaymentVisaView {

    override val kodein by kodein()
    private val factory: CartViewModelFactory by instance()
    /**
     * Built lazily without locking, so it is only read from the main thread (onCreate, click
     * listeners and the loader).
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPaymentVisaBinding.inflate(layoutInflater)
    }

    /**
     * Kept after being dismissed; updatePaymentLaunch checks it to decide whether the update
     * result or the dialog's buttons should close the screen.
     */
    private var dialogTransactionSuccessVisa: TransactionVisaDialog? = null
    private lateinit var viewModel: CartViewModel
    private var finalPrice = 0.0
    private var autoincrementId = ""

    /**
     * isVisaPaymentSuccess is set only when the SDK returns ACTION_CODE "000";
     * isUpdatePaymentSuccess only after a successful updatePayment call that reported an approved
     * payment.
     */
    private var isVisaPaymentSuccess = false
    private var isUpdatePaymentSuccess = false
    private var isVisaPaymentRunning = false

    /**
     * Receipt values copied from the SDK response in onActivityResult, shown in the success dialog
     * and cleared by either of its buttons.
     */
    private var brandCardVisaNet = ""
    private var datetimeVisaNet = ""
    private var numberTransactionVisaNet = ""
    private var numberCreditCardVisaNet = ""
    private var amountVisaNet = ""
    private var currencyVisaNet = ""
    private var descriptionVisaNet = ""

    /**
     * onActivityResult only handles results carrying this request code; any other code falls
     * through to the base class only.
     */
    private val ID_VISANET_FOR_RESULT = 58937

    /**
     * Makes onResume start the token flow only on the first resume, so returning from the SDK form
     * does not open it again.
     */
    private var isFirstLoaded = true

    private var visaData = "" //Datos de la operación de visanet para actualizar pedido

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, factory).get(CartViewModel::class.java)

        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        // Price and order id are read once here; setParams and the SDK request both use these
        // copies.
        finalPrice = PreferencesUtil.paymentTotalPrice.toDouble()
        autoincrementId = PreferencesUtil.paymentAutoIncrementId

        setParams()
        // Sent on every creation, so any receiver registered with LocalBroadcastManager for this
        // action is told that checkout is done.
        broadcastFinishCheckout()
    }

    private fun broadcastFinishCheckout(){
        val intent = Intent("ACTION_FINISH_CHECKOUT_ACTIVITY")
        LocalBroadcastManager
            .getInstance(this)
            .sendBroadcast(intent)
    }

    override fun onResume() {
        super.onResume()
        if(isFirstLoaded) {
            isFirstLoaded = false
            onGetSecurityToken()
        }
    }

    private fun setParams() {
        binding.confirmVisa.autoincrementIdTV.text = autoincrementId
        // Shown with an "S/ " prefix in front of the formatted total.
        binding.confirmVisa.totalPriceTV.text = "S/ ${ProductDetailHelper.convertMoneyString(finalPrice.toString())}"

        binding.confirmVisa.payHereMCV.setOnClickListener {
            // Restarts the whole token, pin and SDK sequence, so a failed or cancelled attempt can
            // be retried.
            onGetSecurityToken()
        }

        binding.closeCV.setOnClickListener {
            onBackPressed()
        }

        binding.confirmVisa.confirmMCV.setOnClickListener {
            Log.v("PaymentVisa","confirmVisa")
            // Once both flags are true the screen can close; otherwise the stored visaData is sent
            // again with the loader shown, so errors reach the user.
            if (isUpdatePaymentSuccess && isVisaPaymentSuccess) {
                Log.v("PaymentVisa","confirmVisa if")
                checkAfterPayment()
            } else {
                Log.v("PaymentVisa","confirmVisa else")
                onUpdatePayment(true, visaData, true)
            }
        }
    }

    private fun onGetSecurityToken() {
        launch {
            getSecurityTokenLaunch()
        }
    }

    /**
     * The loader stays on after a successful token, because the pin step hides it only when it
     * finishes; on ERROR it is hidden and a message is shown.
     */
    private suspend fun getSecurityTokenLaunch() {
        onLoader(true)
        val result = viewModel.getSecurityToken()
        when (result.status) {
            Resource.Status.SUCCESS -> {
                Log.v("product", "getSecurityTokenLaunch success")
                // A missing body on SUCCESS fails at the non-null assertion instead of going on
                // with an empty token.
                Coroutines.io {
                    onGetPinSha(result.data!!)
                }
            }
            Resource.Status.ERROR -> {
                Log.v("product", "getSecurityTokenLaunch error: " + result.message)
                onLoader(false)
                onError(
                    result.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                )
            }
            else -> {
            }
        }
    }

    private fun onGetPinSha(securityToken:String) {
        launch {
            getPinShaLaunch(securityToken)
        }
    }

    /**
     * Reads the tokenization merchant id from the environment config and asks for the pin; an
     * empty body on SUCCESS becomes an empty pin string.
     */
    private suspend fun getPinShaLaunch(securityToken: String) {
        onLoader(true)
        val visa_tokenization_merchand_id = ConfigApp.instance.environment.visa_tokenization_merchand_id
        val result = viewModel.getPinSha(securityToken,visa_tokenization_merchand_id)
        when (result.status) {
            Resource.Status.SUCCESS -> {
                Log.v("product", "getPinShaLaunch success")
                onLoader(false)
                // The SDK form is started from the UI thread, since this method resumes from a
                // coroutine.
                runOnUiThread {
                    onPaymentVisanetShowContext(securityToken,result.data?:"")
                }
            }
            Resource.Status.ERROR -> {
                Log.v("product", "getPinShaLaunch error: " + result.message)
                onLoader(false)
                onError(
                    result.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                )
            }
            else -> {
            }
        }
    }

    private fun onPaymentVisanetShowContext(securityToken:String,pinSha256: String) {
        Log.v("PaymentVisa ", "onPaymentVisanetShowContext")
        // Reset before each attempt so a back press during the form still asks for confirmation.
        isVisaPaymentSuccess = false
        try {
            val finalPrice = this.finalPrice
            Log.v("PaymentVisa ", "finalPrice: $finalPrice")
            Log.v("PaymentVisa ", "amount: $finalPrice")

            val orderId = PreferencesUtil.cartId
            val mid = ConfigApp.instance.environment.visa_merchand_id

            // The request map the SDK reads: channel, merchant and endpoint settings, the order
            // number and amount, and the customer data.
            val data = HashMap<String?, Any?>()

            data["channel"] = Channel.MOBILE
            data["securityToken"] = securityToken
            data["countable"] = true

            data["merchant"] = ConfigApp.instance.environment.visa_merchand_id
            data["securityToken"] = securityToken
            data["endPointURL"] = ConfigApp.instance.environment.visa_end_point
            data["certificateHost"] = ConfigApp.instance.environment.visa_certificate_host
            // The pin from the backend gets the "sha256/" prefix that this pin string format
            // expects.
            data["certificatePin"] = "sha256/"+pinSha256

            // The order's autoincrement id is the purchase number, and the amount is the Double
            // read in onCreate.
            data["purchaseNumber"] = autoincrementId
            data["amount"] = finalPrice
            data["registerName"] = PreferencesUtil.customerName
            data["registerLastname"] = PreferencesUtil.customerLastname
            data["registerEmail"] = PreferencesUtil.customerEmail

            // Extra customer fields nested under "mdd"; keys and fixed values are passed through
            // unchanged.
            val dataMDD = HashMap<String?, String?>()
            dataMDD["MDD4"] = PreferencesUtil.customerEmail//correo cliente
            dataMDD["MDD32"] = PreferencesUtil.customerId//identificador de cliente
            dataMDD["MDD75"] = "Registrado"
            dataMDD["MDD77"] = "0"
            data["mdd"] = dataMDD

            // userToken is added only for logged-in customers, keyed by their email.
            if (PreferencesUtil.isLogged)
                data["userToken"] = PreferencesUtil.customerEmail //correo cliente


            val customStyle = visaNetStyle()
            try {
                VisaNet.authorization(this@PaymentVisaActivity, data, customStyle)
            }catch (e:Exception){
                onLoader(false)
                Log.i("Text", "onClick: " + e.message)
            }

        } catch (e: Exception) {
            onLoader(false)
        }
    }

    override fun onActivityResult(requestCode: Int,resultCode: Int,data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ID_VISANET_FOR_RESULT) {
            if (resultCode == Activity.RESULT_OK) { //visa net success
                val b = data?.extras
                var json = b!!.getString("keySuccess")
                Log.v("PaymentVisa", "Info: $json")
                // The raw SDK response, or "{}", is what gets sent to the backend for both
                // approved and denied results.
                visaData = json?:"{}"
                try {
                    val infoJSON = JSONObject(json?:"")
                    Log.v("PaymentVisa", "infoJSON: $infoJSON")
                    val dataMap = infoJSON.getJSONObject("dataMap")
                    val ACTION_CODE = dataMap["ACTION_CODE"]
                    // Any action code other than "000" is turned into a JSONException, so denied
                    // payments go through the same path as unreadable responses.
                    if (ACTION_CODE != "000") {
                        throw JSONException("Operaci\\u00f3n Denegada. Contactar a la entidad emisora de su tarjeta")
                    }
                    val order = infoJSON.getJSONObject("order")
                    json = "{\"nro_transaccion\":\"" + order.getString("transactionId") + "\""

                    json += ","
                    json += "\"tarjeta\":\"" + dataMap.getString("BRAND") + "\""
                    json += ","
                    json += "\"resultado\":\"" + "OPERACION APROBADA" + "\""
                    json += ","
                    json += "\"nro_tarjeta\":\"" + dataMap.getString("CARD") + "\""
                    json += ","
                    json += "\"importe\":\"" + order["authorizedAmount"].toString().replace(".", ",") + "\""
                    json += ","
                    json += "\"method\":\"appvisa\""

                    // The brand is uppercased with the device locale; the date goes through
                    // getVisaTransationDateFormat.
                    brandCardVisaNet = dataMap.getString("BRAND").uppercase(Locale.getDefault())
                    numberTransactionVisaNet = dataMap.getString("TRACE_NUMBER")
                    datetimeVisaNet = getVisaTransationDateFormat(dataMap.getString("TRANSACTION_DATE"))
                    numberCreditCardVisaNet = dataMap.getString("CARD")
                    amountVisaNet = order["authorizedAmount"].toString()
                    currencyVisaNet = order.getString("currency")
                    descriptionVisaNet = getString(R.string.text_pay_visa_net_description)

                    // Hides the pay button and shows the confirm button with its message.
                    changeVisibilityForPayment()

                    isVisaPaymentSuccess = true
                    // Reported without the loader, while the success dialog opens at once;
                    // whichever ends last (the update or the dialog's buttons) ends up calling
                    // checkAfterPayment.
                    onUpdatePayment(false, visaData, true)

                    createAlertDialogTransactionSuccessVisa()
                } catch (ex: JSONException) {
                    // isVisaPaymentSuccess stays false here, so the pay button remains and a back
                    // press still asks for confirmation.
                    visaData = getErrorVisaData(visaData, 400, "Operaci\u00f3n Denegada.")
                    onUpdatePayment(false, visaData, false)

                    onError("Bembos - Operaci\u00f3n denegada",
                        "Operaci\u00f3n Denegada. Contactar a la entidad emisora de su tarjeta.")
                }
            } else {
                // A cancelled or failed form may come back with no Intent or no extras; info then
                // stays "" and getErrorVisaData builds the JSON from scratch.
                var info: String? = ""
                if (data != null) {
                    val b = data.extras
                    if (b != null) {
                        info = b.getString("keyError")
                    }
                }
                if(info == null){
                    info = ""
                }

                // 400 is used only when there are no extras; with extras but no errorCode key,
                // getInt returns 0 instead.
                var errorCode = 400
                var errorMessage = "Operaci\u00f3n Denegada."
                Log.v("PaymentVisa", "RESULT_CANCELED Info: $info")
                onLoader(false)
                if (data != null) {
                    val b = data.extras
                    if (b != null) {
                        errorCode = b.getInt("errorCode",0)
                        errorMessage = b.getString("errorMessage","Operaci\u00f3n Denegada.")
                    }
                }
                // Reported as failed and without the loader, so backend errors from this call are
                // not shown.
                onUpdatePayment(false, getErrorVisaData(info, errorCode, errorMessage),false)

                onError(PaymentMethodHelper.VISA.getErrorVisa(this,errorCode))
            }
        }
    }

    private fun changeVisibilityForPayment() {
        binding.confirmVisa.payHereMCV.visibility = View.GONE
        binding.confirmVisa.confirmMCV.visibility = View.VISIBLE
        binding.confirmVisa.messageTV.setText(R.string.message_confirm_visa)
    }

    /**
     * Rewrites the first six characters in reverse pairs and the next six as a time, so
     * "123456789012" becomes "56/34/12 78:90:12"; fewer than six characters give "", and six to
     * eleven give only the date part.
     */
    private fun getVisaTransationDateFormat(transactionDate:String): String{
        var transactionDateFormatted = ""
        if(transactionDate.length >= 6){
            var transactionDateFormattedTmp = transactionDate.substring(0, 6)
            transactionDateFormatted += transactionDateFormattedTmp.substring(4, 6) + "/"
            transactionDateFormatted += transactionDateFormattedTmp.substring(2, 4) + "/"
            transactionDateFormatted += transactionDateFormattedTmp.substring(0, 2)
            if (transactionDate.length >= 12) {
                transactionDateFormattedTmp = transactionDate.substring(6, 12)
                transactionDateFormatted += " "
                transactionDateFormatted += transactionDateFormattedTmp.substring(0, 2) + ":"
                transactionDateFormatted += transactionDateFormattedTmp.substring(2, 4) + ":"
                transactionDateFormatted += transactionDateFormattedTmp.substring(4, 6)
            }
        }
        return transactionDateFormatted
    }

    private fun createAlertDialogTransactionSuccessVisa(){
        Log.v("CHECKOUT", "onSuccessCartCustomerSet: createAlertDialogTransactionSuccessVisa" )
        // Dismisses any earlier dialog before building a new one, so only one is kept.
        dialogTransactionSuccessVisa?.dismiss()
        dialogTransactionSuccessVisa = TransactionVisaDialog()

        dialogTransactionSuccessVisa?.setParams(brandCardVisaNet,datetimeVisaNet,numberTransactionVisaNet,numberCreditCardVisaNet,amountVisaNet,currencyVisaNet,descriptionVisaNet)

        dialogTransactionSuccessVisa?.setCallback(object: TransactionVisaDialog.DialogCallback {
            // Both buttons do the same thing: clear the receipt fields and try to close the
            // screen.
            override fun onClickPositive() {
                dialogTransactionSuccessVisa?.dismiss()
                brandCardVisaNet = ""
                datetimeVisaNet = ""
                numberTransactionVisaNet = ""
                numberCreditCardVisaNet = ""
                amountVisaNet = ""
                currencyVisaNet = ""
                descriptionVisaNet = ""

                checkAfterPayment()
            }

            override fun onClickNegative() {
                dialogTransactionSuccessVisa?.dismiss()
                brandCardVisaNet = ""
                datetimeVisaNet = ""
                numberTransactionVisaNet = ""
                numberCreditCardVisaNet = ""
                amountVisaNet = ""
                currencyVisaNet = ""
                descriptionVisaNet = ""

                checkAfterPayment()
            }
        })

        // showFragmentDialog comes from BaseActivity.
        showFragmentDialog(dialogTransactionSuccessVisa)
    }

    private fun checkAfterPayment(){
        // Reads the order id from preferences again instead of using the field.
        val autoincrementId = PreferencesUtil.paymentAutoIncrementId
        val points = PreferencesUtil.paymentPoints
        val displayTime =  PreferencesUtil.paymentTimeExtra
        val displayMessage =  PreferencesUtil.paymentFinalMessage

        Log.v("PaymentVisa", "points: $points")

        // Without a confirmed update nothing happens; updatePaymentLaunch calls this again once
        // the update succeeds and the dialog is no longer visible.
        if(isUpdatePaymentSuccess) {
            NotificationHelper.sendBroadcastAlertBembos(
                this,
                autoincrementId,
                points
            )
            finish()
        }
    }

    override fun onBackPressed() {
        Log.v("VisaPayment", "onBackPressed isVisaPaymentSuccess: $isVisaPaymentSuccess")
        Log.v("VisaPayment", "onBackPressed isUpdatePaymentSuccess: $isUpdatePaymentSuccess")

        // Three cases: not yet charged, charged but not confirmed (both ask before finishing
        // through the action onError), and fully done, which finishes at once.
        if (!isVisaPaymentSuccess) {
            onError("¿Está seguro que desea abandonar la pasarela de pago?")
                {
                    finish()
                }
        } else if (!isUpdatePaymentSuccess) {
            onError("Tu pago se ha realizado pero no se ha confirmado tu orden. ¿Está seguro de salir sin confirmar?")
                {
                    finish()
                }
        } else {
            finish()
        }
    }

    override fun onLoader(show: Boolean) {
        Log.v("PaymentVisa", "onLoader: $show")
        if (show) {
            binding.loadingRL.visibility = View.VISIBLE
        } else {
            binding.loadingRL.visibility = View.GONE
        }
    }

    /**
     * Only this one-argument version logs an analytics event; a one-argument call resolves here
     * instead of to the version with the action, since Kotlin prefers the overload that needs no
     * default argument.
     */
    override fun onError(error: String) {
        AnalyticsHelper.logEventViewError(
            firebaseAnalytics,
            this::class.java.simpleName,
            message = error
        )
        onLoader(false)
        Log.v("CART", "onError: $error")
        createDialogInformation(
            error,
            GenericDialog.Type.ERROR
        )
    }

    /**
     * Shows a titled error dialog; used for a denied payment.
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

    /**
     * The action runs from the dialog; onBackPressed passes finish() this way.
     */
    fun onError(error: String, action: (() -> Unit)? = null) {
        onLoader(false)
        Log.v("CART", "onError: $error")
        createDialogInformation(
            error,
            GenericDialog.Type.ERROR,
            action
        )
    }

    override fun onNetworkError() {

    }

    override fun onTokenExpires() {
    }

    /**
     * Parses initValue as JSON (an empty object if parsing fails) and adds errorCode and a data
     * object only when they are missing; with info "" and code 400 the result is
     * {"errorCode":400,"data":{"ACTION_CODE":"400","ACTION_DESCRIPTION":"Operación Denegada."}}.
     */
    private fun getErrorVisaData(initValue:String = "",code:Int, message:String): String {
        var dataObject =  JSONObject()
        dataObject.put("ACTION_CODE",code.toString())
        dataObject.put("ACTION_DESCRIPTION",message)

        val errorData = try {
            JSONObject(initValue)
        }catch (e:Exception){
            JSONObject()
        }

        if(!errorData.has("errorCode")){
            errorData.put("errorCode", code)
        }
        if(!errorData.has("data")) {
            errorData.put("data", dataObject)
        }

        return errorData.toString()
    }

    /**
     * showLoader also controls whether errors are shown; isSuccess says whether the payment was
     * approved and decides what happens after the backend accepts the update.
     */
    private fun onUpdatePayment(showLoader:Boolean,visaData:String,isSuccess:Boolean) {
        Log.v("PaymentVisa", "onUpdatePayment showLoader:$showLoader")
        if(showLoader) {
            onLoader(true)
        }
        if (isSuccess) {
            isVisaPaymentRunning = true
        }
        launch {
            updatePaymentLaunch(showLoader,visaData,isSuccess)
        }
    }

    private suspend fun updatePaymentLaunch(showLoader:Boolean,visaData:String,isSuccess:Boolean) {
        // The method string and order id are fixed for this screen; only visaData differs between
        // approved and denied reports.
        val result = viewModel.updatePayment(
            "appvisa",autoincrementId,visaData)
        Log.v("PaymentVisa", "updatePaymentLaunch showLoader:$showLoader")
        when (result.status) {
            Resource.Status.SUCCESS -> {
                if(showLoader) {
                    onLoader(false)
                }
                Log.v("PaymentVisa", "updatePaymentLaunch showLoader:$showLoader")
                // A successful report of a denial changes nothing; only an approved one sends the
                // notification and sets isUpdatePaymentSuccess.
                if(isSuccess) {
                    NotificationHelper.sendNotification(
                        this,
                        "Tu pedido ha sido confirmado.",
                        autoincrementId,
                        PreferencesUtil.paymentPoints
                    )
                    isVisaPaymentRunning = false
                    isUpdatePaymentSuccess = true

                    // If the dialog was already closed before the update finished, the screen
                    // closes here; while it is still visible, its buttons do it instead.
                    if(isVisaPaymentSuccess) {
                        val dialog = dialogTransactionSuccessVisa
                        if(dialog != null && !dialog.isVisible) {
                            checkAfterPayment()
                        }
                    }
                }
            }
            Resource.Status.ERROR -> {
                isVisaPaymentRunning = false
                // Silent reports (showLoader false) fail without a dialog; the confirm button
                // remains so the user can retry with errors shown.
                if(showLoader) {
                    onLoader(false)
                    onError(
                        result.message
                            ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                    )
                }
                Log.v("product", "quoteItemsLaunch error: " + result.message)
            }
            // An expired session logs out and sends the user to the welcome screen instead of
            // showing an error.
            Resource.Status.TOKEN_EXPIRED -> {
                isVisaPaymentRunning = false
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this,true)
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the dialog reference so this activity no longer holds it.
        dialogTransactionSuccessVisa = null
    }

}

/** The card SDK's form in the app's name, logo and colours: for a payment here and for a new card (CreditCardFragment). */
internal fun Context.visaNetStyle() = VisaNetViewAuthorizationCustom().also { customStyle ->
    customStyle.isLogoTextMerchant = false
    customStyle.logoTextMerchantText = getString(R.string.app_name)
    // Colours and the logo are given as resource ids, and the text size as a plain number.
    customStyle.logoTextMerchantTextColor = R.color.colorPrimary
    customStyle.logoTextMerchantTextSize = 30
    customStyle.logoImage = R.drawable.logo_bembos_visa
    customStyle.buttonColorMerchant = R.color.colorPrimary
    customStyle.isInputCustom = true
}
