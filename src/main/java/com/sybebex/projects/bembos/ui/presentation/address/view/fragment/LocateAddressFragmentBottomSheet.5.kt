package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Geocoder
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.maps.OnMapReadyCallback as HMSOnMapReadyCallback
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI
import com.sybebex.projects.bembos.ui.presentation.utils.views.DialogFragmentResultable
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.KodeinAware
import timber.log.Timber

// Bottom sheet that lets the user locate an address on the map.
class LocateAddressFragmentBottomSheet(): SuperBottomSheetFragmentResultable(),
    DialogFragmentResultable.Callback, OnMapReadyCallback, HMSOnMapReadyCallback, INewAddress,
    KodeinAware {

    private fun updateAddressLocation(address: String?) {

        viewLifecycleOwner.lifecycleScope.launch {
            // Called from inside the IO geocoding block; the view text is set on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                binding.layoutMap?.pinMarker?.markerTextView?.text = address
            }
        }
    }

    private var dialogInformation: GenericDialog? = null

    private fun createDialogInformation(information: String, type: GenericDialog.Type) {
        // Any earlier information dialog is closed, so at most one is kept.
        dialogInformation?.dismiss()
        dialogInformation = GenericDialog(false).apply {
            setDialogType(type)
        }
        dialogInformation?.setMultipleButton(
            false,
            BembosApp.instance.getString(R.string.accept),
            ""
        )
        dialogInformation?.setInformation(information)
        dialogInformation?.callback = object : GenericDialog.GenericDialogCallback {
            override fun onClickPositive() {
                dialogInformation?.dismiss()
            }

            override fun onClickNegative() {
                dialogInformation?.dismiss()
            }
        }

        // When isSafeUI() fails, the dialog is built but never shown.
        if (isSafeUI()) {
            dialogInformation?.let {
                showFragmentDialog(it)
            }
        }
    }

    internal var isUpdatingMap = false
    internal var mMap: GoogleMap? = null

    private var middle_screen = false
    private val TAG = LocateAddressFragmentBottomSheet::class.java.simpleName

    private var lat = ""
    private var lng = ""

    /**
     * Must be paired with unregisterReceivers using the same receiver instance.
     */
    private fun registerReceivers() {
        Timber.tag("CLOSE_RESULT").v("registerReceivers")

        val intentFilterNewAddress = IntentFilter("ACTION_OPEN_NEW_ADDRESS_FRAGMENT")
        LocalBroadcastManager.getInstance(mContext)
            .registerReceiver(receiverLocateToMapFragment, intentFilterNewAddress)

    }

    private fun unregisterReceivers() {
        LocalBroadcastManager.getInstance(mContext)
            .unregisterReceiver(receiverLocateToMapFragment)
    }

    // Registered for "ACTION_OPEN_NEW_ADDRESS_FRAGMENT"; the broadcast needs no handling here.
    private val receiverLocateToMapFragment: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    override fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.tag("CLOSE_RESULT").v("$requestCode")
        // Only request 30002 with RESULT_OK is handled; other codes or results do nothing.
        if (requestCode == 30002) {
            Timber.tag("CLOSE_RESULT_1").v("-1")
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (data != null) {
                        Timber.tag("METHOD PAYMENT").v("ConfirmAddress data != null")
                        var defaultAddress = true
                        // A missing extra counts as true; the value is only logged.
                        defaultAddress = data.getBooleanExtra("defaultAddress", defaultAddress)
                        Timber.tag("METHOD PAYMENT").v("ConfirmAddress data != null - defaultAddress: $defaultAddress")
                    }

                    // Forwarded even when data is null, and the sheet then closes.
                    setResultFragment(Activity.RESULT_OK, data)

                    dismiss()

                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val tag = "CLOSE_RESULT"
        Timber.tag(tag).v("onActivityResult $requestCode")

        // Activity results go through the same handler as dialog results.
        onDialogResult(requestCode, resultCode, data)
    }

    private fun validateForm(): Boolean {
        // With mzltCB checked, both fields are required; whitespace-only text counts as empty, and
        // only the first empty field is flagged.
        if (binding.mzltCB?.isChecked == true) {
            if (binding.addressMzET?.text.toString().trim().isEmpty()) {
                binding.addressMzET?.setError()
                return false
            } else if (binding.addressLtET?.text.toString().trim().isEmpty()) {
                binding.addressLtET?.setError()
                return false
            }
        } else {
            // Unchecked clears any earlier errors, so the form always passes.
            binding.addressMzET?.setError(null)
            binding.addressLtET?.setError(null)
        }
        return true
    }

    private var canMoveMap = false
    private var initial_latitude = 0.0
    private var initial_longitude = 0.0
    private lateinit var initial_marker: String
    private lateinit var initial_street: String
    private lateinit var initial_number_house: String
    private lateinit var current_label: String
    private var isFirstLoadedMap = false

    override fun onMapReady(map: GoogleMap?) {
        mMap = map

        mMap?.let {
            styleMap()

            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }

        // Coordinates are kept only when both strings are non-empty; text that does not parse
        // becomes 0.0, and empty strings leave the previous initial values.
        if ((lat.isNotEmpty() && lng.isNotEmpty())) {
            initial_latitude = lat.toDoubleOrNull() ?: 0.0
            initial_longitude = lng.toDoubleOrNull() ?: 0.0
        }

        // Panning follows canMoveMap; zoom works only through the on-screen controls.
        mMap?.uiSettings?.isScrollGesturesEnabled = canMoveMap
        mMap?.setOnCameraMoveStartedListener {
            Timber.tag("NEW_ADDRESS").v("MAP setOnCameraMoveStartedListener")
        }
        mMap?.setOnCameraMoveListener {
            Timber.tag("NEW_ADDRESS").v("MAP setOnCameraMoveListener ${mMap!!.cameraPosition.target.latitude} - ${mMap!!.cameraPosition.target.longitude}")
        }
        mMap?.setOnCameraIdleListener {
            Timber.tag("NEW_ADDRESS").v("MAP setOnCameraIdleListener $initial_latitude - $initial_longitude - $middle_screen")

            // Checked first and without resetting any flag: while middle_screen is true, camera
            // stops never geocode, and the one-shot flags below stay pending.
            if (middle_screen){
                return@setOnCameraIdleListener
            }

            // isFirstLoadedMap and isUpdatingMap each swallow exactly one idle event and then
            // clear themselves, so only later user moves trigger a lookup.
            if (isFirstLoadedMap) {
                isFirstLoadedMap = false
                return@setOnCameraIdleListener
            }
            if (isUpdatingMap) {
                isUpdatingMap = false
                return@setOnCameraIdleListener
            }

            try {
                // These locals shadow the fields, so the stored initial position is never
                // overwritten by camera moves.
                var initial_latitude = mMap!!.cameraPosition.target.latitude
                var initial_longitude = mMap!!.cameraPosition.target.longitude
                callAddressFromLocation(initial_latitude, initial_longitude)
            } catch (e: IOException) {
            }

        }

        var latKt = LatLng(initial_latitude, initial_longitude)

        var markerTextView: TextView? = null

        markerTextView = binding.layoutMap?.pinMarker?.markerTextView

        // current_label, initial_street, initial_marker and initial_number_house are lateinit and
        // must be assigned before onMapReady runs; reading an unset one throws.
        binding.titleAddress?.setText(current_label)

        mMap?.uiSettings?.isZoomControlsEnabled = true
        mMap?.uiSettings?.isZoomGesturesEnabled = false
        mMap?.uiSettings?.isMyLocationButtonEnabled = false

        mMap?.isMyLocationEnabled = false

        mMap?.moveCamera(CameraUpdateFactory.newLatLng(latKt))
        // Centers on the initial coordinates at zoom level 16.
        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latKt, 16f))

        Timber.tag(TAG).v("onMapReady $middle_screen - initial_street: $initial_street - initial_marker: $initial_marker - initial_number_house: $initial_number_house")
    }

    private fun callAddressFromLocation(_lat: Double, _lng: Double) {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val addresses = try {
                    // Asks for at most one match; an IOException yields null, so the pin label
                    // stays unchanged.
                    Geocoder(mContext, Locale.getDefault()).getFromLocation(_lat, _lng, 1)
                } catch (e: IOException) {
                    null
                }
                // Only the first line of the first match is shown; a null or empty result list
                // skips the update.
                addresses?.firstOrNull()?.getAddressLine(0)?.let { updateAddressLocation(it) }
            }
        }
    }
}
