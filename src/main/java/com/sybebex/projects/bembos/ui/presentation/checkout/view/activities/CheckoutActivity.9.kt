package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.interfaces.ICheckout
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.StoreorderAwayDialog
import com.sybebex.projects.bembos.ui.presentation.checkout.view.fragments.ProcessingOrderDialog
import com.sybebex.projects.bembos.ui.presentation.checkout.view.fragments.TransactionVisaDialog
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CreditCardFragment
import com.sybebex.projects.bembos.ui.presentation.register.view.adapter.DocumentTypeAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.openAppSystemSettings
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.utils.InvoiceType
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.viewmodel.CheckoutViewModel
import org.kodein.di.KodeinAware
import timber.log.Timber

class CheckoutActivity : BaseActivity(), KodeinAware, ICheckout, RadioGroup.OnCheckedChangeListener {

    companion object {
        private const val TAG: String = "Checkout"
        private const val TAG_STOREORDER: String = "Storeorder"
    }

    private lateinit var viewModel: CheckoutViewModel
    private var expandableAdapter: DocumentTypeAdapter? = null

    private var dialogProcessingOrderDialog: ProcessingOrderDialog? = null
    private var dialogTransactionSuccessVisa: TransactionVisaDialog? = null
    private var dialogStoreorderAway: StoreorderAwayDialog? = null
    private var dialogInformation: GenericDialog? = null
    private var creditCardListFragment: CreditCardFragment? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var fusedLocationClientHMS: com.huawei.hms.location.FusedLocationProviderClient? = null

    private var isRequestingLocation: Boolean = false
    private var invoiceType: InvoiceType = InvoiceType.TICKET
    private val emailTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }

    /**
     * Each finished status turns the loader off and clears isRequestingLocation, so another
     * location request can start. LOADING is the one status that changes neither.
     */
    private suspend fun storeAround(latitude: String, longitude: String) {
        val data = viewModel.storeAround(latitude, longitude)

        when (data.status) {
            Resource.Status.SUCCESS -> {
                onLoader(false)

                val storeAround = data.data
                if (storeAround != null) {
                    var showDialog = true
                    isRequestingLocation = false
                    if (storeAround.storelocatorId != null) {
                        Log.v(
                            TAG_STOREORDER,
                            "storelocatorId: " + storeAround.storelocatorId.toInt() + " - PreferencesUtil.getCurrentStoreCode(): " + PreferencesUtil.currentStoreCode
                        )
                        // The id goes through toInt() and then toString(), so it is compared to
                        // the saved code as a plain integer string. Equal means the user is at the
                        // current store and the dialog is skipped. A null id keeps showDialog
                        // true.
                        showDialog =
                            storeAround.storelocatorId.toInt().toString() != PreferencesUtil.currentStoreCode
                    }

                    if (!showDialog) {
                        callStoreStatus()
                    } else {
                        createDialogStoreorderAway()
                    }
                    Log.v(TAG_STOREORDER, "storeAround showDialog: $showDialog")
                } else {
                    isRequestingLocation = false
                    createDialogStoreorderAway()
                }
            }

            // The session is cleared before redirecting, so the welcome screen opens logged out.
            Resource.Status.TOKEN_EXPIRED -> {
                onLoader(false)
                isRequestingLocation = false
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this@CheckoutActivity, true, fromCheckout = true)
            }

            // Errors fall back to the away dialog instead of blocking checkout.
            Resource.Status.ERROR -> {
                onLoader(false)
                isRequestingLocation = false
                Log.v(
                    TAG_STOREORDER,
                    "storeAround error: ${data.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)}"
                )
                createDialogStoreorderAway()
            }
            Resource.Status.LOADING -> {

            }
        }
    }

    private fun isAuthorizedtoGetUserLocation() {
        Log.v(TAG_STOREORDER, "isAuthorizedtoGetUserLocation")

        // Asks for permission only when both are denied. Either fine or coarse location is enough
        // to read the last known location.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.v(TAG_STOREORDER, "isAuthorizedtoGetUserLocation not all granted")
            requestPermissions(this)
        } else {
            Log.v(TAG_STOREORDER, "isAuthorizedtoGetUserLocation else")
            // When a request is already running, requestLocation returns early and this only
            // reasserts the flag.
            requestLocation(true)
            isRequestingLocation = true
        }

    }

    private fun requestPermissions(context: Context) {
        Dexter.withContext(context)
            .withPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .withListener(object : MultiplePermissionsListener {
                // A report that is neither fully granted nor permanently denied does nothing. No
                // loader is shown and no dialog opens, so a later call can ask again.
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    report?.let {
                        if (it.areAllPermissionsGranted()) {
                            Log.v(TAG_STOREORDER, "onPermissionsChecked areAllPermissionsGranted")
                            requestLocation(true)
                        } else if (it.isAnyPermissionPermanentlyDenied) {
                            Log.v(
                                TAG_STOREORDER,
                                "onPermissionsChecked isAnyPermissionPermanentlyDenied"
                            )
                            requestLocation(false)
                        }
                    }
                }

                // Continues straight to the system prompt without showing any rationale to the
                // user.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    Log.v(TAG_STOREORDER, "onPermissionRationaleShouldBeShown")
                    token?.continuePermissionRequest()
                }
            })
            .withErrorListener { error ->
                Log.v(TAG_STOREORDER, "withErrorListener: ${error.name}")
            }
            .check()
    }

    /**
     * isRequestingLocation prevents a second concurrent lookup. Every success or failure path
     * resets it to false.
     */
    private fun requestLocation(allPermissionsGranted: Boolean) {
        if (allPermissionsGranted) {
            if (isRequestingLocation) {
                return
            }

            onLoader(true)
            getLocation()
            // Set after getLocation() because the task listeners run later, so this still comes
            // before their reset.
            isRequestingLocation = true

        } else {
            // Reached only after a permanent denial. Location can then only be granted from system
            // settings.
            onLoader(false)
            showDialogForSettings()
        }
    }

    /**
     * Callers reach this only after fine or coarse location has been granted, which covers the
     * missing permission check.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        Log.v(TAG_STOREORDER, "getLocation")

        if (ValidatorHelper.isGooglePlayServicesAvailable(this)) {
            Log.v(TAG_STOREORDER, "isGooglePlayServicesAvailable")

            if (fusedLocationClient == null) {
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            }

            this.fusedLocationClient?.lastLocation?.addOnCompleteListener {
                    Log.v(TAG_STOREORDER, "addOnCompleteListener")

                    // lastLocation can finish with a null result when no cached fix exists. That
                    // case is handled as an error so the loader is cleared.
                    if (it.isSuccessful && it.result != null) {
                        val myLocation = it.result as Location?
                        myLocation?.let {
                            val latitude = myLocation.latitude
                            val longitude = myLocation.longitude
                            onStoreAround(latitude.toString(), longitude.toString())
                            Log.v(TAG_STOREORDER, "location latitude: $latitude - longitude: $longitude")
                        }

                        // The loader is not hidden here. storeAround hides it when its result
                        // arrives.
                        isRequestingLocation = false
                    } else {
                        errorGettingLocation()
                    }
                }?.addOnFailureListener {
                    Log.v(TAG_STOREORDER, "addOnFailureListener")
                    errorGettingLocation()
                }

        } else {
            // Without Google Play Services the location comes from the HMS client
            if (fusedLocationClientHMS == null) {
                fusedLocationClientHMS =
                    com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(this)
            }
            this.fusedLocationClientHMS?.lastLocation?.addOnCompleteListener {
                    if (it.isSuccessful && it.result != null) {
                        val location = it.result as Location?
                        location?.let {
                            val latitude = location.latitude
                            val longitude = location.longitude
                            onStoreAround(latitude.toString(), longitude.toString())
                            Log.v(TAG_STOREORDER, "location latitude HMS: $latitude - latitude: $longitude")
                        }

                        isRequestingLocation = false
                    } else {
                        errorGettingLocation()
                    }
                }
                    ?.addOnFailureListener { errorGettingLocation() }
        }
    }

    /**
     * Clears the loader and the in-flight flag so a later attempt is not blocked. No message is
     * shown to the user.
     */
    private fun errorGettingLocation() {
        onLoader(false)
        isRequestingLocation = false
    }

    private fun showDialogForSettings() {
        // Skips showing the dialog on a finishing activity. The surrounding catch swallows any
        // failure from show().
        if (!isFinishing) {
            try {
                AlertDialog.Builder(this)
                    .setTitle("Burger Demo")
                    .setMessage("Por favor, active los permisos de Ubicaci\u00f3n en Configuraci\u00f3n")
                    .setCancelable(false)
                    .setNegativeButton("Cancelar") { _: DialogInterface, _: Int -> }
                    .setPositiveButton("Configuraci\u00f3n") { _: DialogInterface, _: Int ->
                        try {
                            openAppSystemSettings(this)
                        } catch (e: Exception) {
                            // Falls back to the general settings screen when the app settings page
                            // cannot be opened.
                            val intent = Intent(Settings.ACTION_SETTINGS)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                    }
                    .show()
            } catch (e: Exception) {

            }
        }
    }


    /**
     * The form is saved on every stop, so values survive leaving the screen and coming back.
     */
    override fun onStop() {
        super.onStop()
        saveAllDataUpdatedLocal()
    }

    private fun saveAllDataUpdatedLocal() {
        val name = binding.contentCheckout.chekoutFirstnameET.text.toString()
        val lastname = binding.contentCheckout.chekoutLastnameET.text.toString()
        val email = binding.contentCheckout.emailET.text.toString()
        val numDoc = binding.contentCheckout.regNumDocument.text.toString().trim()
        val selectedIndex = binding.contentCheckout.methodTypeDocument.getSelectedIndex()
        // -1 when no document type is selected or the adapter is not set.
        val typeDoc: Int =
            selectedIndex?.let { expandableAdapter?.getItem(it)?.id } ?: -1
        val phone = binding.contentCheckout.chekoutPhoneET.text.toString().trim()
        val typeInvoice = invoiceType.type

        // Logged-in users keep only document, phone and invoice type. Guests also keep name, last
        // name and email.
        if (PreferencesUtil.isLogged) {
            PreferencesUtil.customerDocumentType = typeDoc
            PreferencesUtil.customerDocumentNumber = numDoc
            PreferencesUtil.customerPhone = phone
            PreferencesUtil.customerInvoiceType = typeInvoice
        } else {
            PreferencesUtil.guestName = name
            PreferencesUtil.guestLastname = lastname
            PreferencesUtil.guestEmail = email
            PreferencesUtil.guestDocumentType = typeDoc
            PreferencesUtil.guestDocumentNumber = numDoc
            PreferencesUtil.guestMobilePhone = phone
            PreferencesUtil.guestInvoiceType = typeInvoice
        }

    }

    private fun setDocumentTypeError(error: Boolean) {
        Timber.tag(TAG).v("setDocumentTypeError hasError: $error")

        this.expandableAdapter?.setDocumentError(error)
        // The card stroke mirrors the adapter's error state: red on error, the active input colour
        // otherwise.
        binding.contentCheckout.methodTypeDocumentCard.strokeColor = ContextCompat.getColor(
            this,
            if (error) R.color.red else R.color.colorInputActive
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        dialogProcessingOrderDialog = null
        dialogTransactionSuccessVisa = null
        dialogStoreorderAway = null
        dialogInformation = null
        // The watcher is a field, so this same instance can be removed.
        binding.contentCheckout.emailET.removeTextChangedListener(emailTextWatcher)
        this.creditCardListFragment?.dispose()
        unregisterReceivers()
    }

    private fun broadcastFinishCart() {
        // Local broadcast, delivered only within this app. The action string must match the
        // receiver's filter exactly.
        val intent = Intent("ACTION_FINISH_CART_ACTIVITY")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun broadcastUpdateCartCount() {
        val intent = Intent("ACTION_UPDATE_CART_COUNT")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun onSuccessCartCoupon() {}

}
