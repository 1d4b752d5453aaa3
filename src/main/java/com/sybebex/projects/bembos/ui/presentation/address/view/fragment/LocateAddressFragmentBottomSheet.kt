/*
 * Bottom sheet that shows a chosen point on a Google or HMS map and turns it into the customer's
 * delivery address. In middle_screen mode the map is locked and the fixAddressMap card reopens
 * this sheet with a movable map; otherwise each camera stop is reverse geocoded into the pin
 * label, and the search field can move the point by geocoding a suggestion. The confirm button
 * sends logged-in users to the new-address form after a block/lot check; guests go through
 * coroutine calls for zone point, store status and a guest shipping rate that save the choice to
 * preferences, broadcast and return OK.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.maps.HuaweiMap
import com.sybebex.projects.bembos.databinding.FragmentBtLocateToMapBinding
import com.sybebex.projects.bembos.ui.factory.BuyingMethodViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.address.view.adapters.PlacesAutoAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.DialogFragmentResultable
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import java.util.concurrent.Future
import kotlinx.coroutines.Job
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber
import android.view.inputmethod.EditorInfo
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.presentation.address.models.PlaceMap
import com.sybebex.projects.bembos.ui.utils.hideKeyboard
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.KeyboardHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.jetbrains.anko.doAsyncResult
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import org.json.JSONException
import android.Manifest
import android.app.Activity
import android.content.IntentFilter
import android.location.Geocoder
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.huawei.hms.maps.OnMapReadyCallback as HMSOnMapReadyCallback
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.DialogInterface
import android.content.res.Resources
import android.location.Address
import com.google.android.gms.maps.model.MapStyleOptions
import com.huawei.hms.maps.OnMapReadyCallback as HuaweiMapReadyCallback
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import kotlinx.coroutines.cancel
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import java.net.SocketTimeoutException
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.huawei.hms.maps.OnMapReadyCallback as HOnMapReadyCallback
import com.sybebex.projects.bembos.data.models.GuestAdressData
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper

private const val ARG_LAT = "lat"
private const val ARG_LNG = "lng"
private const val ARG_STREET_MARKER = "street_marker"
private const val ARG_STREET = "street"
private const val ARG_NUMBER_HOUSE = "number_house"
private const val ARG_REGION_ID = "region_id"
private const val ARG_LABEL = "label"
private const val ARG_MIDDLE_SCREEN = "middle_screen"

class LocateAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(true),
        DialogFragmentResultable.Callback,  //Keep Reference to a DialogFragment Instance
        OnMapReadyCallback,  //Google
        com.huawei.hms.maps.OnMapReadyCallback,
        INewAddress,  //Custom
        KodeinAware{
    /**
     * factory is resolved from the Kodein container obtained from the Android context and is first
     * read in onViewCreated.
     */
    override val kodein: Kodein by kodein()
    private val factory : BuyingMethodViewModelFactory by instance()

    private var _binding: FragmentBtLocateToMapBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every binding access must happen in
     * that window.
     */
    private val binding get() = _binding!!

    private val TAG = "LocateAddress"

    /**
     * Picked coordinates as text from the arguments; empty text means no point, and then the
     * camera keeps initial_latitude and initial_longitude.
     */
    private var lat:String = ""
    private var lng:String = ""

    /**
     * Opening mode read from the arguments; when true the map cannot scroll, camera stops are not
     * geocoded and the fixAddressMap card shows.
     */
    var middle_screen:Boolean = false
    /**
     * Negation of middle_screen, set in onCreate and applied to scroll gestures in both onMapReady
     * methods.
     */
    private var canMoveMap:Boolean = true
    lateinit var mContext: Context

    /**
     * Camera start when no point is passed; pickedPoint, updateDataAddress and updateLocationData
     * overwrite these, and they are the coordinates confirmed by the button and sent to the
     * server.
     */
    var initial_latitude: Double = -12.04578029
    var initial_longitude: Double = -77.0426636
    /**
     * Marker, street, house number and region texts from the arguments, replaced when a suggestion
     * is geocoded.
     */
    var initial_marker:String = ""
    var initial_street:String = ""
    var initial_number_house:String = ""

    /**
     * Address label shown as the title; it also fills street, marker and label when the
     * new-address form opens.
     */
    var current_label:String =""

    var initial_region_id:String = ""

    /**
     * Secondary text of the last tapped suggestion or of a reverse-geocoded area and country;
     * forwarded to the new-address form.
     */
    var secundaryText = ""
    /**
     * Country id from the zone point response, sent with the guest shipping rate.
     */
    private var country_id:String = ""

    /**
     * Store id text from zone point, saved as the current store code after a guest shipping rate
     * succeeds.
     */
    private var store_id:String = ""
    private var current_phone:String = ""
    private var current_placetext:String = ""

    /**
     * Area and place defaults, -1 and 1, are sent as they are with the created address.
     */
    private var area:Int = -1

    private var otherArea:String = ""
    private var placeId:Int = 1

    /**
     * Number and prefix split of the current label, set by updateLocationData.
     */
    private var currentNumberAddress:String = ""
    private var currentPrefixAddress:String = ""

    /**
     * Zone point values kept by onSuccessStoreCode: current_fax holds the store code,
     * current_postcode the district id, and current_district and current_region_id the district
     * name and region id.
     */
    private var current_fax:String = ""
    private var current_postcode:String = ""
    private var current_district:String = ""
    private var current_street:String = ""

    private var current_region_id:String = ""

    private var placesAutoCompleteAdapter: PlacesAutoAdapter? = null
    /**
     * Built in onViewCreated from the injected factory; every server call here goes through it.
     */
    private lateinit var viewModel: ShippingMethodViewModel
    /**
     * Id of the address created by the server, stored as the current address once the shipping
     * rate is set.
     */
    private var addressId:Int = -0

    /**
     * Numeric store id from zone point, saved as the current store code for logged-in users.
     */
    private var mStoreId:Int = -0
    private var dialogInformation: GenericDialog? = null
    private var geocodeFuture: Future<Boolean>? = null
    private var geocodeGoogleFuture: Future<Boolean>? = null
    private var geocodeReverseFuture: Future<Boolean>? = null
    private var geocodeReverseGoogleFuture: Future<Boolean>? = null

    /**
     * Each launch that assigns job replaces the earlier handle.
     */
    var job: Job? = null
    /**
     * Flag indicates whether an existing address is being edited
     */
    private var isEditingAddress = false

    /**
     * Makes cameraIdle skip the first camera stop, the one caused by the initial camera move in
     * onMapReady.
     */
    private var isFirstLoadedMap = true

    /********************  For Google maps */
    internal var isUpdatingMap = false

    /**
     * Only the map for the available service is set, by its onMapReady.
     */
    private var mMap: GoogleMap? = null
    private var mHuaweiMap: HuaweiMap? = null
    private var mBundle: Bundle? = null

    /**
     * Main text of the last tapped suggestion; it becomes initial_marker after a geocode and the
     * street in the Google place-details result.
     */
    private var calle = ""

    /**
     * Missing arguments fall back to empty text and false; canMoveMap is derived here so both
     * onMapReady methods can read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            lat = it.getString("lat","")
            lng = it.getString("lng","")
            initial_marker = it.getString("street_marker","")
            initial_street = it.getString("street","")
            initial_number_house = it.getString("number_house","")
            initial_region_id = it.getString("region_id","")
            current_label = it.getString("label","")
            middle_screen = it.getBoolean("middle_screen",false)
            canMoveMap = !middle_screen
        }
        Timber.tag(TAG).v("CLOSE_RESULT onCreate $middle_screen - initial_street: $initial_street - initial_marker: $initial_marker - initial_number_house: $initial_number_house")
        // mContext is the hosting activity, needed by registerReceivers in onViewCreated.
        mContext = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentBtLocateToMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * registerReceivers uses mContext from onCreate; the view model is built before setParams
     * installs listeners that call it, and mapMethod only requests the map, so onMapReady can run
     * after setParams.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerReceivers()
        viewModel = ViewModelProvider(this, factory).get(ShippingMethodViewModel::class.java)
        mapMethod()
        setParams()
    }

    private fun updateAutocomplete(){
        binding.autocompleteET?.setText(initial_marker)
    }

    /**
     * Puts the marker text in the field and, when both lat and lng are set, moves the Google
     * camera there; unparsable text becomes 0.0, e.g. lat "abc" gives latitude 0.0. Only mMap is
     * moved here, not the HMS map.
     */
    private fun updateDataAddress(){
        updateAutocomplete()
        if(lat.isNotEmpty() && lng.isNotEmpty()){
            initial_latitude = lat.toDoubleOrNull() ?: 0.0
            initial_longitude = lng.toDoubleOrNull() ?: 0.0
        }
        val target = LatLng(initial_latitude,initial_longitude)
        // The second move zooms to level 16 on the same target, so the camera ends centred there
        // at zoom 16.
        mMap?.moveCamera(CameraUpdateFactory.newLatLng(target))
        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16f))
    }
 
    /**
     * Creates only the map view for the available service, initializes that maps SDK and requests
     * the map asynchronously; initialization errors are printed and the request still goes out.
     */
    private fun mapMethod() {
        if(!ValidatorHelper.isGooglePlayServicesAvailable(requireContext())){
            Timber.tag("HMS").v("mapMethod")
            binding.mHMSMapView?.onCreate(mBundle);
            try {
                com.huawei.hms.maps.MapsInitializer.initialize(this.requireContext());
                Timber.tag("HMS").v("mapMethod initializer")

            } catch (e: Exception) {
                e.printStackTrace();
            }
            Timber.tag("HMS").v("mapMethod after")
            binding.mHMSMapView?.getMapAsync(this );
        }else{
            binding.mMapView?.onCreate(mBundle)
            try {
                MapsInitializer.initialize(requireContext())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.mMapView?.getMapAsync(this)
        }
    }

    /**
     * TAP_ADDRESS is the only value, so showNextAddressFragment always applies a geocoded result.
     */
    private enum class LocationForType {
        TAP_ADDRESS
    }

    /**
     * The type of address
     */
    private var locationForType = LocationForType.TAP_ADDRESS

    /**
     * Registered for ACTION_OPEN_NEW_ADDRESS_FRAGMENT while the view exists, but does nothing with
     * what it receives.
     */
    private val receiverLocateToMapFragment: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * Sets up both modes, the search adapter and all button handlers; called from onViewCreated
     * after the view model exists.
     */
    private fun setParams() {

        binding.iContentMCV?.visibility = View.GONE

        // middle_screen shows the title and the fixAddressMap card; full mode shows the address
        // inputs and the suggestion list instead, and the button reads continue or next.
        binding.titleAddress?.visibility = if (middle_screen) View.VISIBLE else View.GONE
        binding.fixAddressMap?.root?.visibility = if (middle_screen) View.VISIBLE else View.GONE
        binding.informationAddressLL?.visibility = if (!middle_screen) View.VISIBLE else View.GONE
        binding.contentListPlaces?.visibility = if (!middle_screen) View.VISIBLE else View.GONE


        binding.newAddressBTN?.text =
            resources.getString(if (middle_screen) R.string.continue_ else R.string.next)


        // Strips the text "null" left by string building, e.g. "Av. X null" becomes "Av. X ";
        // current_street is overwritten again before it is sent.
        current_label = current_label.replace("null", "")
        current_street = current_street.replace("null", "")
        initial_marker = initial_marker.replace("null", "")
        binding.autocompleteET?.setText(initial_marker)


        if (middle_screen) {
            // Middle mode relabels the fixAddressMap card with its own title and subtitle strings.
            binding.fixAddressMap?.titleLBL?.text =
                resources.getString(R.string.not_find_address2)
            binding.fixAddressMap?.subtitleLBL?.text =
                resources.getString(R.string.fix_address_map2)
        }

        Timber.tag("CLOSE_RESULT").v("setParams $middle_screen")
        Timber.tag(TAG).v("CLOSE_RESULT setParams current_label: $current_label")


        // Shows only the map view that mapMethod initialized.
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            binding.mMapView?.visibility = View.VISIBLE
            binding.mHMSMapView?.visibility = View.GONE
            Timber.tag("HMS").v("HuaweiMobileServices is NOT Available ")
        } else {
            binding.mMapView?.visibility = View.GONE
            binding.mHMSMapView?.visibility = View.VISIBLE
            Timber.tag("HMS").v("HuaweiMobileServicstreet_markeres is Available ")
        }



        // The block/lot inputs show only while the checkbox is on, which is also when validateForm
        // requires them.
        binding.mzltCB?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.contentmzltLL?.visibility = View.VISIBLE
            } else {
                binding.contentmzltLL?.visibility = View.GONE
            }
        }

        // Reopens this sheet for the same point with middle_screen false, so the user can drag the
        // map to adjust it.
        binding.fixAddressMap?.fixAddressMapMCV?.setOnClickListener {
            showLocationFragment(
                lat,
                lng,
                initial_marker,
                initial_street,
                current_label,
                initial_number_house,
                initial_region_id,
                false
            )
        }


        // Unlocks the search field; toggleEditAddress then shows the search button and list and
        // opens the keyboard.
        binding.editAddressBTN?.setOnClickListener {
            isEditingAddress = true
            toggleEditAddress()
        }

        // The suggestion adapter backs listViewPlaces and reports loading and empty results
        // through the two handlers set below.
        placesAutoCompleteAdapter = PlacesAutoAdapter(
            mContext,
            R.layout.item_autocomplete
        )


        // Every loading change launches a new coroutine and keeps it in job.
        placesAutoCompleteAdapter?.loadingHandler = { loading ->
            job = GlobalScope.launch {
                placesLoading(loading, placesAutoCompleteAdapter)
            }

        }

        // Empty suggestion results are reported to analytics, without a dialog.
        placesAutoCompleteAdapter?.emptyHandler = {
            val errorMessage = requireContext().getString(R.string.error_empty_autocomplete)
            sendErrorAnalytics(errorMessage)
        }

        binding.listViewPlaces?.adapter = placesAutoCompleteAdapter
        binding.listViewPlaces?.isTextFilterEnabled = true
        // Search runs only for non-empty text; the IME action also hides the keyboard, and
        // returning false leaves the event to the default handling.
        binding.autocompleteET?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                v.hideKeyboard()
                val query = binding.autocompleteET?.text.toString()
                if (query != "") {
                    searchQuery(query)
                }
            }
            false
        }

        binding.btnSearchPlace?.setOnClickListener {
            val query = binding.autocompleteET?.text.toString()
            if (query != "") {
                searchQuery(query)
            }
        }

        // A tapped suggestion records its main and secondary texts; a place id other than "0" is
        // then geocoded with the service mapsConfig names.
        binding.listViewPlaces?.setOnItemClickListener { parent, _, position, _ ->
            val mPlaceMap = parent.getItemAtPosition(position) as PlaceMap
            calle = mPlaceMap.main_text.toString()
            secundaryText = mPlaceMap.secondary_text ?: ""
            Timber.tag("AUTOCOMPLETE").v(calle)

            val mryId = mPlaceMap.place_id.toString()
            if (mryId != "0") {
                locationForType = LocationForType.TAP_ADDRESS
                if (PreferencesUtil.mapsConfig == "here") {
                    doAsyncGeocode(mryId)
                } else {
                    doAsyncGeocodeGoogle(mryId)
                }
            }
        }

        // Applies the starting state with isEditingAddress false: field disabled, edit button
        // shown, search button and list hidden.
        toggleEditAddress()

        binding.closeIV.setOnClickListener {
            dismiss()
        }

        // current_label is copied into current_street first, so the guest path builds its street
        // from the shown label.
        binding.newAddressBTN.setOnClickListener {
            Timber.tag(TAG)
                .v("newAddressBTN $middle_screen - initial_street: $initial_street - initial_marker: $initial_marker - initial_number_house: $initial_number_house")
            current_street = current_label
            if (PreferencesUtil.isLogged) {
                var mz = ""
                var lt = ""
                // Block and lot are sent only when validateForm passes; otherwise the form is not
                // opened.
                if (validateForm()) {
                    mz = binding.addressMzET?.text.toString()
                    lt = binding.addressLtET?.text.toString()
                } else return@setOnClickListener

                // The label fills the marker, street and label arguments alike, with the confirmed
                // coordinates as text.
                showNewAddressFragment(
                    initial_latitude.toString(),
                    initial_longitude.toString(),
                    current_label,
                    current_label,
                    current_label,
                    mz,
                    lt,
                    secundaryText
                )
            } else {
                // Guests start the zone point, store status and guest shipping rate chain.
                onZonePoint()
            }
        }
    }

    /**
     * Forward geocode on the here service by location id. The body is read as UTF-8 on a
     * background thread; on the main thread the loader hides and parseResultHttp runs, with a
     * JSONException turned into the generic error. Network or other failures show that error too;
     * offline, no request is made.
     */
    private fun doAsyncGeocode(regionId: String) {
        Timber.tag("ConfirmAddress").v("doAsyncGeocode parseResultHttp")

        if (ConnectivityReceiver.isConnected()) {
            binding.loadingRL.visibility = View.VISIBLE
            geocodeFuture = doAsyncResult(exceptionHandler = null) {

                // Connect timeout in milliseconds; reading the body is not limited here.
                val limit = 700

                try {
                    val MAPS_API_KEY = PreferencesUtil.getMapsApikey()

                    val sb: StringBuilder = StringBuilder()

                    sb.append(getString(R.string.here_maps_api_url_geocoder))
                    sb.append("?locationid=${URLEncoder.encode(regionId, "utf8")}")
                    sb.append("&jsonattributes=1&gen=9")
                    sb.append("&apiKey=${MAPS_API_KEY}")

                    val url = URL(sb.toString())
                    val urlConnection =
                        FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                    urlConnection.connectTimeout = limit
                    // The connection is closed in finally whether or not reading succeeds; use
                    // closes the reader.
                    val result = try {
                        val `in` = urlConnection.inputStream
                        val isw = InputStreamReader(`in`, "UTF-8")
                        isw.use { it.readText() }
                    } finally {
                        urlConnection.disconnect()
                    }

                    // The API key is left out of the logged request
                    Timber.tag("ConfirmAddress")
                        .v("doAsyncGeocode sb: ${sb.toString().substringBefore("&apiKey=")}")
                    Timber.tag("ConfirmAddress").v("doAsyncGeocode result: $result")

                    // Parsing runs on the main thread because its result updates views through
                    // showNextAddressFragment.
                    uiThread {
                        binding.loadingRL.visibility = View.GONE
                        try {
                            parseResultHttp(result)
                        } catch (e: JSONException) {
                            onError(BembosApp.instance.getString(R.string.message_error_unexpected))
                        }
                    }

                } catch (e: Exception) {

                    Timber.tag("ConfirmAddress").v("doAsyncGeocode Error: ${e.message}")

                    uiThread {
                        binding.loadingRL.visibility = View.GONE
                        onError(BembosApp.instance.getString(R.string.message_error_unexpected))
                    }
                }
            }
        } else {
            val msg = BembosApp.instance.getString(R.string.message_error_connection)
            onError(msg)
        }
    }

    /**
     * Google place-details variant of doAsyncGeocode, sending placeid and key and handing the body
     * and id to the two-argument parseResultHttpGoogle.
     */
    private fun doAsyncGeocodeGoogle(regionId: String) {
        Timber.tag("ConfirmAddress").v("doAsyncGeocode parseResultHttp")

        if (ConnectivityReceiver.isConnected()) {
            binding.loadingRL.visibility = View.VISIBLE
            geocodeGoogleFuture = doAsyncResult(exceptionHandler = null) {

                val limit = 700

                try {
                    val MAPS_API_KEY = PreferencesUtil.getMapsApikey()

                    val sb: StringBuilder = StringBuilder()

                    sb.append(getString(R.string.google_maps_api_url_geocoder))
                    sb.append("?placeid=${URLEncoder.encode(regionId, "utf8")}")
                    sb.append("&key=${MAPS_API_KEY}")

                    val url = URL(sb.toString())
                    val urlConnection =
                        FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                    urlConnection.connectTimeout = limit
                    val result = try {
                        val `in` = urlConnection.inputStream
                        val isw = InputStreamReader(`in`, "UTF-8")
                        isw.use { it.readText() }
                    } finally {
                        urlConnection.disconnect()
                    }

                    // The API key is left out of the logged request
                    Timber.tag("ConfirmAddress")
                        .v("doAsyncGeocodeGoogle sb: ${sb.toString().substringBefore("&key=")}")
                    Timber.tag("ConfirmAddress").v("doAsyncGeocodeGoogle result: $result")

                    uiThread {
                        binding.loadingRL.visibility = View.GONE
                        parseResultHttpGoogle(result, regionId)
                    }

                } catch (e: Exception) {

                    Timber.tag("ConfirmAddress").v("doAsyncGeocodeGoogle Error: ${e.message}")

                    uiThread {
                        binding.loadingRL.visibility = View.GONE
                        onError(BembosApp.instance.getString(R.string.message_error_unexpected))
                    }
                }
            }
        } else {
            val msg = BembosApp.instance.getString(R.string.message_error_connection)
            onError(msg)
        }
    }

    /**
     * Reads the first view and first result of a response with capitalised keys and forwards
     * position, marker, street, label and house number. Missing Label, HouseNumber, City or Street
     * become empty; a missing State or structure key throws JSONException, which doAsyncGeocode
     * turns into the generic error. A body without "Response" shows the generic error directly.
     */
    internal fun parseResultHttp(resultHttp: String?) {
        val jsonRoot = JSONObject(resultHttp)
        if (jsonRoot.has("Response")) {
            val jsonResponse = jsonRoot.getJSONObject("Response")
            val jsonArray = jsonResponse.getJSONArray("View")
            val jsonView = jsonArray.getJSONObject(0)
            val jsonArray2 = jsonView.getJSONArray("Result")
            val jsonResult = jsonArray2.getJSONObject(0)
            val jsonLocation = jsonResult.getJSONObject("Location")
            val jsonDisplayPosition = jsonLocation.getJSONObject("DisplayPosition")
            val latr = jsonDisplayPosition.getString("Latitude")
            val lngr = jsonDisplayPosition.getString("Longitude")
            val jsonAddress = jsonLocation.getJSONObject("Address")

            // The result's own LocationId becomes the region id passed on.
            val regionId = jsonLocation.getString("LocationId")
            val addressLabel = if (jsonAddress.has("Label")) jsonAddress.getString("Label") else ""
            val street_number =
                if (jsonAddress.has("HouseNumber")) jsonAddress.getString("HouseNumber") else ""

            val province = if (jsonAddress.has("City")) jsonAddress.getString("City") else ""
            val street_name = if (jsonAddress.has("Street")) jsonAddress.getString("Street") else ""
            val streetFull = "$street_name $street_number"

            // E.g. street "Av. X", number "5", city "C" and state "S" give streetFull "Av. X 5"
            // and marker "Av. X 5, C, S".
            val sui = "$streetFull, $province, ${jsonAddress.getString("State")}"

            Timber.tag("AUTOCOMPLETE").v("$latr - $lngr")

            // Empty strings fill the block and lot slots; the house number comes from HouseNumber.
            showNextAddressFragment(
                latr,
                lngr,
                sui,
                streetFull,
                addressLabel,
                "",
                "",
                secundaryText,
                street_number,
                regionId
            )

        } else {
            val msg = BembosApp.instance.getString(R.string.message_error_unexpected)
            onError(msg)
        }

    }

    private fun parseResultHttpGoogle(resultHttp: String?) {
        val jsonRoot = JSONObject(resultHttp)
        if (jsonRoot.has("results")) {
            val jsonArray = jsonRoot.getJSONArray("results")
            if (jsonArray.length() > 0) {
                val direccionCompleta =
                    jsonArray.getJSONObject(0).getString("formatted_address").toString()
                val jsonGeometry = jsonArray.getJSONObject(0).getJSONObject("geometry")
                val jsonLocation = jsonGeometry.getJSONObject("location")

                val latitude = jsonLocation.getString("lat")
                val longitude = jsonLocation.getString("lng")
                val regionId = jsonArray.getJSONObject(0).getString("place_id")
                // The street is the part of the formatted address before the first comma
                val commaIndex = direccionCompleta.indexOf(',', 1)
                var streetFull =
                    if (commaIndex > -1) direccionCompleta.substring(0, commaIndex) else ""
                secundaryText = ""
                showNextAddressFragment(
                    latitude,
                    longitude,
                    direccionCompleta,
                    streetFull,
                    streetFull,
                    "",
                    "",
                    secundaryText,
                    "",
                    regionId
                )
            } else {
                onError("No se pudo obtener tu dirección actual")
            }
        } else {
            val error = BembosApp.instance.getString(R.string.message_error_unexpected)
            onError(error)
        }
    }

    /**
     * Place-details parse: position from geometry.location, street and label from calle, and a
     * marker from the short names of the first three address components, e.g. "123", "Av. X",
     * "City" give "Av. X,123, City", with the first also used as house number. Fewer than three
     * components or a missing key throws inside the try, and the address error shows while
     * isSafeUI holds.
     */
    internal fun parseResultHttpGoogle(resultHttp: String?, regionId: String) {
        val jsonRoot = JSONObject(resultHttp)
        if (jsonRoot.has("result")) {
            try {
                val jsonResult = jsonRoot.getJSONObject("result")
                val jsonGeometry = jsonResult.getJSONObject("geometry")
                val jsonLocation = jsonGeometry.getJSONObject("location")
                val latitude = jsonLocation.getString("lat")
                val longitude = jsonLocation.getString("lng")

                val streetFull = calle
                val jsonAddresses = jsonResult.getJSONArray("address_components")
                val nomalizedStreet =
                    "${jsonAddresses.getJSONObject(1).getString("short_name")},${
                        jsonAddresses.getJSONObject(0).getString("short_name")
                    }"
                val nomalizedCity =
                    "$nomalizedStreet, ${jsonAddresses.getJSONObject(2).getString("short_name")}"

                showNextAddressFragment(
                    latitude,
                    longitude,
                    nomalizedCity,
                    streetFull,
                    streetFull,
                    "",
                    "",
                    secundaryText,
                    jsonAddresses.getJSONObject(0).getString("short_name"),
                    regionId
                )
            } catch (e: Exception) {
                if (isSafeUI()) {
                    val error = BembosApp.instance.getString(R.string.message_error_address)
                    onError(error)
                }
            }


        } else {
            val error = BembosApp.instance.getString(R.string.message_error_unexpected)
            onError(error)
        }
    }

    /**
     * For TAP_ADDRESS it adopts the geocoded point: coordinates, street, house number, region and
     * label are stored, initial_marker takes calle rather than street_marker, edit mode ends and
     * the Google camera moves there.
     */
    private fun showNextAddressFragment(
        lat: String,
        lng: String,
        street_marker: String,
        street: String,
        label: String,
        mz: String,
        lt: String,
        secundaryText: String?,
        number_house: String,
        region_id: String
    ) {


        when (locationForType) {
            LocationForType.TAP_ADDRESS -> {
                this.lat = lat
                this.lng = lng
                initial_marker = calle
                initial_street = street
                initial_number_house = number_house
                initial_region_id = region_id
                current_label = label
                isEditingAddress = false
                // Edit mode ends before the camera moves, so the field shows the new marker text
                // while disabled.
                toggleEditAddress()
                updateDataAddress()
            }

        }


    }

    /**
     * Filters suggestions by the query and refreshes the list.
     */
    private fun searchQuery(query: String) {
        placesAutoCompleteAdapter?.filter?.filter(query)
        placesAutoCompleteAdapter?.notifyDataSetChanged()
    }

    /**
     * Edit mode enables the field and shows the search button and list while hiding the edit
     * button; leaving it reverses all four. Entering also puts the cursor at the end of the text
     * and opens the keyboard.
     */
    private fun toggleEditAddress() {
        binding.btnSearchPlace?.visibility = if (isEditingAddress) View.VISIBLE else View.GONE
        binding.editAddressBTN?.visibility = if (!isEditingAddress) View.VISIBLE else View.GONE
        binding.listViewLL?.visibility = if (isEditingAddress) View.VISIBLE else View.GONE
        binding.autocompleteET?.isEnabled = isEditingAddress

        if (isEditingAddress) {
            binding.autocompleteET?.requestFocus()
            binding.autocompleteET?.setSelection(binding.autocompleteET?.text?.length ?: 0)
            KeyboardHelper.show(requireContext(), true)
        }
    }

    /**
     * Called from the IO dispatcher by callAddressFromLocation; the launch goes through
     * viewLifecycleOwner, which requires the view to exist, and withContext(Main) moves the label
     * write to the main thread.
     */
    private fun updateAddressLocation(address: String?) {

        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                binding.layoutMap?.pinMarker?.markerTextView?.text = address
            }
        }
    }

    /**
     * Replaces any open info dialog with a new one-button dialog whose callbacks both just close
     * it; it is shown only while isSafeUI holds.
     */
    private fun createDialogInformation(information: String, type: GenericDialog.Type) {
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
        dialogInformation?.setCallback(object : GenericDialog.GenericDialogCallback {
            override fun onClickPositive() {
                dialogInformation?.dismiss()
            }

            override fun onClickNegative() {
                dialogInformation?.dismiss()
            }
        })

        if (isSafeUI()) {
            dialogInformation?.let {
                showFragmentDialog(it)
            }
        }
    }

    /**
     * Registered in onViewCreated and unregistered in onDestroyView with the same mContext.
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

    override fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.tag("CLOSE_RESULT").v("$requestCode")
        // Only REQUEST_CODE_ADDRESS_CREATE with RESULT_OK is handled; other codes or results do nothing.
        if (requestCode == RequestCodeHelper.Dialog.REQUEST_CODE_ADDRESS_CREATE) {
            Timber.tag("CLOSE_RESULT_1").v("-1")
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (data != null) {
                        Timber.tag("METHOD PAYMENT").v("ConfirmAddress data != null")
                        var defaultAddress = true
                        defaultAddress = data.getBooleanExtra("defaultAddress", defaultAddress)
                        Timber.tag("METHOD PAYMENT").v("ConfirmAddress data != null - defaultAddress: $defaultAddress")
                    }

                    // The data, possibly null, becomes this sheet's own OK result and the sheet
                    // closes, so finishing the form closes the whole chain.
                    setResultFragment(Activity.RESULT_OK, data)

                    dismiss()

                }
            }
        }
    }

    /**
     * Routes results delivered to this fragment into onDialogResult so both paths share one
     * handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val tag = "CLOSE_RESULT"
        Timber.tag(tag).v("onActivityResult $requestCode")

        onDialogResult(requestCode, resultCode, data)
    }

    /**
     * With the checkbox on, block then lot must be non-blank; the first blank one gets setError()
     * and the check fails, e.g. block "5" and lot "  " fails on lot. With it off both errors are
     * cleared and the form passes.
     */
    private fun validateForm(): Boolean {
        if (binding.mzltCB?.isChecked == true) {
            if (binding.addressMzET?.text.toString().trim().isEmpty()) {
                binding.addressMzET?.setError()
                return false
            } else if (binding.addressLtET?.text.toString().trim().isEmpty()) {
                binding.addressLtET?.setError()
                return false
            }
        } else {
            binding.addressMzET?.setError(null)
            binding.addressLtET?.setError(null)
        }
        return true
    }

    /**
     * Styles the map, applies the picked point, configures gestures and listeners, then moves the
     * camera to the point at zoom 16. Scroll follows canMoveMap, zoom gestures are off while zoom
     * buttons are on, and the my-location layer and button are off.
     */
    override fun onMapReady(map: GoogleMap) {
        // The map is kept for later camera moves in updateDataAddress.
        mMap = map

        mMap?.let {
            styleMap()

            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }

        // Runs before latKt is built, so the camera starts at the argument point when one was
        // passed.
        pickedPoint()

        mMap?.uiSettings?.isScrollGesturesEnabled = canMoveMap
        mMap?.setOnCameraMoveStartedListener {
            Timber.tag("NEW_ADDRESS").v("MAP setOnCameraMoveStartedListener")
        }
        mMap?.setOnCameraMoveListener {
            Timber.tag("NEW_ADDRESS").v("MAP setOnCameraMoveListener ${mMap!!.cameraPosition.target.latitude} - ${mMap!!.cameraPosition.target.longitude}")
        }
        // Each camera stop hands the target to cameraIdle, which decides whether to reverse
        // geocode it.
        mMap?.setOnCameraIdleListener {
            Timber.tag("NEW_ADDRESS").v("MAP setOnCameraIdleListener $initial_latitude - $initial_longitude - $middle_screen")
            cameraIdle(mMap!!.cameraPosition.target.latitude, mMap!!.cameraPosition.target.longitude)
        }

        var latKt = LatLng(initial_latitude, initial_longitude)

        var markerTextView: TextView? = null

        markerTextView = binding.layoutMap?.pinMarker?.markerTextView

        binding.titleAddress?.setText(current_label)

        mMap?.uiSettings?.isZoomControlsEnabled = true
        mMap?.uiSettings?.isZoomGesturesEnabled = false
        mMap?.uiSettings?.isMyLocationButtonEnabled = false

        mMap?.isMyLocationEnabled = false

        mMap?.moveCamera(CameraUpdateFactory.newLatLng(latKt))
        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latKt, 16f))

        Timber.tag(TAG).v("onMapReady $middle_screen - initial_street: $initial_street - initial_marker: $initial_marker - initial_number_house: $initial_number_house")
    }

    /**
     * Reverse geocodes the camera target on the IO dispatcher with the platform Geocoder and shows
     * the first address line on the pin; an IOException or an empty result leaves the pin as it
     * was. Only the label changes, not the stored coordinates.
     */
    private fun callAddressFromLocation(_lat: Double, _lng: Double) {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val addresses = try {
                    // Asks for one result in the device's default locale.
                    Geocoder(mContext, Locale.getDefault()).getFromLocation(_lat, _lng, 1)
                } catch (e: IOException) {
                    null
                }
                addresses?.firstOrNull()?.getAddressLine(0)?.let { updateAddressLocation(it) }
            }
        }
    }

    /**
     * Suspending reverse lookup that, on a match, fills the coordinates, label and number fields
     * on the main thread; failures are only logged. The Geocoder call runs on the caller's
     * dispatcher.
     */
    suspend fun updateAddressFromLocation(_lat: Double, _lng: Double) {
        Timber.tag("NEW_ADDRESS").v("updateAddressFromLocation")
        try {
            val geocoder = Geocoder(requireContext())
            val addressList = geocoder.getFromLocation(_lat, _lng, 1) ?: arrayListOf()
            Timber.tag("NEW_ADDRESS").v("updateAddressFromLocation addressList")
            if (addressList.isNotEmpty()) {
                val address: Address = addressList[0]
                withContext(Dispatchers.Main){
                    updateLocationData(address)
                }

            }
        } catch (e: Exception) {
            Timber.tag("NEW_ADDRESS").v("updateAddressFromLocation error: "+e.message)
        }
    }

    /**
     * Adopts a Geocoder address: coordinates, label, secondary text and the number/prefix split
     * all come from it. The label joins thoroughfare and featureName and strips "null", e.g. a
     * null thoroughfare with featureName "123" gives "123".
     */
    private fun updateLocationData(address: Address, updateInput : Boolean = false) {
        initial_latitude = address.latitude
        initial_longitude = address.longitude
        current_label = "${address.thoroughfare} ${address.featureName}".replace("null","").trim()
        binding.layoutMap?.pinMarker?.markerTextView?.text = current_label
        binding.titleAddress?.text = current_label
        Timber.tag("NEW_ADDRESS").v("updateLocationData current_label ${current_label}")
        // Missing parts are dropped, e.g. a null area with country "C" gives "C".
        secundaryText = "${address.subAdminArea?:""} ${address.countryName?:""}".trim()
        val kiu = current_label?:""
        // The label is split into what getNumericValues returns and the remainder after removing
        // that text; the two fill the number field and the prefix label.
        val numberString = StringFormatHelper.getNumericValues(kiu)
        val prefixString = kiu.replace(numberString,"")
        currentPrefixAddress = prefixString
        currentNumberAddress = numberString

            // The number field's cursor goes to the end of the new text.
            binding.currentStreeNumbertET?.setText(numberString)
            binding.currentStreetPrefixTV?.text = prefixString
            binding.currentStreeNumbertET?.setSelection(binding.currentStreeNumbertET?.text?.length?:0)


        binding.autocompleteET?.setText(current_label?:"")

    }

    /**
     * Forward lookup of the text with secundaryText appended, e.g. "Av. X 123" and "Area Country"
     * give "Av. X 123 Area Country"; the first match is applied on the main thread.
     */
    suspend fun getFromAddress(addressString : String){
        val geocoder = Geocoder(requireContext())
        try {
            val fullAddress = "$addressString $secundaryText"
            Timber.tag("NEW-ADDRESS").v("getFromAddress fullAddress: $fullAddress")
            // A null result becomes an empty list, so no match changes nothing.
            val addressList = geocoder.getFromLocationName(fullAddress,1) ?: arrayListOf()
            if (addressList.isNotEmpty()) {
                val address: Address = addressList[0]
                withContext(Dispatchers.Main){
                    updateLocationData(address)
                }
            }
        } catch (e: Exception) {
            // Lookup failures are ignored
        }
    }

    /**
     * Applies the raw map style resource; a style the map rejects or a missing resource is only
     * logged.
     */
    private fun styleMap(){
        if (mMap != null){
            try {
                val styleResult = mMap!!.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(),
                        R.raw.mapstyle_retro
                    )
                )
                if (!styleResult) {
                    Timber.tag("NEW ADDRESS").e("Style parsing failed.")
                }
            } catch (e: Resources.NotFoundException) {
                Timber.tag("NEW ADDRESS").e(e, "Can't find style. Error: ")
            }
        }


    }

    /**
     * Opens a new instance of this sheet with the given point and texts; every argument is logged
     * first.
     */
    private fun showLocationFragment(
        lat : String,
        lng : String,
        street_marker : String,
        street : String,
        label : String,
        number_house : String,
        region_id : String,
        middle_screen : Boolean = false
    ){
        Timber.tag(TAG).v("showLocationFragment: \n" +
                "lat: $lat\n" +
                "lng: $lng\n" +
                "street_marker: $street_marker\n" +
                "street: $street\n" +
                "label: $label\n" +
                "number_house: $number_house\n" +
                "region_id: $region_id\n" +
                "secundaryText: $secundaryText\n" +
                "middle_screen: $middle_screen" )
        val newFragment = newInstance(
            lat,
            lng,
            street_marker,
            street,
            label,
            number_house,
            region_id,
            middle_screen
        )
        // Shares REQUEST_CODE_ADDRESS_CREATE with showNewAddressFragment, so both results arrive
        // under the same code.
        newFragment.showFragmentForResult(this,RequestCodeHelper.Dialog.REQUEST_CODE_ADDRESS_CREATE)
    }

    /**
     * Opens the new-address form with the point, the label texts, block and lot, and whether the
     * block/lot checkbox is on; its result reaches onDialogResult.
     */
    private fun showNewAddressFragment(
        lat : String,
        lng : String,
        street_marker : String,
        street : String,
        label : String,
        mz : String,
        lt : String,
        secundaryText : String
    ){
        Timber.tag(TAG).v(
            "showNewAddressFragment: \n" +
                    "lat: $lat\n" +
                    "lng: $lng\n" +
                    "street_marker: $street_marker\n" +
                    "street: $street\n" +
                    "label: $label\n" +
                    "mz: $mz\n" +
                    "secundaryText: $secundaryText"
        )
        NewAddressFragmentBottomSheet.newInstance(
            lat,
            lng,
            street_marker,
            street,
            label,
            mz,
            lt,
            true,
            binding.mzltCB?.isChecked ?: false,
            secundaryText
            ).showFragmentForResult(this, RequestCodeHelper.Dialog.REQUEST_CODE_ADDRESS_CREATE)
    }

    /**
     * Map views need the host lifecycle forwarded; each callback forwards only to the view
     * mapMethod initialized, using the same availability check.
     */
    override fun onStart() {
        super.onStart()
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())){
            binding.mMapView.onStart()
        }else{
            binding.mHMSMapView.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())){
            binding.mMapView.onStop()
        }else{
            binding.mHMSMapView.onStop()
        }
    }

    override fun onResume() {
        super.onResume()
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())){
            binding.mMapView.onResume()
        }else{
            binding.mHMSMapView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())){
            binding.mMapView.onPause()
        }else{
            // The HMS pause is wrapped so an exception there is logged rather than thrown.
            try {
                binding.mHMSMapView?.onPause()
            } catch (e : Exception){
                Timber.tag("HMS").v("error: ${e.localizedMessage}")
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())){
            binding.mMapView.onLowMemory()
        }else{
            binding.mHMSMapView.onLowMemory()
        }
    }

    /**
     * Cancels the view lifecycle scope first, destroys the map view while binding is still set,
     * and only then clears the binding, drops the dialog and unregisters the receiver.
     */
    override fun onDestroyView() {
        viewLifecycleOwner.lifecycleScope.coroutineContext.cancel()
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())){
            binding.mMapView.onDestroy()
        }else{
            binding.mHMSMapView.onDestroy()
        }
        super.onDestroyView()
        _binding = null
        dialogInformation = null
        unregisterReceivers()
    }

    /**
     * Dismissal also cancels the view lifecycle scope, stopping lookups and address calls started
     * in it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewLifecycleOwner.lifecycleScope.coroutineContext.cancel()
        super.onDismiss(dialog)
    }

    /**
     * Builds the create request from the zone point values: current_fax goes as storeCode and
     * current_postcode as districtId, and the street is current_street plus district, e.g. "Av. X
     * 123" and "Centro" give "Av. X 123, Centro". lat, lng, current_street, current_phone and
     * current_placetext are overwritten on the way.
     */
    override fun onCreateAddress(shipping: String) {

        Timber.tag("RegisterData").v("current_street:$current_street")
        val _street = "$current_street, $current_district"

        val _place_text = ""
        val _telephone_code = current_fax.toString()
        val _postcode = current_postcode.toString()
        val _reference = "$initial_latitude,$initial_longitude"
        val _filter_latitude = initial_latitude.toString()
        val _filter_longitude = initial_longitude.toString()


        lat = _filter_latitude
        lng = _filter_longitude
        current_phone = ""
        current_street = _street
        current_placetext = _place_text

        Timber.tag("RegisterData")
            .v("street:$_street/place_text:$_place_text/place:/telephone:/reference:/office:/anexo:/block:/city:$_reference/region_id:$current_region_id/current_street:$current_street/current_placetext:$current_placetext")
        // The request runs in the view lifecycle scope, so onDismiss or onDestroyView cancels it.
        job = viewLifecycleOwner.lifecycleScope.launch {
            addresCreateLaunch(
                regionId = current_region_id.toString(),
                reference = "",
                latitude = lat,
                longitude = lng,
                districtId = _postcode,
                storeCode = _telephone_code,
                street = _street,
                completeAddress = _street,
                notifications = true,
                office = "",
                others = otherArea,
                place = placeId,
                placeText = "",
                area = area,
                anexo = "",
                edifBlock = "",
                phone = "",
                defaultShipping = true,
                shipping = shipping)
        }
    }
    /**
     * Guests skip creation and go straight to the guest shipping rate, with "lat,lng" in the city
     * slot and an empty id. Logged-in users create the address; a success with data keeps its
     * entityId and sets the shipping rate, and a failure or missing data hides the loader and
     * shows the server message or the generic error.
     */
    private suspend fun addresCreateLaunch(
        regionId : String,
        reference : String,
        latitude : String,
        longitude : String,
        districtId : String,
        storeCode : String,
        street : String,
        completeAddress : String,
        notifications : Boolean,
        office : String,
        others: String,
        place : Int,
        placeText : String,
        area : Int,
        anexo : String,
        edifBlock : String,
        phone : String,
        defaultShipping : Boolean,
        shipping: String
    ) {
        try{
            if (!(PreferencesUtil.isLogged())){
                    onSetShippingRateGuest("", regionId, latitude + "," + longitude, country_id, districtId, reference, storeCode,
                        street, completeAddress, office, place, phone, area, edifBlock, anexo,shipping)
                return
            }else{

                val response = viewModel.addressCreate(
                    regionId = regionId,
                    reference = reference,
                    latitude = latitude,
                    longitude = longitude,
                    districtId = districtId,
                    storeCode = storeCode,
                    street = street,
                    completeAddress = completeAddress,
                    notifications = notifications,
                    office = office,
                    others = others,
                    place = place,
                    placeText = placeText,
                    area = area,
                    anexo = anexo,
                    edifBlock = edifBlock,
                    phone = phone,
                    defaultShipping = defaultShipping
                )

                if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) throw TokenException()
                if(response.success == true) {
                    // A refreshed session token is saved whenever the response carries one.
                    if(!response.newSessionToken.isNullOrEmpty())
                        viewModel.setSessionToken(response.newSessionToken)

                    // Without data nothing is saved, even though success is true.
                    if (response.data != null) {
                        addressId = response.data.entityId
                        onSetShippingRate(
                            addressId.toString(),
                            response.data.completeAddress.toString(),
                            response.data!!.storeCode.toString(),
                            response.data!!.placeText.toString()
                            , codeShipping = shipping, place = place,
                        )
                    }else{
                        onLoader(false)
                        onError((response.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)))
                    }

                }else {
                    onLoader(false)
                    onError((response.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)))
                }
            }


        }catch (e: TokenException) {
            // Token failures log out and send the user to the welcome screen instead of showing an
            // error.
            onLoader(false)
            viewModel.logout()
            RedirectHelper.redirectToWelcome(requireActivity(), true)
        } catch (e: ApiException) {
            Timber.tag(TAG).v("ApiException: ${e.message}")
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        } catch (e: SocketTimeoutException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_timeout))
        } catch (e: NoInternetException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_connection))
        } catch (e: Exception) {
            Timber.tag(TAG).v("Exception: ${e.message}")
            // Only the generic handler checks isSafeUI before touching the loader and dialog.
            if(isSafeUI()) {
                onLoader(false)
                onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }
    }

    //zone point
    override fun onZonePoint() {
        // Starts the guest chain with the point currently shown on the map.
        job = viewLifecycleOwner.lifecycleScope.launch {
            zonePointLaunch(initial_latitude, initial_longitude)
        }
    }

    /**
     * Shows the loader and asks the server which zone serves the point. With data it keeps the
     * country and store ids and continues to the store status; the loader stays on through the
     * chain, and the error branches hide it before showing a message.
     */
    private suspend fun zonePointLaunch(latitude: Double, longitude: Double) {
        onLoader(true)
        try {
            val responseZonePoint = viewModel.zonePoint(latitude, longitude)
            if (responseZonePoint.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                throw TokenException()
            } else if (responseZonePoint.success == true) {
                //set token
                val token = responseZonePoint.newSessionToken
                // An empty or missing token keeps the stored one.
                if (token != null && token != "") {
                    viewModel.setSessionToken(token)
                }

                responseZonePoint.data?.also {

                    val idStore = it.storeId.toString()
                    val storeCode = it.storeCode.toString()
                    val districtId = it.districtId.toString()
                    val district = it.district.toString()
                    val regionId = it.regionId.toString()
                    country_id = it.countryId.toString()
                    val shippingAmount = it.shippingAmount.toString()

                    store_id = idStore
                    mStoreId = it.storeId

                    // The loader stays visible here; a later step in the chain turns it off.
                    onSuccessStoreCode(idStore, storeCode, districtId, district, regionId)
                } ?: run {
                    onLoader(false)
                    onError(responseZonePoint.customerMsg
                        ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                    )
                }
            } else {
                onLoader(false)
                onError(responseZonePoint.customerMsg
                    ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                )
            }
        } catch (e: TokenException) {
            onLoader(false)
            viewModel.logout()
            RedirectHelper.redirectToWelcome(requireActivity(), true, false, true)
        } catch (e: ApiException) {
            Timber.tag(TAG).v("ApiException: ${e.message}")
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        } catch (e: SocketTimeoutException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_timeout))
        } catch (e: NoInternetException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_connection))
        } catch (e: Exception) {
            Timber.tag(TAG).v("Exception: ${e.message}")
            if (isSafeUI()) {
                onLoader(false)
                onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }
    }

    /**
     * current_fax keeps the store code and current_postcode the district id; onCreateAddress sends
     * them back in those roles.
     */
    private fun onSuccessStoreCode(idStore: String, storeCode: String, districtId: String, district: String, regionId: String) {
        current_fax = storeCode
        current_postcode = districtId
        current_district = district
        current_region_id = regionId
        onStatusStore(idStore)
    }

    //status store
    override fun onStatusStore(idStore: String) {
        launch {
            statusStoreLaunch(idStore)
        }
    }

    /**
     * type is fixed to "delivery", so an active store always maps to "tablerate_bestway" and
     * continues to address creation; an inactive store shows its notification or the default
     * status message.
     */
    private suspend fun statusStoreLaunch(idStore: String) {
        try {
            val type = "delivery"
            // Asks the server whether the store is active for delivery.
            val data = viewModel.statusStore(idStore, type)
            // A server-side logged-out customer while local preferences still say logged in is
            // treated as a token failure and thrown, so the catch below logs out and redirects
            // instead of the status being used.
            if (data.customerLoggedIn == false && PreferencesUtil.isLogged()) throw TokenException()
            if (data.success == true) {
                val newSessionToken = data.newSessionToken
                if (newSessionToken != null && newSessionToken != "") {
                    viewModel.setSessionToken(newSessionToken)
                }
                val status = data.data?.active ?: false
                if (status) {
                    // Map the shipping type to its shipping method code
                    val shipping_method = when (type) {
                        "delivery" -> "tablerate_bestway"
                        "pickup" -> "storepickup_storepickup"
                        else -> ""
                    }
                    if (shipping_method != "")
                        onCreateAddress(shipping_method)
                    else {
                        onLoader(false)
                        onError(BembosApp.instance.resources.getString(R.string.message_no_shipping_method))
                    }
                } else {
                    onLoader(false)
                    onError(data.data?.notification ?: BembosApp.instance.resources.getString(R.string.message_status_store))
                }
            } else {
                onLoader(false)
                onError(
                    data.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                )
            }
        } catch (e: TokenException) {
            onLoader(false)
            viewModel.logout()
            RedirectHelper.redirectToWelcome(requireActivity(), true, false, true)
        } catch (e: ApiException) {
            Timber.tag(TAG).v("ApiException: ${e.message}")
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        } catch (e: SocketTimeoutException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_timeout))
        } catch (e: NoInternetException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_connection))
        } catch (e: Exception) {
            Timber.tag(TAG).v("Exception: ${e.message}")
            if (isSafeUI()) {
                onLoader(false)
                onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }
    }

    override fun onSetShippingRate(
        id: String,
        address: String,
        storeCode: String,
        type: String,
        codeShipping: String,
        place: Int
    ) {
        // Launches setShippingRateLaunch with the created address id, its complete address, store
        // code and place text.
        this.launch {
            setShippingRateLaunch(id, address, storeCode, type, codeShipping, place)
        }
    }

    override fun onSetShippingRateGuest(
        id: String,
        region_id: String,
        city: String,
        country_id: String,
        postcode: String,
        reference: String,
        store_code: String,
        street: String,
        complete_address: String,
        office: String,
        place: Int,
        phone: String,
        area: Int,
        edif_block: String,
        anexo: String,
        codeShipping: String
    ) {
        // Launches the guest shipping rate with every field as given.
        this.launch {
            setShippingRateGuestLaunch(
                id, region_id, city, country_id, postcode, reference, store_code, street,
                complete_address, office, place, phone, area, edif_block, anexo, codeShipping
            )
        }
    }

    /**
     * On success it saves delivery as the shipping method and the created address, store and place
     * as current, shows a success notice, sets an OK result, broadcasts ACTION_UPDATE_STORE_CODE
     * and closes; otherwise it shows the server message or the generic error.
     */
    private suspend fun setShippingRateLaunch(
        id: String,
        address: String,
        storeCode: String,
        type: String,
        codeShipping: String,
        place: Int
    ) {
        try {
            val response = viewModel.setShippingRate(id, codeShipping)

            // The loader hides before the response is checked, so it is off even when a token
            // failure follows.
            onLoader(false)

            when {
                response.customerLoggedIn == false && PreferencesUtil.isLogged() -> {
                    throw TokenException()
                }
                response.success == true -> {

                    //Update SessionToken
                    val sessionToken = response.newSessionToken
                    if (!sessionToken.isNullOrEmpty()) {
                        viewModel.setSessionToken(sessionToken)
                    }

                    // Store the user's current shipping method and address
                    PreferencesUtil.customerShippingMethodCode = "tablerate_bestway"
                    PreferencesUtil.customerShippingMethodName = "DELIVERY"
                    PreferencesUtil.currentAddressId = addressId
                    // type is the created address's placeText, passed in by addresCreateLaunch.
                    PreferencesUtil.currentAddressType = type
                    // The numeric store id from zone point is saved, not the storeCode argument.
                    PreferencesUtil.currentStoreCode = mStoreId.toString()
                    PreferencesUtil.currentAddressStreet = address
                    PreferencesUtil.currentAddressPhone = current_phone
                    PreferencesUtil.currentAddressPlace = place

                    SneakerHelper.success(
                        requireActivity(),
                        BembosApp.instance.resources.getString(R.string.message_success_address_create_default_shipping)
                    )

                    // The OK result is set before the broadcast and dismissal, so the caller
                    // receives it as the sheet closes.
                    setResultFragment(Activity.RESULT_OK, Intent())
                    broadcastUpdateStoreCode();
                    dismiss()
                }
                else -> {
                    // Show the server message or a generic error
                    val customerMsg = response.customerMsg
                        ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                    onError(customerMsg)
                }
            }
        } catch (exception: TokenException) {
            onLoader(false)
            viewModel.logout()
            RedirectHelper.redirectToWelcome(requireActivity(), true, false, true)
        } catch (exception: ApiException) {
            Timber.tag(TAG).v("ApiException: ${exception.message}")
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        } catch (exception: SocketTimeoutException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_timeout))
        } catch (exception: NoInternetException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_connection))
        } catch (exception: Exception) {
            Timber.tag(TAG).v("Exception: ${exception.message}")
            if (isSafeUI()) {
                onLoader(false)
                onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }
    }

    /**
     * Tells local listeners to refresh the store code; the intent carries no extras.
     */
    private fun broadcastUpdateStoreCode() {
        Timber.tag("broadcastStoreCode").v("newaddress - broadcastUpdateStoreCode")
        val intent = Intent("ACTION_UPDATE_STORE_CODE")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    companion object {
        fun newInstance() = LocateAddressFragmentBottomSheet()
        /**
         * Stores each value under the key onCreate reads; label goes under "label" and
         * middle_screen as a boolean.
         */
        @JvmStatic
        fun newInstance(
            lat: String,
            lng: String,
            street_marker: String,
            street: String,
            label: String,
            number_house: String,
            region_id: String,
            middle_screen: Boolean = false
        ) =
            LocateAddressFragmentBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("lat", lat)
                    putString("lng", lng)
                    putString("street_marker", street_marker)
                    putString("street", street)
                    putString("number_house", number_house)
                    putString("region_id", region_id)
                    putString("label", label)
                    putBoolean("middle_screen", middle_screen)
                }
            }
    }

    /**
     * city holds "lat,lng", so splitting on the comma yields the two parts that open the
     * GuestAdressData arguments, e.g. "1.5,2.5" gives "1.5" and "2.5". On success the guest
     * address, store, street and delivery method are saved, the current address id becomes 0, and
     * the sheet broadcasts, returns OK and closes.
     */
    private suspend fun setShippingRateGuestLaunch(
        id: String, region_id: String,
        city: String, country_id: String,
        postcode: String, reference: String,
        store_code: String, street: String,
        complete_address: String, office: String,
        place: Int, phone: String,
        area: Int, edif_block: String,
        anexo: String, codeShipping: String) {
        try {
            val response = viewModel.setShippingRateGuest(
                id, region_id, city, country_id, postcode, reference,
                store_code, street, complete_address, office, place, phone, area,
                edif_block, anexo, codeShipping
            )

            // As in the logged-in path, the loader hides before the response is checked.
            onLoader(false)

            if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                throw TokenException()
            }

            if (response.success == true) {
                if(!response.newSessionToken.isNullOrEmpty()){
                    viewModel.setSessionToken(response.newSessionToken)
                }
                val arrayStreet = city.split(",")
                val guestData = GuestAdressData(arrayStreet[0],arrayStreet[1],reference,country_id,postcode,place,region_id,store_code, street)
                PreferencesUtil.setGuestAddress(guestData)
                PreferencesUtil.setCurrentAddressId(0)
                // current_placetext was set to empty by onCreateAddress, so the saved address type
                // is empty text.
                PreferencesUtil.setCurrentAddressType(current_placetext)
                PreferencesUtil.setCurrentStoreCode(store_id)
                PreferencesUtil.setCurrentAddressStreet(street)
                PreferencesUtil.setCustomerShippingMethodCode("tablerate_bestway")
                PreferencesUtil.setCustomerShippingMethodName("DELIVERY")


                PreferencesUtil.setCurrentAddressPhone(current_phone)
                PreferencesUtil.setCurrentAddressPlace(place)
                // The store name comes from the shipping rate response and may be null.
                PreferencesUtil.setCurrentStoreName(response.dataSetShippingRate?.storeName)
                SneakerHelper.success(requireActivity(),BembosApp.instance.resources.getString(R.string.message_success_address_create_default_shipping))
                broadcastUpdateStoreCode()
                setResultFragment(Activity.RESULT_OK, Intent())
                dismiss()
            } else {
                val errorMsg = response.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                onError(errorMsg)
            }

        } catch (e: ApiException) {
            Timber.tag(TAG).v("ApiException: ${e.message}")
            onLoader(false)
            val errorMsg = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
            onError(errorMsg)
        } catch (e: SocketTimeoutException) {
            onLoader(false)
            val errorMsg = BembosApp.instance.resources.getString(R.string.message_error_timeout)
            onError(errorMsg)
        } catch (e: NoInternetException) {
            onLoader(false)
            val errorMsg = BembosApp.instance.resources.getString(R.string.message_error_connection)
            onError(errorMsg)
        } catch (e: Exception) {
            Timber.tag(TAG).v("Exception: ${e.message}")
            if(isSafeUI()){
                onLoader(false)
                val errorMsg = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                onError(errorMsg)
            }
        }
    }

    /**
     * Toggles the shared loading overlay that the geocode requests also use.
     */
    override fun onLoader(show: Boolean) {
        if (show) binding.loadingRL?.visibility = View.VISIBLE else binding.loadingRL?.visibility = View.GONE
    }

    /**
     * Every error goes to analytics and the log; the dialog only appears while isSafeUI holds.
     */
    override fun onError(error: String) {
        sendErrorAnalytics(error)
        Timber.tag("REGISTER").v("onError: ${error}")
        if (isSafeUI()) { createDialogInformation(error, GenericDialog.Type.ERROR)
        }
    }

    /**
     * Switches to Main because the adapter's loadingHandler starts it from GlobalScope; the
     * indicator only changes while isSafeUI holds and an adapter exists.
     */
    private suspend fun placesLoading(loading: Boolean, adapter: PlacesAutoAdapter?) = withContext(Dispatchers.Main) {
        if (isSafeUI() && adapter != null) binding.indicatorIV.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun sendErrorAnalytics(message: String) {
        AnalyticsHelper.logEventViewError(firebaseAnalytics, this::class.java.simpleName, message = message)
    }

    /** Both maps' start: the picked point, when the sheet was given one, is where the camera goes. */
    private fun pickedPoint() {
        if ((lat.isNotEmpty() && lng.isNotEmpty())) {
            initial_latitude = lat.toDoubleOrNull() ?: 0.0
            initial_longitude = lng.toDoubleOrNull() ?: 0.0
        }
    }

    /** Both maps' camera stop at [latitude], [longitude]: the address there is looked up, unless the flags below hold it back. */
    private fun cameraIdle(latitude: Double, longitude: Double) {
        // A locked map keeps the given point, so its camera stops are never geocoded.
        if (middle_screen){
            return
        }

        // The first stop comes from the initial camera move and is skipped once.
        if (isFirstLoadedMap) {
            isFirstLoadedMap = false
            return
        }
        if (isUpdatingMap) {
            isUpdatingMap = false
            return
        }

        try {
            // The camera's target is not stored: the initial position stays the picked one.
            callAddressFromLocation(latitude, longitude)
        } catch (e: IOException) {
        }
    }

    /**
     * HMS counterpart of the Google onMapReady: same picked point, listeners, gesture settings and
     * camera move, without the map style.
     */
    override fun onMapReady(p0: HuaweiMap?) {
        mHuaweiMap = p0

        pickedPoint()

        mHuaweiMap?.uiSettings?.isScrollGesturesEnabled = canMoveMap
        mHuaweiMap?.setOnCameraMoveStartedListener {
            Timber.tag("HMS").v("MAP setOnCameraMoveStartedListener")
        }
        mHuaweiMap?.setOnCameraMoveListener {
            Timber.tag("HMS").v("MAP setOnCameraMoveListener ${mHuaweiMap!!.cameraPosition.target.latitude} - ${mHuaweiMap!!.cameraPosition.target.longitude}")
        }
        mHuaweiMap?.setOnCameraIdleListener {
            // Camera stops feed the same cameraIdle as the Google map.
            cameraIdle(mHuaweiMap!!.cameraPosition.target.latitude, mHuaweiMap!!.cameraPosition.target.longitude)
        }

        val latKt = com.huawei.hms.maps.model.LatLng(initial_latitude, initial_longitude)
        binding.titleAddress?.setText(current_label)

        mHuaweiMap?.uiSettings?.isZoomControlsEnabled = true
        mHuaweiMap?.uiSettings?.isZoomGesturesEnabled = false
        mHuaweiMap?.uiSettings?.isMyLocationButtonEnabled = false
        mHuaweiMap?.isMyLocationEnabled = false

        mHuaweiMap?.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLng(latKt))
        mHuaweiMap?.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(latKt, 16f))
    }
}
