/*
 * Finds the store nearest to the user and shows it next to a map the user cannot move. The host
 * selects the fragment with setSelection, which starts the location flow. The flow checks
 * permission (Dexter asks when the user taps share) and reads the last known location from
 * Google's or Huawei's fused provider, depending on ValidatorHelper; storeAround then queries the
 * view model. The result appears as text, the map centres on the user, and the continue button
 * passes storeAroundData and types to continueHandler. isSelected gates the whole flow and error
 * reporting, and isRequestingLocation blocks a second lookup while one is pending.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.huawei.hms.maps.HuaweiMap
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.TypeShippingMethod
import com.sybebex.projects.bembos.data.models.StoreAroundData
import com.sybebex.projects.bembos.databinding.FragmentStoreOrderBinding
import com.sybebex.projects.bembos.ui.factory.BuyingMethodViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IStoreOrder
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.openAppSystemSettings
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import org.jetbrains.anko.imageResource
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

private const val ARG_PARAM1 = "param1"

class StoreOrderFragment : BaseFragment(R.layout.fragment_store_order), KodeinAware, OnMapReadyCallback, com.huawei.hms.maps.OnMapReadyCallback, IStoreOrder {
    private var param1: String? = null
    private lateinit var viewModel: ShippingMethodViewModel
    /**
     * Bound to the fragment's view through the project's viewBinding delegate, so it is usable
     * only while the view exists.
     */
    private val binding: FragmentStoreOrderBinding by viewBinding(FragmentStoreOrderBinding::bind)
    /**
     * The last store found. It stays null until storeAround succeeds and is handed to
     * continueHandler as is.
     */
    private var storeAroundData: StoreAroundData? = null
    /**
     * Changed only through setSelection. While it is false, location requests do nothing and
     * errors are not passed to the host.
     */
    private var isSelected: Boolean = false

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var fusedLocationClientHMS: com.huawei.hms.location.FusedLocationProviderClient? = null
    /**
     * Fallback coordinates, used until a location fix replaces them.
     */
    var initial_latitude: Double = -12.045780290000000
    var initial_longitude: Double = -77.042663600000000
    /**
     * True from the start of a location request until the fix fails or storeAround answers. New
     * requests are ignored while it is set.
     */
    private var isRequestingLocation: Boolean = false

    private var mMap: GoogleMap? = null
    private var mHuaweiMap: HuaweiMap? = null
    private var mBundle: Bundle? = null
    /**
     * Bound reference to the onDestroy of the MapView chosen in mapMethod. onDestroy then destroys
     * that same view without checking the SDK again.
     */
    private var destroyMapView: (() -> Unit)? = null

    override val kodein: Kodein by kodein()
    private val factory: BuyingMethodViewModelFactory by instance()
    /**
     * Set by the host. Deselecting the fragment clears it, so the host must set it again after
     * selecting it again.
     */
    var continueHandler: ((StoreAroundData?, List<TypeShippingMethod>) -> Unit)? = null
    var errorHandler: ((String) -> Unit)? = null
    var types: List<TypeShippingMethod> = listOf()
    /**
     * Makes imageMCV a circle once it is laid out while selected. The radius is width / 2 with
     * integer division, so a 120 px card gets 60 and a 121 px card also gets 60. The listener
     * removes itself once the card has a non-zero size; until then each layout pass recomputes the
     * radius.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (isSelected) {
            val width: Int = binding.imageMCV.width
            val radius = (width / 2).toFloat()
            binding.imageMCV.radius = radius
            Timber.tag("Storeorder").v("width: $width")
            Timber.tag("Storeorder").v("radius: $radius")
            if (binding.imageMCV.height > 0 && binding.imageMCV.width > 0) {
                removeOnGlobalLayoutListener()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String = "") =
            StoreOrderFragment().apply {
                // Stored under "param1", the key onCreate reads back.
                arguments = Bundle().apply {
                    putString("param1", param1)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, factory).get(ShippingMethodViewModel::class.java)
        // mapMethod runs before setParams, so the MapView has received onCreate before onStart and
        // onResume forward to it.
        mapMethod()
        setParams()
    }

    /**
     * Shows the radius overlay and only the pin icon, hiding the pin's label and image, and picks
     * the visible map view. Share-location re-runs the permission check as a user action
     * (isFirstOpen = false); continue hands the current result to the host.
     */
    private fun setParams() {
        binding.imageMCV.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        binding.mapLayout.radiusRL.visibility = VISIBLE
        binding.mapLayout.pinMarker.pinIV.imageResource = R.drawable.ic_marker2
        binding.mapLayout.pinMarker.markerImageView.visibility = INVISIBLE
        binding.mapLayout.pinMarker.parentBL.visibility = INVISIBLE

        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            binding.mMapView.visibility = VISIBLE
            binding.mHMSMapView.visibility = GONE
            Timber.tag("HMS").v("HuaweiMobileServices is NOT Available ")
        } else {
            binding.mMapView.visibility = GONE
            binding.mHMSMapView.visibility = VISIBLE
            Timber.tag("HMS").v("HuaweiMobileServices is Available ")
        }


        binding.shareLocationBTN.setOnClickListener {
            Timber.tag("Storeorder").v("shareLocationBTN")
            isAuthorizedtoGetUserLocation(false)
        }

        binding.continueBTN.setOnClickListener {
            continueHandler?.invoke(storeAroundData, types)
        }
    }

    private fun mapMethod() {
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            binding.mMapView.onCreate(mBundle)
            // The destroy callback is captured together with the view that received onCreate, so
            // onDestroy acts on that same view.
            destroyMapView = binding.mMapView::onDestroy
            try {
                MapsInitializer.initialize(requireContext())
            } catch (e: Exception) {
            }
            Timber.tag("Storeorder").v("initialize map")
            binding.mMapView.getMapAsync(this)
        } else {
            Timber.tag("HMS").v("mapMethod")
            binding.mHMSMapView.onCreate(mBundle)
            destroyMapView = binding.mHMSMapView::onDestroy
            try {
                com.huawei.hms.maps.MapsInitializer.initialize(requireContext())
                Timber.tag("HMS").v("mapMethod initializer")
            } catch (e: Exception) {
            }
            Timber.tag("HMS").v("mapMethod after")
            binding.mHMSMapView.getMapAsync(this)
        }
    }

    /**
     * Entry point of the location flow. With isFirstOpen true (from setSelection) it never
     * prompts: it goes on only if fine or coarse permission is already granted, and otherwise
     * shows the enable-location panel. With isFirstOpen false (the share button) it asks for
     * permission. While loading, the map is hidden on first open but left as it is on a button
     * press.
     */
    private fun isAuthorizedtoGetUserLocation(isFirstOpen: Boolean) {
        Timber.tag("Storeorder").v("isAuthorizedtoGetUserLocation isSelected: $isSelected - isFirstOpen: $isFirstOpen")
        if (!isSelected) return
        run {
            (context ?: activity)?.let { context ->
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Timber.tag("Storeorder").v("isAuthorizedtoGetUserLocation not all granted")
                    requestPermissions(context, isFirstOpen)
                } else {
                    Timber.tag("Storeorder").v("isAuthorizedtoGetUserLocation else")
                    // A pending request takes priority and the repeated call is dropped.
                    if (isRequestingLocation) return
                    if (isFirstOpen.not()) {
                        indicatorLoader(true)
                        binding.enableLocationLL.visibility = GONE
                        requestLocation(isFirstOpen, true)
                        isRequestingLocation = true
                    } else {
                        binding.enableLocationLL.visibility = GONE
                        binding.mapLL.visibility = GONE
                        indicatorLoader(true)
                        requestLocation(isFirstOpen, true)
                        isRequestingLocation = true
                    }
                }
            } ?: Timber.tag("Storeorder").v("not context")
        }
    }

    private fun requestPermissions(context: Context, isFirstOpen: Boolean) {
        // On first open, no prompt is shown: requestLocation(isFirstOpen, false) just shows the
        // enable-location panel, without the settings dialog.
        if (isFirstOpen.not()) {
            Dexter.withContext(context)
                .withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(permissionsReport: MultiplePermissionsReport?) {
                        permissionsReport?.let report@{
                            // A single granted permission is enough, so a coarse-only grant
                            // continues.
                            if (it.areAllPermissionsGranted() || it.grantedPermissionResponses.isNotEmpty()) {
                                Timber.tag("Storeorder").v("onPermissionsChecked areAllPermissionsGranted")
                                requestLocation(isFirstOpen, true)
                            } else if (it.isAnyPermissionPermanentlyDenied()) {
                                Timber.tag("Storeorder").v("onPermissionsChecked isAnyPermissionPermanentlyDenied")
                                requestLocation(isFirstOpen, false)
                            }
                        }

                    }

                    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                        Timber.tag("Storeorder").v("onPermissionRationaleShouldBeShown")
                        // Continues the system request without showing a rationale first.
                        token?.continuePermissionRequest()
                    }

                }).withErrorListener { permissionError ->
                Timber.tag("Storeorder").v("withErrorListener: ${permissionError.name}")
            }.check()
        } else {
            requestLocation(isFirstOpen, false)
        }
    }

    /**
     * With permission, it starts getLocation unless a request is pending. Without permission, it
     * shows the enable-location panel, hides the map and the loader, and on a user action also
     * offers the settings dialog.
     */
    private fun requestLocation(isFirstOpen: Boolean, allPermissionsGranted: Boolean) {
        if (!isSelected) return

        if (allPermissionsGranted) {
            if (isRequestingLocation) return
            if (isFirstOpen.not()) {
                indicatorLoader(true)
                binding.enableLocationLL.visibility = GONE
                getLocation()
                isRequestingLocation = true
            } else {
                binding.enableLocationLL.visibility = GONE
                binding.mapLL.visibility = GONE
                indicatorLoader(true)
                getLocation()
                isRequestingLocation = true
            }
        } else {
            binding.enableLocationLL.visibility = VISIBLE
            binding.mapLL.visibility = GONE
            indicatorLoader(false)
            if (isFirstOpen.not())
                showDialogForSettings()
        }
    }

    /**
     * Uses only the last known location and never requests a fresh fix, so a null result counts as
     * a failure. Each client is created once from the activity and then reused.
     */
    private fun getLocation() {
        Timber.tag("Storeorder").v("getLocation")
        context?.let {

            if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
                Timber.tag("Storeorder").v("isGooglePlayServicesAvailable")
                if (fusedLocationClient == null) {
                    activity?.let { act ->
                        fusedLocationClient = LocationServices.getFusedLocationProviderClient(act)
                    }
                }

                fusedLocationClient?.lastLocation?.addOnCompleteListener {
                    Timber.tag("Storeorder").v("addOnCompleteListener")
                    if (it.isSuccessful && it.result != null) {
                        it.result?.let { location ->
                            initial_latitude = location.latitude
                            initial_longitude = location.longitude
                            // Coordinates are passed as strings, the form storeAround sends to the
                            // view model.
                            onStoreAround(initial_latitude.toString(), initial_longitude.toString())
                            Timber.tag("Storeorder").v("location latitude: $initial_latitude - longitude: $initial_longitude")
                        }
                        // Cleared here and again by storeAround when the answer arrives.
                        isRequestingLocation = false
                    } else {
                        errorGettingLocation()
                    }
                }?.addOnFailureListener { e ->
                    Timber.tag("Storeorder").v("addOnFailureListener")
                    errorGettingLocation()
                }

            } else {
                if (fusedLocationClientHMS == null) {
                    activity?.let { act ->
                        fusedLocationClientHMS = com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(act)
                    }
                }

                fusedLocationClientHMS?.lastLocation?.addOnCompleteListener {
                    if (it.isSuccessful && it.result != null) {
                        it.result?.let { location ->
                            initial_latitude = location.latitude
                            initial_longitude = location.longitude
                            onStoreAround(initial_latitude.toString(), initial_longitude.toString())
                            Timber.tag("Storeorder").v("location latitude HMS: $initial_latitude - latitude: $initial_longitude")
                        }
                        isRequestingLocation = false
                    } else {
                        errorGettingLocation()
                    }
                }?.addOnFailureListener { e ->
                    errorGettingLocation()
                }
            }
        }
    }

    /**
     * The Google map animates to zoom 16 at the fix; the Huawei map jumps there directly.
     */
    private fun updateMapView() {
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            val latLng = LatLng(initial_latitude, initial_longitude)
            Timber.tag("Storeorder").v("mMap == null ${mMap == null}")
            mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        } else {
            val latLng = com.huawei.hms.maps.model.LatLng(initial_latitude, initial_longitude)
            mHuaweiMap?.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        }
    }

    /**
     * Returns to the enable-location state and allows a new request.
     */
    private fun errorGettingLocation() {
        indicatorLoader(false)
        binding.enableLocationLL.visibility = VISIBLE
        binding.mapLL.visibility = GONE
        isRequestingLocation = false
    }

    private fun showDialogForSettings() {
        // Shown only while the activity is alive. The positive button opens this app's system
        // settings through openAppSystemSettings and falls back to the general settings screen if
        // that throws.
        if (activity != null && !(activity?.isFinishing)!!) {
            context?.let {
                try {
                    AlertDialog.Builder(it)
                        .setTitle("Bembos")
                        .setMessage("Por favor, active los permisos de Ubicación en Configuración")
                        .setCancelable(false)
                        .setNegativeButton("Cancelar") { d, _ ->
                        }
                        .setPositiveButton("Configuración") { _, f ->
                            try {
                                it.openAppSystemSettings()
                            } catch (e: Exception) {
                                val intent = Intent(Settings.ACTION_SETTINGS)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                it.startActivity(intent)
                            }
                        }.show()
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun indicatorLoader(show: Boolean) {
        if (show) {
            binding.indicatorIV.visibility = VISIBLE
        } else {
            binding.indicatorIV.visibility = GONE
        }

    }

    private fun removeOnGlobalLayoutListener() {
        binding.imageMCV.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onResume() {
        super.onResume()
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            // Forwards the lifecycle to the MapView chosen by the same SDK check as mapMethod.
            binding.mMapView.onResume()
        } else {
            binding.mHMSMapView.onResume()
        }
        // If the card was already measured while selected, the layout listener is removed.
        if (isSelected && binding.imageMCV.height > 0 && binding.imageMCV.width > 0) {
            removeOnGlobalLayoutListener()
        }
    }

    override fun onStart() {
        super.onStart()
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            binding.mMapView.onStart()
        } else {
            binding.mHMSMapView.onStart()
        }
    }

    override fun onStop() {
        // Forwards to the map view before super.onStop, the reverse of the order used in onStart.
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            binding.mMapView.onStop()
        } else {
            binding.mHMSMapView.onStop()
        }
        super.onStop()
    }

    /**
     * Called by the host when this page becomes selected or not. Selecting with notify runs the
     * first-open location flow; deselecting drops continueHandler. errorHandler is kept, but
     * onError does not call it while the fragment is deselected.
     */
    fun setSelection(isSelected: Boolean, notify: Boolean = true) {
        this.isSelected = isSelected
        if (isSelected) {
            if (notify) {
                isAuthorizedtoGetUserLocation(true)
            }
        } else {
            this.continueHandler = null
        }
    }

    override fun onPause() {
        super.onPause()
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            binding.mMapView.onPause()
        } else {
            try {
                binding.mHMSMapView.onPause()
            } catch (e: Exception) {
                Timber.tag("HMS").v("error: ${e.localizedMessage}")
            }
        }
    }

    override fun onDestroy() {
        // Destroys the MapView captured in mapMethod and drops the reference. Nothing happens if
        // mapMethod never ran.
        destroyMapView?.invoke()
        destroyMapView = null
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            binding.mMapView.onLowMemory()
        } else {
            binding.mHMSMapView.onLowMemory()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        Timber.tag("Storeorder").v("initialize onMapReady")
        // The map is display-only: every gesture and the zoom and location buttons are off. Only
        // updateMapView moves it.
        mMap = googleMap
        mMap?.let {
            styleMap()
            it.uiSettings?.setAllGesturesEnabled(false)
            it.uiSettings?.isZoomControlsEnabled = false
            it.uiSettings?.isZoomGesturesEnabled = false
            it.uiSettings?.isMyLocationButtonEnabled = false
            it.uiSettings?.isScrollGesturesEnabled = false
        }
    }

    override fun onMapReady(huaweiMap: HuaweiMap?) {
        // Same display-only set-up for the Huawei map.
        mHuaweiMap = huaweiMap
        mHuaweiMap?.let {
            styleMap()
            it.uiSettings?.setAllGesturesEnabled(false)
            it.uiSettings?.isZoomControlsEnabled = false
            it.uiSettings?.isZoomGesturesEnabled = false
            it.uiSettings?.isMyLocationButtonEnabled = false
            it.uiSettings?.isScrollGesturesEnabled = false
        }
    }

    private fun styleMap() {
        // Applies the raw JSON style to the Google map; a missing resource is logged.
        mMap?.let {
            try {
                it.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.mapstyle_retro))
            } catch (e: Resources.NotFoundException) {
                Timber.tag("NEW ADDRESS").e(e, "Can't find style. Error: ")
            }
        }
    }

    override fun onStoreAround(latitude: String, longitude: String) {
        // Runs storeAround through the project's launch helper.
        launch {
            this@StoreOrderFragment.storeAround(latitude, longitude)
        }
    }

    /**
     * SUCCESS with data centres the map on the fix, shows the map with the store text and stores
     * the result. SUCCESS without data, and ERROR, return to the enable-location panel with a
     * message. TOKEN_EXPIRED logs out and opens the welcome screen. Any other status changes
     * nothing.
     */
    private suspend fun storeAround(latitude: String, longitude: String) {
        viewModel.storeAround(latitude, longitude).let {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    indicatorLoader(false)
                    val info = (it.data as StoreAroundData?)
                    if (info == null) {
                        binding.enableLocationLL.visibility = VISIBLE
                        binding.mapLL.visibility = GONE
                        isRequestingLocation = false
                        onError("No se pudo obtener una tienda cercana")
                    } else {
                        val oldStore = storeAroundData?.address
                        val oldStoreName = storeAroundData?.storeName
                        updateMapView()
                        binding.enableLocationLL.visibility = GONE
                        binding.mapLL.visibility = VISIBLE
                        loadInformationStore(info)
                        isRequestingLocation = false
                    }
                }
                Resource.Status.TOKEN_EXPIRED -> {
                    isRequestingLocation = false
                    viewModel.logout()
                    RedirectHelper.redirectToWelcome(requireContext(), true, false, true)
                }
                Resource.Status.ERROR -> {
                    indicatorLoader(false)
                    binding.enableLocationLL.visibility = VISIBLE
                    binding.mapLL.visibility = GONE
                    isRequestingLocation = false
                    onError(it.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }
                else -> {}
            }
        }
    }

    private fun loadInformationStore(store: StoreAroundData) {
        // A missing name or address becomes "" in the description text.
        storeAroundData = store
        binding.welcomeTV.text = StringFormatHelper.STRING.getWelcomeText()
        val storeName = store.storeName ?: ""
        val address = store.address ?: ""
        binding.descriptionTV.text = "Te encuentras en el Bembos de $storeName ubicado en $address"
    }

    override fun onError(error: String) {
        // Always logged to analytics, but passed to errorHandler only while the fragment is
        // selected.
        AnalyticsHelper.logEventViewError(
                firebaseAnalytics,
                javaClass.simpleName,
                message = error
        )
        if (this.isSelected) {
            errorHandler?.invoke(error)
        }
    }

    /**
     * Nothing to do here; progress is shown through indicatorLoader instead.
     */
    override fun onLoader(show: Boolean) {}
}
