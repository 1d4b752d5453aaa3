/*
 * Bottom sheet where the user picks a delivery point by searching place suggestions or from the
 * device position, then continues in LocateAddressFragmentBottomSheet. Typing swaps the
 * current-position card for the fixAddressMap card; searching filters PlacesAutoAdapter, and a
 * tapped suggestion is geocoded by id with the here or Google service chosen by
 * PreferencesUtil.mapsConfig. Position requests use Google Play Services fused location when
 * available, otherwise the HMS client, and end in a reverse geocode. Geocodes run on background
 * futures that onDetach cancels, and the child sheet's OK result is passed up before this sheet
 * closes.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.ashraf007.expandableselectionview.ExpandableSingleSelectionView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.material.card.MaterialCardView
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.huawei.hms.common.ApiException
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import com.huawei.hms.location.LocationSettingsStatusCodes
import com.huawei.hms.location.SettingsClient
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.databinding.FragmentBtConfirmAddressBinding
import com.sybebex.projects.bembos.ui.presentation.address.models.PlaceMap
import com.sybebex.projects.bembos.ui.presentation.address.view.adapters.AddressRegionAdapter
import com.sybebex.projects.bembos.ui.presentation.address.view.adapters.PlacesAutoAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI
import com.sybebex.projects.bembos.ui.presentation.utils.views.DialogFragmentResultable
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Future
import kotlin.jvm.JvmStatic
import org.jetbrains.anko.doAsyncResult
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import timber.log.Timber

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ConfirmAddressBottomSheet : SuperBottomSheetFragmentResultable(true), View.OnClickListener,
    DialogFragmentResultable.Callback, AddressSearch {
    private var param1: String? = null
    private var param2: String? = null
    lateinit var mContext: Context

    private var listViewPlaces: ListView? = null

    private var _binding: FragmentBtConfirmAddressBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView, which nulls _binding; background
     * completions use _binding? so a result arriving after that does not reach the view.
     */
    private val binding get() = _binding!!

    private var autocompleteET: EditText? = null

    private var regionSSV: ExpandableSingleSelectionView? = null

    private var closeIV: ImageView? = null

    private var btnSearchPlace: ImageView? = null

    private var addFromCurrentPositionMCV: MaterialCardView? = null
    private var fixAddressMapMCV: MaterialCardView? = null

    private var placesAutoCompleteAdapter: PlacesAutoAdapter? = null
    private var searchRV: RecyclerView? = null

    private var regionAdapter: AddressRegionAdapter? = null

    /**
     * Last position from either location client; every reverse geocode reads its coordinates.
     */
    private var myCurrentLocation: Location? = null

    /**
     * Main text of the last tapped suggestion, part of the AddressSearch contract; it is set even
     * when the suggestion's place id is "0".
     */
    override var calle: String = ""

    /**
     * Region id chosen in regionSSV when a suggestion was tapped, kept as text; a missing adapter
     * item becomes the string "null" through toString.
     */
    var currentRegion: String? = ""

    private var dialogInformation: GenericDialog? = null

    private var listener: OnFragmentInteractionListener? = null

    /**
     * Handles to running geocode requests, one per service and direction, kept so onDetach can
     * cancel them.
     */
    private var geocodeFuture: Future<Boolean>? = null
    private var geocodeReverseFuture: Future<Boolean>? = null

    private var geocodeGoogleFuture: Future<Boolean>? = null
    private var geocodeReverseGoogleFuture: Future<Boolean>? = null

    /**
     * Request code for the location permission dialog; onRequestPermissionsResult only reacts to
     * this value.
     */
    private val MULTIPLE_PERMISSIONS = 10
    private val permits = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * How the current lookup started; showNextAddressFragment reads it to choose the child sheet's
     * middle_screen flag.
     */
    private var locationForType: LocationForType = LocationForType.TAP_ADDRESS

    private var locationRequest: LocationRequest? = null
    /**
     * Google Play Services location objects, created in setFusedLocation and left null on devices
     * without those services.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    //huawei
    private var settingsClient: SettingsClient? = null
    private var locationRequestHMS: com.huawei.hms.location.LocationRequest? = null
    /**
     * HMS counterparts, created in setFusedLocationHMS when Google Play Services is not available.
     */
    private var fusedLocationClientHMS: com.huawei.hms.location.FusedLocationProviderClient? = null
    private var locationCallbackHMS: com.huawei.hms.location.LocationCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // The hosting activity, taken once here; receivers, dialogs, permission checks and the
        // keyboard helper all use it.
        mContext = requireActivity()
    }

    /**
     * Every error is sent to analytics first; the dialog appears only while isSafeUI holds.
     */
    override fun onError(message: String) {
        sendErrorAnalytics(message)
        if (isSafeUI()) {
            createDialogInformation(
                message,
                GenericDialog.Type.ERROR
            )
        }
    }

    /**
     * Logs the message as a view error tagged with this class's simple name.
     */
    private fun sendErrorAnalytics(message: String) {
        val mFirebaseAnalytics = firebaseAnalytics

        AnalyticsHelper.logEventViewError(
            mFirebaseAnalytics,
            this::class.java.simpleName,
            message = message
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding =
            FragmentBtConfirmAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: views are looked up, then listeners attached, then adapters built; the
        // listeners that use placesAutoCompleteAdapter only run on user input, after setParams has
        // created it. The receiver registered here is removed in onDestroyView.
        initParams(view)
        initEvents()
        setParams()
        registerReceivers()
        // Only the client for the available service is prepared, so getFusedLocation must make the
        // same availability choice to find a non-null client.
        if (ValidatorHelper.isGooglePlayServicesAvailable(mContext)){
            setFusedLocation()
        }else{
            // checkHMSCorePermissions dereferences this client with !!, so it is created here
            // before any position request on the HMS path.
            settingsClient = LocationServices.getSettingsClient(mContext)
            setFusedLocationHMS()
        }
    }
    private fun setFusedLocation(){
        Timber.tag("ConfirmAddress").v("setFusedLocation")
        fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(requireActivity())
        // High accuracy, an interval of 15000 ms and a fastest interval of 5000 ms; updates only
        // start when the provider has no last known location.
        locationRequest = LocationRequest.create()
        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest?.interval = 15000
        locationRequest?.fastestInterval = 5000
        // Every non-null location in a batch overwrites myCurrentLocation, so the last one wins,
        // and updates are removed at the first one, which makes this a one-shot request. The
        // reverse geocode then runs once if the batch reports a last location.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult == null) {
                    return
                }
                for (location in locationResult.locations) {
                    if (location != null) {
                        myCurrentLocation = location
                        if (fusedLocationClient != null) {
                            fusedLocationClient?.removeLocationUpdates(locationCallback!!)
                        }
                    }
                }
                if (locationResult.lastLocation != null) geocodeCurrentLocation()
            }
        }
    }
    private fun setFusedLocationHMS(){
        Timber.tag("ConfirmAddress").v("setFusedLocation")
        fusedLocationClientHMS = com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(requireActivity())
        locationRequestHMS = com.huawei.hms.location.LocationRequest.create()
        locationRequestHMS?.priority = com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequestHMS?.interval = 15000
        locationRequestHMS?.fastestInterval = 5000
        // Same one-shot pattern on the HMS types: the last non-null location is kept, updates
        // stop, and one reverse geocode follows.
        locationCallbackHMS = object : com.huawei.hms.location.LocationCallback() {
            override fun onLocationResult(locationResult: com.huawei.hms.location.LocationResult?) {
                if (locationResult == null) {
                    return
                }
                for (location in locationResult.locations) {
                    if (location != null) {
                        myCurrentLocation = location
                        if (fusedLocationClientHMS != null) {
                            fusedLocationClientHMS?.removeLocationUpdates(locationCallbackHMS)
                        }
                    }
                }
                if (locationResult.lastLocation != null) geocodeCurrentLocation()
            }
        }
    }

    /**
     * Picks the reverse geocoder from mapsConfig: exactly "here" selects the here service, any
     * other value Google. Coordinates are sent as decimal strings.
     */
    private fun geocodeCurrentLocation() {
        if (PreferencesUtil.mapsConfig == "here"){
            doAsyncGeocodeReverse(myCurrentLocation?.latitude.toString(), myCurrentLocation?.longitude.toString())
        }else{
            doAsyncGeocodeReverseGoogle(myCurrentLocation?.latitude.toString(), myCurrentLocation?.longitude.toString())
        }
    }

    /**
     * HMS path: asks the settings client whether device location settings meet locationRequestHMS
     * and reads the position on success. If setFusedLocationHMS has not run, locationRequestHMS is
     * null and nothing happens.
     */
    private fun checkHMSCorePermissions() {
        if (locationRequestHMS != null) {
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(locationRequestHMS)
            val locationSettingsRequest = builder.build()
            settingsClient!!
                .checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener {
                    // Settings are adequate, so the last known HMS position is read.
                    getFusedLocationHMS()
                }.addOnFailureListener { e ->
                    when ((e as ApiException).statusCode) {
                        // Resolution opens the system location-settings dialog with request code
                        // 0. That result reaches onDialogResult through onActivityResult and is
                        // ignored there, since only REQUEST_CODE_ADDRESS_CREATE is handled. Other status
                        // codes are dropped silently.
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            (e as ResolvableApiException).startResolutionForResult(requireActivity(), 0)
                        } catch (sie: Exception) {
                            Timber.tag("ConfirmAddress").v("PendingIntent unable to execute request.")
                        }
                    }
                }
        }
    }

    /**
     * Entry point for both location cards. When neither location permission is granted it requests
     * them and stops; the lookup does not resume after the user answers, so the card has to be
     * tapped again.
     */
    private fun getFusedLocation(){
        Timber.tag("ConfirmAddress").v("getFusedLocation")
        // The check fails only if both permissions are missing; either one granted is enough to go
        // on.
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            checkPermissions()
        } else {
           if (ValidatorHelper.isGooglePlayServicesAvailable(mContext)) {
                Timber.tag("ConfirmAddress").v("getFusedLocation Google Mobile Services")
                getFusedLocationGMS()
            } else {
                Timber.tag("ConfirmAddress").v("getFusedLocation Huawei Mobile Services")
                checkHMSCorePermissions()
            }
        }
    }
    /**
     * Uses the last known location when there is one; otherwise starts the one-shot updates
     * prepared in setFusedLocation, whose callback performs the reverse geocode.
     */
    private fun getFusedLocationGMS(){
        if (fusedLocationClient != null) {
            fusedLocationClient?.lastLocation ?.addOnSuccessListener(requireActivity()) { location ->
                if (location != null) {
                    myCurrentLocation = location
                    Timber.tag("ConfirmAddress").v("getFusedLocation: $myCurrentLocation")
                    Timber.tag("ConfirmAddress").v("getFusedLocation: $myCurrentLocation")
                    // Same service choice as geocodeCurrentLocation, repeated inline.
                    if (PreferencesUtil.mapsConfig == "here"){
                        doAsyncGeocodeReverse(
                            myCurrentLocation?.latitude.toString(),
                            myCurrentLocation?.longitude.toString()
                        )
                    }else{
                        doAsyncGeocodeReverseGoogle(
                            myCurrentLocation?.latitude.toString(),
                            myCurrentLocation?.longitude.toString()
                        )
                    }
                }else{
                    // Permission is checked again right before starting updates; if both are
                    // missing the request dialog opens instead.
                    if (ActivityCompat.checkSelfPermission(
                            mContext,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(
                            mContext,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        checkPermissions()
                    } else {
                        // Starts the one-shot updates prepared in setFusedLocation, whose callback
                        // geocodes the first fix.
                        fusedLocationClient?.requestLocationUpdates(locationRequest!!,locationCallback!!,null)
                    }
                }
            }
        }
    }

    /**
     * lastLocation is read twice, once for a listener that only logs failures and once for the
     * handler, which follows the same steps as the GMS path.
     */
    private fun getFusedLocationHMS(){
        Timber.tag("ConfirmAddress").v("getFusedLocationHMS")
            fusedLocationClientHMS?.lastLocation
                ?.addOnFailureListener(requireActivity()) { e ->
                    Timber.tag("ConfirmAddress").v("getFusedLocationHMS failure: ${e.message}")
                }
            fusedLocationClientHMS?.lastLocation
                ?.addOnSuccessListener(requireActivity()) { location ->
                    if (location != null) {
                        myCurrentLocation = location
                        Timber.tag("ConfirmAddress").v("getFusedLocation: $myCurrentLocation")
                        Timber.tag("ConfirmAddress").v("getFusedLocation: $myCurrentLocation")
                        if (PreferencesUtil.mapsConfig == "here"){
                        doAsyncGeocodeReverse(
                            myCurrentLocation?.latitude.toString(),
                            myCurrentLocation?.longitude.toString()
                        )
                        }else{
                            doAsyncGeocodeReverseGoogle(
                                myCurrentLocation?.latitude.toString(),
                                myCurrentLocation?.longitude.toString()
                            )
                        }
                    }else{
                        if (ActivityCompat.checkSelfPermission(
                                mContext,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(
                                mContext,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            checkPermissions()
                        } else {
                            // Starts the HMS one-shot updates prepared in setFusedLocationHMS.
                            fusedLocationClientHMS?.requestLocationUpdates(locationRequestHMS,locationCallbackHMS,null)
                        }
                    }
                }

    }

    /**
     * Listens for the ACTION_OPEN_NEW_ADDRESS_FRAGMENT broadcast that Geocode sends, but only logs
     * it.
     */
    private val receiverOpenNewAddressFragment: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Timber.tag("CLOSE_RESULT").v("receiverOpenNewAddressFragment")
        }
    }

    /**
     * Registered in onViewCreated and removed in onDestroyView, so it is only active while the
     * view exists.
     */
    private fun registerReceivers() {
        Timber.tag("CLOSE_RESULT").v("registerReceivers")
        LocalBroadcastManager.getInstance(mContext)
            .registerReceiver(receiverOpenNewAddressFragment, IntentFilter("ACTION_OPEN_NEW_ADDRESS_FRAGMENT"))
    }

    private fun unregisterReceivers() {
        LocalBroadcastManager.getInstance(mContext)
            .unregisterReceiver(receiverOpenNewAddressFragment)
    }

    /**
     * Acts only on REQUEST_CODE_ADDRESS_CREATE with RESULT_OK: the data, even null, becomes this
     * sheet's own OK result and the sheet closes, so finishing the address flow closes the whole
     * chain. The defaultAddress extra is read for logging only; any other code or result is
     * ignored.
     */
    override fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.tag("CLOSE_RESULT").v("$requestCode")
        when (requestCode) {
            RequestCodeHelper.Dialog.REQUEST_CODE_ADDRESS_CREATE -> {
                Timber.tag("CLOSE_RESULT_1").v("-1")
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Timber.tag("METHOD PAYMENT").v("ConfirmAddress data != null")
                        val defaultAddress = data.getBooleanExtra("defaultAddress", true)
                        Timber.tag("METHOD PAYMENT").v("ConfirmAddress data != null - defaultAddress: $defaultAddress")
                    }
                    setResultFragment(Activity.RESULT_OK,data)
                    dismiss()
                }
            }


        }

    }

    /**
     * Routes results delivered to this fragment into onDialogResult, so both paths share one
     * handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.tag("CLOSE_RESULT").v("onActivityResult $requestCode")
        this.onDialogResult(requestCode, resultCode, data)
    }

    /**
     * Requests only the location permissions not yet granted and returns true when none are
     * missing. With coarse granted and fine denied it requests just fine and returns false; the
     * callers here do not read the return value.
     */
    private fun checkPermissions(): Boolean {
        var result: Int
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        for (p in permits) {
            result = ContextCompat.checkSelfPermission(mContext, p)
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p)
            }
        }
        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                listPermissionsNeeded.toTypedArray(),
                MULTIPLE_PERMISSIONS
            )
            return false
        }
        return true
    }

    /**
     * Handles only the MULTIPLE_PERMISSIONS code and returns in every case without starting a
     * location lookup.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            MULTIPLE_PERMISSIONS -> {
                if (!(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    var permissionsDeny = ""
                    for (per in permissions) {
                        permissionsDeny += "\n" + per
                    }
                }
                return
            }
        }
    }

    private fun initParams(v: View) {
        closeIV = v.findViewById(R.id.closeIV)
        regionSSV = v.findViewById(R.id.regionSSV)
        autocompleteET = v.findViewById(R.id.autocompleteET)
        addFromCurrentPositionMCV = v.findViewById(R.id.addFromCurrentPositionMCV)
        fixAddressMapMCV = v.findViewById(R.id.fixAddressMapMCV)
        listViewPlaces = v.findViewById(R.id.listViewPlaces)
        btnSearchPlace = v.findViewById(R.id.btnSearchPlace)
    }

    /**
     * Starts with the current-position card showing, binds the region adapter with index 3
     * preselected, and attaches the suggestion adapter, which reports empty results to analytics
     * through emptyHandler.
     */
    private fun setParams() {
        toggleBottomViews(true)
        regionAdapter = AddressRegionAdapter(mContext)
        regionSSV?.setAdapter(regionAdapter!!)
        regionSSV?.selectIndex(3, true)

        placesAutoCompleteAdapter =
            PlacesAutoAdapter(mContext, R.layout.item_autocomplete).apply {
                emptyHandler = {
                    sendErrorAnalytics(requireContext().getString(R.string.error_empty_autocomplete))
                }
            }

        listViewPlaces?.adapter = placesAutoCompleteAdapter
        listViewPlaces?.isTextFilterEnabled = true
    }

    /**
     * Exactly one card is visible: true, meaning an empty search field, shows current position;
     * false shows the fixAddressMap card.
     */
    private fun toggleBottomViews(isEmpty: Boolean) {
        addFromCurrentPositionMCV?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        fixAddressMapMCV?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Replaces any open info dialog with a new one-button dialog whose callbacks both just close
     * it; the dialog is built even when isSafeUI fails, but it is only shown when it holds.
     */
    @Suppress("SameParameterValue")
    private fun createDialogInformation(information: String, type: GenericDialog.Type) {

        dialogInformation?.dismiss()
        dialogInformation = GenericDialog()
        // Each call creates a fresh dialog, so settings from an earlier error never carry over.
        dialogInformation?.setDialogType(type)
        dialogInformation?.setMultipleButton(
            false,
            BembosApp.instance.getString(R.string.accept),
            ""
        )
        dialogInformation?.setInformation(information)
        dialogInformation?.setCallback(object : GenericDialog.GenericDialogCallback {
            override fun onClickPositive() {
                dialogInformation?.dismiss()
            }

            override fun onClickNegative() {
                dialogInformation?.dismiss()
            }
        })
        if (isSafeUI()) {
            showFragmentDialog(dialogInformation)
        }
    }

    private fun initEvents() {
        closeIV?.setOnClickListener(this)
        addFromCurrentPositionMCV?.setOnClickListener(this)
        // Typing only swaps the bottom cards; the list is filtered on the IME search action or the
        // search button.
        autocompleteET?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(char: CharSequence?, start: Int, before: Int, count: Int) {
                val cad: String = char?.toString() ?: ""
                // An empty field, for example after deleting the last character, brings back the
                // current-position card.
                toggleBottomViews(cad.isEmpty())
                autocompleteET?.text?.length
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Returning false leaves the event unconsumed, so the IME's default handling still runs.
        autocompleteET?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
            ) {
                placesAutoCompleteAdapter!!.filter.filter(autocompleteET!!.text.toString())
                placesAutoCompleteAdapter!!.notifyDataSetChanged()
            }
            false
        }
        // Filters with the current text and hides the keyboard through the hideKeyboard extension
        // below.
        btnSearchPlace?.setOnClickListener{
            placesAutoCompleteAdapter!!.filter.filter(autocompleteET!!.text.toString())
            placesAutoCompleteAdapter!!.notifyDataSetChanged()
            it.hideKeyboard()
        }

        // A tapped suggestion with place id "0" only records calle; any other id needs a selected
        // region and is geocoded by the service mapsConfig names, as TAP_ADDRESS.
        listViewPlaces!!.setOnItemClickListener { parent, _, position, _ ->
            val placeMap: PlaceMap =
                parent.getItemAtPosition(position) as PlaceMap
            calle = placeMap.main_text.toString()
            Timber.tag("AUTOCOMPLETE").v(calle)
            val place_id = placeMap.place_id.toString()
            // Ids compare as text, so only the exact string "0" is skipped.
            if(place_id != "0"){
                // selectedIndex may be null; then the region message is shown and nothing is
                // geocoded.
                val currentIndex: Int?= regionSSV?.selectedIndex
                if (currentIndex!=null) {
                    currentRegion = regionAdapter?.getItem(currentIndex)?.id.toString()
                    // Marks the lookup as a tapped suggestion before the request, so
                    // showNextAddressFragment later opens the locked-map mode.
                    locationForType = LocationForType.TAP_ADDRESS
                    if (PreferencesUtil.mapsConfig == "here"){
                        doAsyncGeocode(place_id)
                    }else{
                        doAsyncGeocodeGoogle(place_id)
                    }
                }else{
                    val message = BembosApp.instance.getString(R.string.message_address_region)
                    onError(message)
                }
            }
            Timber.tag("AUTOCOMPLETE").v(placeMap.place_id.toString())
        }
        // The fixAddressMap card runs the same position lookup as the current-position card, but
        // as FIX_LOCATION.
        fixAddressMapMCV?.setOnClickListener{
            locationForType = LocationForType.FIX_LOCATION
            getFusedLocation()
        }
    }

    /**
     * Hides the soft keyboard for the window this view belongs to.
     */
    fun View.hideKeyboard() {
            val imm: InputMethodManager =
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host becomes the listener only when it implements the interface; onDetach clears it.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    /**
     * Cancels all four geocode futures with interruption before detaching; futures never started
     * are null and skipped.
     */
    override fun onDetach() {
        geocodeGoogleFuture?.cancel(true)
        geocodeReverseGoogleFuture?.cancel(true)
        geocodeFuture?.cancel(true)
        geocodeReverseFuture?.cancel(true)
        listener = null
        super.onDetach()
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Close dismisses without a result; the current-position card starts a lookup as
            // CURRENT_LOCATION.
            R.id.closeIV -> dismiss()
            R.id.addFromCurrentPositionMCV ->{
                locationForType = LocationForType.CURRENT_LOCATION
                getFusedLocation()

            }
        }
    }

    /**
     * Reverse geocode on the here service: the base URL comes from resources, the "lat,lng" pair
     * is encoded, and the body is read on a background thread. Back on the main thread the loader
     * hides and parseResultHttp gets the text; any failure hides the loader and shows the generic
     * error.
     */
    private fun doAsyncGeocodeReverse(lat: String, lng: String) {
        if (ConnectivityReceiver.isConnected()) {
            _binding?.loadingRL?.visibility = View.VISIBLE

            geocodeReverseFuture = doAsyncResult {
                try {
                    val mapsApikey = PreferencesUtil.mapsApikey
                    val sb = StringBuilder(getString(R.string.here_maps_api_url_geocoder_reverse))
                    // URLEncoder turns the comma into %2C, so "1.5" and "2.5" are sent as
                    // 1.5%2C2.5.
                    sb.append("?prox=" + URLEncoder.encode("$lat,$lng", "utf8"))
                    sb.append("&mode=retrieveAddresses")
                    sb.append("&apiKey=$mapsApikey")
                    val urlConnect = FirebasePerfUrlConnection.instrument(URL(sb.toString()).openConnection()) as HttpURLConnection
                    // Only connecting is limited, to 700 ms; reading the body has no limit set
                    // here.
                    urlConnect.connectTimeout = 700
                    // The connection is closed in finally whether reading succeeds or throws; use
                    // closes the reader.
                    val result = try { urlConnect.inputStream.bufferedReader().use { it.readText() } } finally { urlConnect.disconnect() }
                    // Parsing happens on the main thread after the loader hides.
                    uiThread {
                        _binding?.loadingRL?.visibility = View.GONE
                        parseResultHttp(result)
                    }
                } catch (e: Exception) {
                    Timber.tag("ConfirmAddress").v("GeocodeReverse Error: ${e.message}")
                    uiThread {
                        _binding?.loadingRL?.visibility = View.GONE
                        onError(BembosApp.instance.getString(R.string.message_error_unexpected))
                    }
                }
            }
        } else {
            // The connectivity check comes before the loader is shown, so offline the loader never
            // appears and no request is made.
            val message = BembosApp.instance.getString(R.string.message_error_connection)
            onError(message)
        }
    }
    /**
     * Google variant of doAsyncGeocodeReverse: same steps with the latlng and key parameters,
     * parsed by parseResultHttpGoogle.
     */
    private fun doAsyncGeocodeReverseGoogle(lat: String, lng: String) {
        if (ConnectivityReceiver.isConnected()) {
            _binding?.loadingRL?.visibility = View.VISIBLE

            geocodeReverseGoogleFuture = doAsyncResult {
                try {
                    val mapsApikey = PreferencesUtil.mapsApikey
                    val sb=StringBuilder(getString(R.string.google_maps_api_url_geocoder_reverse))
                    sb.append("?latlng=" + URLEncoder.encode("$lat,$lng", "utf8"))
                    sb.append("&key=$mapsApikey")
                    val urlConnect = FirebasePerfUrlConnection.instrument(URL(sb.toString()).openConnection()) as HttpURLConnection
                    urlConnect.connectTimeout = 700
                    val result = try { urlConnect.inputStream.bufferedReader().use { it.readText() } } finally { urlConnect.disconnect() }
                    uiThread {
                        _binding?.loadingRL?.visibility = View.GONE
                        parseResultHttpGoogle(result)
                    }
                } catch (e: Exception) {
                    Timber.tag("ConfirmAddress").v("GeocodeReverse Error: ${e.message}")
                    uiThread {
                        _binding?.loadingRL?.visibility = View.GONE
                        onError(BembosApp.instance.getString(R.string.message_error_unexpected))
                    }
                }
            }
        } else {
            val message = BembosApp.instance.getString(R.string.message_error_connection)
            onError(message)
        }
    }

    /**
     * Forward geocode of a tapped suggestion on the here service, by its location id; the
     * two-argument parseResultHttp receives the body with the id. binding is read without a null
     * check, so the method must run while the view exists, as it does when a list item is tapped.
     */
    private fun doAsyncGeocode(regionId: String) {
        Timber.tag("ConfirmAddress").v("doAsyncGeocode parseResultHttp")
        if (ConnectivityReceiver.isConnected()) {
            binding.loadingRL.visibility = View.VISIBLE

            geocodeFuture = doAsyncResult {
                try {
                    val mapsApikey = PreferencesUtil.mapsApikey
                    val sb=StringBuilder(getString(R.string.here_maps_api_url_geocoder))
                    sb.append("?locationid=" + URLEncoder.encode(regionId, "utf8"))
                    sb.append("&jsonattributes=1&gen=9")
                    sb.append("&apiKey=$mapsApikey")
                    val urlConnect = FirebasePerfUrlConnection.instrument(URL(sb.toString()).openConnection()) as HttpURLConnection
                    urlConnect.connectTimeout = 700
                    val result = try { urlConnect.inputStream.bufferedReader().use { it.readText() } } finally { urlConnect.disconnect() }
                    // The request URL is logged without its API key
                    Timber.tag("ConfirmAddress").v("doAsyncGeocode sb: ${sb.toString().substringBefore("&apiKey=")}")
                    Timber.tag("ConfirmAddress").v("doAsyncGeocode result: $result")
                    uiThread {
                        _binding?.loadingRL?.visibility = View.GONE
                        parseResultHttp(result, regionId)
                    }
                } catch (e: Exception) {
                    Timber.tag("ConfirmAddress").v("doAsyncGeocode Error: ${e.message}")
                    uiThread {
                        _binding?.loadingRL?.visibility = View.GONE
                        onError(BembosApp.instance.getString(R.string.message_error_unexpected))
                    }
                }
            }
        } else {
            val message = BembosApp.instance.getString(R.string.message_error_connection)
            onError(message)
        }
    }
    /**
     * Google variant of doAsyncGeocode, looking up the place id and passing the body and id to the
     * two-argument parseResultHttpGoogle.
     */
    private fun doAsyncGeocodeGoogle(regionId: String) {
        Timber.tag("ConfirmAddress").v("doAsyncGeocode parseResultHttp")
        if (ConnectivityReceiver.isConnected()) {
            binding.loadingRL.visibility = View.VISIBLE
            geocodeGoogleFuture = doAsyncResult {
                try {
                    val mapsApikey = PreferencesUtil.mapsApikey
                    val sb=StringBuilder(getString(R.string.google_maps_api_url_geocoder))
                    sb.append("?placeid=" + URLEncoder.encode(regionId, "utf8"))
                    sb.append("&key=$mapsApikey")
                    val urlConnect = FirebasePerfUrlConnection.instrument(URL(sb.toString()).openConnection()) as HttpURLConnection
                    urlConnect.connectTimeout = 700
                    val result = try { urlConnect.inputStream.bufferedReader().use { it.readText() } } finally { urlConnect.disconnect() }
                    // The request URL is logged without its API key
                    Timber.tag("ConfirmAddress").v("doAsyncGeocodeGoogle sb: ${sb.toString().substringBefore("&key=")}")
                    Timber.tag("ConfirmAddress").v("doAsyncGeocodeGoogle result: $result")
                    uiThread {
                        _binding?.loadingRL?.visibility = View.GONE
                        parseResultHttpGoogle(result, regionId)
                    }
                } catch (e: Exception) {
                    Timber.tag("ConfirmAddress").v("doAsyncGeocodeGoogle Error: ${e.message}")
                    uiThread {
                        _binding?.loadingRL?.visibility = View.GONE
                        onError(BembosApp.instance.getString(R.string.message_error_unexpected))
                    }
                }
            }
        } else {
            val message = BembosApp.instance.getString(R.string.message_error_connection)
            onError(message)
        }
    }

    /**
     * middle_screen is true only for TAP_ADDRESS: CURRENT_LOCATION yields false through the
     * comparison and FIX_LOCATION through the second branch, so a tapped suggestion opens a locked
     * map while both position cards open a movable one.
     */
    override fun showNextAddressFragment(
        lat: String, lng: String, street_marker: String
        , street: String, label: String, number_house: String, region_id: String
    ) {
        if (locationForType != LocationForType.FIX_LOCATION){
            showLocationFragment(lat,lng,
                street_marker,
                street,
                label,
                number_house,
                region_id,
                locationForType == LocationForType.TAP_ADDRESS)
        }else{
            showLocationFragment(lat,lng,
                street_marker,
                street,
                label,
                number_house,
                region_id,
                false)
        }
    }

    private fun showNewAddressFragment(
        lat: String, lng: String, street_marker: String
        , street: String, label: String, number_house: String, region_id: String){
        val fragment = NewAddressFragmentBottomSheet.newInstance(lat,lng,
            street_marker,
            street,
            label,
            number_house,
            region_id)
        fragment.showFragmentForResult(this, RequestCodeHelper.Dialog.REQUEST_CODE_ADDRESS_CREATE)
    }
    /**
     * Opens the locate sheet for a result under REQUEST_CODE_ADDRESS_CREATE, so its OK result
     * reaches onDialogResult and closes this sheet too.
     */
    private fun showLocationFragment(
        lat: String, lng: String, street_marker: String,
        street: String, label: String, number_house: String, region_id: String, middle_screen : Boolean = false){
        val fragment = LocateAddressFragmentBottomSheet.newInstance(lat,lng,
            street_marker,
            street,
            label,
            number_house,
            region_id,
            middle_screen)
        fragment.showFragmentForResult(this, RequestCodeHelper.Dialog.REQUEST_CODE_ADDRESS_CREATE)
    }
    companion object {
        /**
         * Stores the two strings under the keys onCreate reads.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ConfirmAddressBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }

        fun newInstance() = ConfirmAddressBottomSheet()

        /**
         * Standalone AsyncTask that geocodes a here location id, passed as the first execute
         * argument, with the environment key from ConfigApp instead of the preference key, and
         * announces the parsed address as an ACTION_OPEN_NEW_ADDRESS_FRAGMENT local broadcast.
         */
        class Geocode(context: Context, region_id: String, listViewPlaces: ListView) :
            AsyncTask<String, Int, String>() {

            var mContext: Context? = context
            var region_id: String? = region_id
            var listViewPlaces: ListView? = listViewPlaces

            // Returns the body, or null on any failure; with no execute arguments params.first()
            // throws and the catch leaves null as well.
            override fun doInBackground(vararg params: String): String? {
                var response: String? = null
                try {
                    val placeId = params.first()
                    // The query matches doAsyncGeocode: the encoded id, jsonattributes=1, gen=9
                    // and an apiKey.
                    val url = StringBuilder(mContext!!.getString(R.string.here_maps_api_url_geocoder))
                        .append("?locationid=" + URLEncoder.encode(placeId, "utf8"))
                        .append("&jsonattributes=1&gen=9")
                        .append("&apiKey=" + ConfigApp.instance.environment.here_maps_api_key)
                        .toString()
                    val urlConnect = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
                    urlConnect.connectTimeout = 700
                    // Progress 100 is posted before the body is read; onProgressUpdate only logs
                    // the values.
                    publishProgress(100)
                    response = try { urlConnect.inputStream.bufferedReader().use { it.readText() } } finally { urlConnect.disconnect() }
                } catch (e: Exception) {
                    // A failed request leaves the response null
                }
                return response
            }

            override fun onProgressUpdate(vararg values: Int?) {
                for (value in values) {
                    Timber.tag("AUTOCOMPLETE_PU").v("$value")
                }
            }

            // Runs on the main thread; a null body from a failed request ends the task without any
            // message.
            override fun onPostExecute(result: String?) {
                Timber.tag("AUTOCOMPLETE_PE").v("onPostExecute")
                if (result != null) {
                    handleJson(result)
                }
            }

            // Reads lower-case keys (response, view, result, location) and uses the first view and
            // first result. Missing houseNumber, city or street become empty, e.g. street "Main"
            // with no number gives street "Main " and marker "Main , City, State"; a missing state
            // or structure key lands in the catch and is only logged.
            private fun handleJson(jsonString: String) {
                val json = JSONObject(jsonString.toString())
                Timber.tag("AUTOCOMPLETE_J").v(jsonString)

                try {
                    if (json.has("response")) {
                        val data = json.getJSONObject("response")
                        val view = data.getJSONArray("view").getJSONObject(0)
                        val result = view.getJSONArray("result").getJSONObject(0)
                        val locations = result.getJSONObject("location")
                        val displayPosition = locations.getJSONObject("displayPosition")

                        val latitude = displayPosition.getString("latitude")
                        val longitude = displayPosition.getString("longitude")

                        val address = locations.getJSONObject("address")
                        val numberHouse = if(address.has("houseNumber")) address.getString("houseNumber") else ""
                        val cityTx = if(address.has("city")) address.getString("city") else ""
                        val calleTx = if(address.has("street")) address.getString("street") else ""
                        val street = "$calleTx $numberHouse"
                        val streetMarker = "$street, $cityTx, ${address.getString("state")}"
                        Timber.tag("AUTOCOMPLETE").v("%s - %s", latitude, longitude)

                        val bundle = Bundle()
                        bundle.putString("lat", latitude)
                        bundle.putString("lng", longitude)
                        bundle.putString("street_marker", streetMarker)
                        bundle.putString("street", street)
                        bundle.putString("number_house", numberHouse)
                        bundle.putString("region_id", region_id)

                        // The broadcast is sent only after every required key has been read, so a
                        // partial parse sends nothing.
                        broadcastOpenNewAddressFragment(latitude, longitude, streetMarker,
                            street,
                            numberHouse, region_id!!)

                        listViewPlaces?.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    Timber.tag("AUTOCOMPLETE").e(e, "Error Get Data")
                }
            }

            // Sends the address as string extras under the same keys the sheets' arguments use;
            // mContext must still be set, or the !! throws.
            private fun broadcastOpenNewAddressFragment(
                lat: String,
                lng: String,
                street_marker: String,
                street: String,
                number_house: String,
                region_id: String
            ) {
                Timber.tag("CLOSE_RESULT").v("broadcastOpenNewAddressFragment")
                val intent = Intent("ACTION_OPEN_NEW_ADDRESS_FRAGMENT")
                intent.putExtra("lat", lat)
                intent.putExtra("lng", lng)
                intent.putExtra("street_marker", street_marker)
                intent.putExtra("street", street)
                intent.putExtra("number_house", number_house)
                intent.putExtra("region_id", region_id)
                LocalBroadcastManager.getInstance(mContext!!).sendBroadcast(intent)
            }
        }
    }

    /**
     * Releases view-scoped state: the binding and dialog reference, any location updates still
     * registered on whichever client exists, and the receiver registered in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        dialogInformation = null
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        locationCallbackHMS?.let { fusedLocationClientHMS?.removeLocationUpdates(it) }
        unregisterReceivers()
    }
    /**
     * Origin of a lookup: a tapped suggestion, the current-position card or the fixAddressMap
     * card.
     */
    private enum class LocationForType{
        TAP_ADDRESS,
        CURRENT_LOCATION,
        FIX_LOCATION
    }
}
