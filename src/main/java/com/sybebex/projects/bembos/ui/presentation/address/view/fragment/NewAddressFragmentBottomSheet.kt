/*
 * Bottom-sheet form that collects a delivery address, places it on a Google or Huawei map, and
 * registers it as the customer's shipping address. onViewCreated starts whichever map SDK
 * ValidatorHelper reports, fills the form from the arguments read in onCreate, and wires the
 * clicks. Street-number edits and map drags are geocoded on a background dispatcher and written
 * back through updateLocationData. Confirming runs a chain: zonePointLaunch, statusStoreLaunch,
 * onCreateAddress, addresCreateLaunch, then setShippingRateLaunch for logged-in users or
 * setShippingRateGuestLaunch for guests. The chain shares the mutable current_* and initial_*
 * fields and keeps the loader up until it ends; it finishes by saving preferences, broadcasting,
 * and dismissing with RESULT_OK.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback as HuaweiOnMapReadyCallback
import com.sybebex.projects.bembos.databinding.FragmentBtNewAddressBinding
import com.sybebex.projects.bembos.ui.factory.BuyingMethodViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.address.view.adapters.AreaAdapter
import com.sybebex.projects.bembos.ui.presentation.address.view.adapters.PlaceAdapter
import com.sybebex.projects.bembos.ui.presentation.address.view.adapters.TypeAddressAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import kotlinx.coroutines.Job
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.KodeinTrigger
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import com.huawei.hms.maps.OnMapReadyCallback as HMSOnMapReadyCallback
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.presentation.blocks.util.BlockHelper
import com.sybebex.projects.bembos.ui.presentation.blocks.view.activities.BlockActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.AreaHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.utils.hideKeyboard
import android.location.Address
import android.location.Geocoder
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI
import java.net.SocketTimeoutException
import com.sybebex.projects.bembos.ui.utils.launch
import com.huawei.hms.maps.OnMapReadyCallback as OnMapReadyCallbackHms
import android.app.Activity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import android.widget.TextView
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.MapStyleOptions
import com.sybebex.projects.bembos.data.models.GuestAdressData
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import android.Manifest
import android.location.Location
import android.content.DialogInterface
import com.huawei.hms.maps.OnMapReadyCallback as HmsOnMapReadyCallback
import kotlinx.coroutines.cancel

/**
 * These key strings are the same as the companion's PARAM_ constants and the literals read in
 * onCreate. A value reaches onCreate only if its key matches in all of these places.
 */
private const val ARG_LAT = "lat"
private const val ARG_LNG = "lng"
private const val ARG_STREET_MARKER = "street_marker"
private const val ARG_STREET = "street"
private const val ARG_NUMBER_HOUSE = "number_house"
private const val ARG_REGION_ID = "region_id"
private const val ARG_LABEL = "label"
private const val ARG_CAN_MOVE_MAP = "can_move_map"
private const val ARG_SHOW_MZ_LT = "show_mz_lt"
private const val ARG_SECONDARY_TEXT = "secundary_text"

class NewAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(true),
    View.OnClickListener, OnMapReadyCallback, KodeinAware,
    INewAddress, HuaweiOnMapReadyCallback {
    override val kodein: Kodein by kodein()
    private val factory: BuyingMethodViewModelFactory by instance()
    override val kodeinContext: KodeinContext<*>
        get() = super.kodeinContext
    override val kodeinTrigger: KodeinTrigger?
        get() = super.kodeinTrigger

    //huaweiMaps
    private var mHuaweiMap: HuaweiMap? = null

    //googleMaps
    private var mMap: GoogleMap? = null

    /**
     * Controls the map container, the choice between the Google and Huawei views in setParams, and
     * the geocoding listeners on the street-number field.
     */
    private var isMapEnable: Boolean = false

    /**
     * Controls the address-type grid and the place-type checks in isValidAddress and
     * onCreateAddress.
     */
    private var isTypeAddressEnable: Boolean = false
    /**
     * Evaluated once, when the fragment object is constructed. A guest (not logged in) sees the
     * phone field, which isValidAddress then requires.
     */
    private var isPhoneInputEnable: Boolean = !PreferencesUtil.isLogged()

    /**
     * Handle to the latest geocoding, zone or address-creation coroutine. Each launch overwrites
     * it, so onDestroyView can cancel only the most recent one held here.
     */
    var job: Job? = null

    private lateinit var viewModel: ShippingMethodViewModel

    private lateinit var typeAddressAdapter: TypeAddressAdapter

    private lateinit var areaAdapter: AreaAdapter
    private lateinit var placeAdapter: PlaceAdapter

    private val LOCATION_REQUEST_CODE = 101

    internal lateinit var mLocationRequest: LocationRequest

    /**
     * Current pin coordinates. onMapReady replaces these defaults with the lat/lng arguments.
     * Geocoding results and camera moves inside the adjust circle replace them later. The zone
     * lookup, the address request and the guest city string all send these values.
     */
    var initial_latitude: Double = -12.23811
    var initial_longitude: Double = -76.90903
    var initial_marker: String? = ""

    var initial_street: String? = ""
    var initial_number_house: String? = ""
    var initial_region_id: String? = ""

    /**
     * onCreate fills these from the number_house and region_id arguments respectively. setParams
     * copies them into the Mz and Lt fields when showMzLt is set.
     */
    var initial_mz: String? = ""
    var initial_lt: String? = ""

    /**
     * Appended to every forward-geocoding query. updateLocationData replaces it with the matched
     * address's sub-admin area and country.
     */
    var secundaryText: String = ""

    /**
     * onSuccessStoreCode sets this to the zone's store code. onCreateAddress sends it as the fax
     * argument, and in the guest path it becomes store_code.
     */
    var current_fax: String? = ""

    /**
     * onSuccessStoreCode sets this to the zone's district id, and onCreateAddress sends it as
     * postcode.
     */
    var current_postcode: String? = ""

    /**
     * The district name, appended after the street in the complete address.
     */
    var current_district: String? = ""

    var current_street: String? = ""

    var current_label: String? = ""

    var current_region_id: String? = ""

    var showMzLt: Boolean = false

    private val isPhoneInputRequired: Boolean = true //let default is required!

    /**
     * current_placetext and current_phone are copied from the form in onCreateAddress and read
     * when the preferences are saved. zonePointLaunch sets store_id.
     */
    var current_placetext: String = ""
    var store_id: String = ""
    var current_phone: String = ""

    /**
     * Stays -1 until an area is picked or the area adapter has a first item.
     */
    private var area: Int = -1
    private var otherArea: String = ""

    private var place: String = ""

    /**
     * Starts at 1, the case setParams prepares by default (office field with the floor/interior
     * hint). The place picker replaces it with the picked item's id.
     */
    private var placeId: Int = 1
    /**
     * Set by zonePointLaunch and sent only in the guest path.
     */
    private var country_id: String = ""

    /**
     * Name of the chosen address-type chip. "Otro" means the free text in othersPlaceET is used
     * instead.
     */
    private var currentPlace: String = "Casa"

    /**
     * The last street number and street text taken from a label or a geocoding result. The number
     * field's focus listener compares edits against them to decide whether to geocode again.
     */
    private var currentNumberAddress: String = ""
    private var currentPrefixAddress: String = ""

    /**
     * mStoreId is saved as the current store code, and addressId is the id returned by address
     * creation.
     */
    private var mStoreId: Int = 0
    private var addressId: Int = 0
    /**
     * When true, isValidAddress rejects an empty reference.
     */
    private var isReferenceRequired: Boolean = false
    /**
     * Set the first time the adjust-position link is used. From then on the limiting circle exists
     * and geocode results redraw it.
     */
    private var isAdjustingPosition: Boolean = false
    /**
     * Set just before a geocode result moves the camera. The next camera-idle event then resets it
     * and is skipped, instead of reverse-geocoding the same spot back into the form.
     */
    private var isUpdatingMap: Boolean = false

    private var lat: String? = null
    private var lng: String? = null

    /**
     * Lets the camera-idle listener ignore the idle event caused by the initial camera placement
     * in onMapReady.
     */
    private var isFirstLoadedMap: Boolean = true

    /**
     * Argument that sets whether the user may drag the map from the start. The adjust link turns
     * dragging on later regardless.
     */
    var canMoveMap = false

    private var mBundle: Bundle? = null

    /**
     * Reads the arguments using literal keys. lat and lng stay strings here and are parsed in
     * onMapReady. Missing booleans default to false and secundary_text to "".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            lat = it.getString("lat")
            lng = it.getString("lng")

            initial_marker = it.getString("street_marker")
            initial_street = it.getString("street")
            initial_mz = it.getString("number_house")
            initial_lt = it.getString("region_id")
            current_label = it.getString("label")
            canMoveMap = it.getBoolean("can_move_map", false)
            showMzLt = it.getBoolean("show_mz_lt", false)
            secundaryText = it.getString("secundary_text", "")

            Timber.tag("ADDRESS_DATA").v("lat:$lat" +
                    "lng:$lng" +
                    "initial_marker:$initial_marker" +
                    "initial_street:$initial_street" +
                    "initial_number_house:$initial_number_house" +
                    "initial_region_id:$initial_region_id" +
                    "current_label:$current_label")
        }
    }

    private val isAlwaysExpanded = true
    internal var mCurrLocationMarker: Marker? = null
    internal var mGoogleApiClient: GoogleApiClient? = null

    /**
     * The Google circle drawn in adjust mode. moveMapRestrict does nothing while it is null.
     */
    private var circle: Circle? = null
    private var circleHMS: com.huawei.hms.maps.model.Circle? = null

    private var _binding: FragmentBtNewAddressBinding? = null
    /**
     * Internal so the extension functions in the sibling files can reach the views. It throws
     * outside the view's lifetime.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // super still runs for the base sheet's own set-up, but the view it returns is replaced by
        // binding.root.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentBtNewAddressBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mapMethod runs first, so the chosen MapView has received onCreate before onStart and
        // onResume forward to it. setParams then fills the form and initEvents wires the buttons.
        viewModel = ViewModelProvider(this, factory).get(ShippingMethodViewModel::class.java)

        mapMethod()

        setParams()

        initEvents()

        setupClickableTextView()

        binding.addressLayout.adjustPositionTV.setOnClickListener(this)
    }

    /**
     * Configures the form once per view. It sets feature visibility, the Mz/Lt prefill, the split
     * of the label into street and number, the place and area pickers and, with the map enabled,
     * the geocoding listeners on the number field.
     */
    private fun setParams() {
        // Inicializamos la disponibilidad del mapa
        binding.addressLayout.relativeMap.visibility = if (isMapEnable) View.VISIBLE else View.GONE

        // Habilitamos el tipo de direccion
        binding.addressLayout.typeAddressRV.visibility =
            if (isTypeAddressEnable) View.VISIBLE else View.GONE

        // Habilitamos el campo de telefono
        binding.addressLayout.phoneET.visibility = if (isPhoneInputEnable) View.VISIBLE else View.GONE

        // Validamos si el dispositivo cuenta con gms
        if(isMapEnable) {
            if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {

                binding.addressLayout.mMapView.visibility = View.VISIBLE
                binding.addressLayout.mHMSMapView.visibility = View.GONE
                Timber.tag("HMS").v("HuaweiMobileServices is NOT Available ")
            } else {
                binding.addressLayout.mMapView.visibility = View.GONE
                binding.addressLayout.mHMSMapView.visibility = View.VISIBLE
                Timber.tag("HMS").v("HuaweiMobileServices is Available ")

            }
        }

        // Verificamos si el usuario a iniciado sesion para ver "Mis direcciones"
        if (!PreferencesUtil.isLogged()) {
            binding.addressLayout.predeterminedAddressLL.visibility = View.GONE
        }

        // The prefill needs both a non-empty initial_mz and the show_mz_lt flag. A null initial_mz
        // also passes the != "" test, and setText(null) then leaves the field empty.
        if (initial_mz != "" && showMzLt) {
            binding.addressLayout.mzltCB.isChecked = true
            binding.addressLayout.contentmzltLL.visibility = View.VISIBLE
            binding.addressLayout.addressMzET.setText(initial_mz)
            binding.addressLayout.addressLtET.setText(initial_lt)
        }

        // The label is split into the numeric part found by getNumericValues and the rest of the
        // text. If getNumericValues returns "123" for "Av. Sol 123", the number field gets "123"
        // and the street header gets "Av. Sol". Both parts are also recorded for the focus
        // listener's comparison.
        val text = current_label ?: ""
        val number = StringFormatHelper.getNumericValues(text)
        val prefix = text.replace(number, "").trim()

        currentNumberAddress = number
        currentPrefixAddress = prefix
        binding.addressLayout.currentAddressNumberET.setText(number)
        binding.addressLayout.currentStreetTopTV.text = prefix

        setupSearchView()

        if (isTypeAddressEnable) {
            // Tipo de direccion
            typeAddressAdapter = TypeAddressAdapter(requireActivity())

            // Four chips per row.
            val gridLayoutManager = GridLayoutManager(requireActivity(), 4)
            typeAddressAdapter?.setCallback(object : TypeAddressAdapter.Callback {
                override fun onClickItem(position: Int) {
                    val type = typeAddressAdapter?.getItem(position)
                    // The chip's name becomes currentPlace, which isValidAddress and
                    // onCreateAddress read.
                    currentPlace = type!!.name

                    // The free-text place field is chosen by position 3, not by name, so it
                    // depends on the adapter's item order.
                    if (position == 3)
                        binding.addressLayout.othersPlaceET.visibility = View.VISIBLE
                    else
                        binding.addressLayout.othersPlaceET.visibility = View.GONE
                }
            })
            binding.addressLayout.typeAddressRV.layoutManager = gridLayoutManager
            binding.addressLayout.typeAddressRV.setHasFixedSize(false)
            binding.addressLayout.typeAddressRV.adapter = typeAddressAdapter
        }

        // Lugar
        placeAdapter = PlaceAdapter(requireContext())

        binding.addressLayout.placeSSV.setAdapter(placeAdapter!!)
        // The listener is attached only after this call, so the initial state is set by hand: the
        // hint on the next line and placeId's default of 1.
        binding.addressLayout.placeSSV.selectIndex(0, true)
        binding.addressLayout.officeET.hint = "Número de Piso y/o interior"


        // Shows the extra fields each place id needs, matching the per-id checks in
        // isValidAddress. Id 1 shows the office field; 2 shows office, area and annex; 3 and 4
        // show office only; 5 shows office and area; 6 shows office and block. A null index hides
        // them all, and an id outside 1–6 changes only place and placeId.
        binding.addressLayout.placeSSV.setSelectionListener { i ->
            Timber.tag("NewAddress").v("http selectionListener: " +i)

            if (i != null) {
                val place = placeAdapter?.getItem(i)
                // The local val place shadows the field, so the labelled this@ reference is needed
                // to store the name in the fragment's place field.
                place!!.apply {
                    this@NewAddressFragmentBottomSheet.place = name
                    Timber.tag("NewAddress").v("http placeId: " +placeId)
                }
                placeId = place.id
                if (place.id == 1) {
                    binding.addressLayout.officeET.visibility = View.VISIBLE
                    binding.addressLayout.areaSSV.visibility = View.GONE
                    binding.addressLayout.othersET.visibility = View.GONE
                    binding.addressLayout.anexoET.visibility = View.GONE
                    binding.addressLayout.officeET.hint = "Número de Piso y/o interior"
                }
                if (place.id == 2) {
                    binding.addressLayout.officeET.visibility = View.VISIBLE
                    binding.addressLayout.areaSSV.visibility = View.VISIBLE
                    binding.addressLayout.anexoET.visibility = View.VISIBLE
                    binding.addressLayout.blockET.visibility = View.GONE
                    binding.addressLayout.othersET.visibility = View.GONE
                    binding.addressLayout.officeET.hint = "Número de oficina"
                }
                if (place.id == 3) {
                    binding.addressLayout.officeET.visibility = View.VISIBLE
                    binding.addressLayout.areaSSV.visibility = View.GONE
                    binding.addressLayout.anexoET.visibility = View.GONE
                    binding.addressLayout.blockET.visibility = View.GONE
                    binding.addressLayout.othersET.visibility = View.GONE
                    binding.addressLayout.officeET.hint = "Número de departamento"
                }
                if (place.id == 4) {
                    binding.addressLayout.officeET.visibility = View.VISIBLE
                    binding.addressLayout.areaSSV.visibility = View.GONE
                    binding.addressLayout.anexoET.visibility = View.GONE
                    binding.addressLayout.blockET.visibility = View.GONE
                    binding.addressLayout.othersET.visibility = View.GONE
                    binding.addressLayout.officeET.hint = "Número de habitación"
                }
                if (place.id == 5) {
                    binding.addressLayout.officeET.visibility = View.VISIBLE
                    binding.addressLayout.areaSSV.visibility = View.VISIBLE
                    binding.addressLayout.anexoET.visibility = View.GONE
                    binding.addressLayout.blockET.visibility = View.GONE
                    binding.addressLayout.othersET.visibility = View.GONE
                    binding.addressLayout.officeET.hint = "Número de habitación"
                }
                if (place.id == 6) {
                    binding.addressLayout.officeET.visibility = View.VISIBLE
                    binding.addressLayout.blockET.visibility = View.VISIBLE
                    binding.addressLayout.areaSSV.visibility = View.GONE
                    binding.addressLayout.anexoET.visibility = View.GONE
                    binding.addressLayout.othersET.visibility = View.GONE
                    binding.addressLayout.officeET.hint = "Número de departamento";
                }

            } else {
                binding.addressLayout.officeET.visibility = View.GONE
                binding.addressLayout.areaSSV.visibility = View.GONE
                binding.addressLayout.anexoET.visibility = View.GONE
                binding.addressLayout.blockET.visibility = View.GONE
                binding.addressLayout.othersET.visibility = View.GONE
            }
        }

        // AREA - ZONA
        areaAdapter = AreaAdapter(requireContext())

        binding.addressLayout.areaSSV.setAdapter(areaAdapter!!)
        binding.addressLayout.areaSSV.selectIndex(0, true)
        // area starts as the first item's id, so an untouched picker still has a value. With an
        // empty adapter it stays -1.
        if (areaAdapter?.getItemsCount() ?: 0 > 0) {
            area = areaAdapter?.getItem(0)?.id ?: -1

        }

        // Stores the picked area id. Picking the item whose id equals AreaHelper.OTHER.ID shows
        // othersET for a typed area name, which isValidAddress then requires for place ids 2 and
        // 5.
        binding.addressLayout.areaSSV.setSelectionListener { integer: Int? ->
            if (integer != null) {
                val item = areaAdapter?.getItem(integer)
                area = item?.id ?: -1
                if (item?.id == AreaHelper.OTHER.ID) {
                    binding.addressLayout.othersET.visibility = View.VISIBLE
                } else {
                    binding.addressLayout.othersET.visibility = View.GONE
                }
            }
        }

        binding.addressLayout.streetET.setText(initial_street)
        if (isMapEnable) {

            // IME search action: geocodes "<street header> <number>" as typed, so header "Av. Sol"
            // and number "125" give "Av. Sol 125". An empty number is not geocoded but still
            // consumes the action by returning true. Other actions return false and get the
            // default handling.
            binding.addressLayout.currentAddressNumberET.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.addressLayout.currentAddressNumberET.hideKeyboard()
                    val text = v.text ?: ""
                    val prefix = binding.addressLayout.currentStreetTopTV.text.toString().trim()

                    Timber.tag("NEW-ADDRESS").v("IME_ACTION_SEARCH text: ${text} - prefix: ${prefix}")
                    if (text.isNotEmpty()) {
                        val label = "$prefix $text"
                        Timber.tag("NEW-ADDRESS").v("IME_ACTION_SEARCH label: ${label}")

                        // Obtener las coordenadas de la dirección ingresada por el usuario
                        updateAddressLocation(label)
                    }
                    return@setOnEditorActionListener true
                }
                false
            }


            // On focus loss, the listener geocodes only when the number is non-empty and differs
            // from currentNumberAddress. With "120" stored, typing "125" under header "Av. Sol"
            // queries "Av. Sol 125"; typing "120" again does nothing.
            binding.addressLayout.currentAddressNumberET.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    v.hideKeyboard()
                    val text = binding.addressLayout.currentAddressNumberET.text.toString()
                    val prefix = binding.addressLayout.currentStreetTopTV.text.toString().trim()

                    Timber.tag("NEW-ADDRESS").v("setOnFocusChangeListener text: ${text} - prefix: ${prefix}")
                    Timber.tag("NEW-ADDRESS").v("setOnFocusChangeListener currentNumberAddress: ${currentNumberAddress} - currentPrefixAddress: ${currentPrefixAddress}")

                    var updateAddress = text.isNotEmpty() && text != currentNumberAddress
                    Timber.tag("NEW-ADDRESS").v("setOnFocusChangeListener text == currentNumberAddress: ${text == currentNumberAddress}")
                    Timber.tag("NEW-ADDRESS").v("setOnFocusChangeListener prefix == currentPrefixAddress: ${prefix == currentPrefixAddress}")
                    if (updateAddress) {
                        when {
                            (prefix == currentPrefixAddress && text != currentNumberAddress) -> {
                                updateAddress = true
                                Timber.tag("NEW-ADDRESS").v("setOnFocusChangeListener else 1")
                            }

                            (prefix != currentPrefixAddress ) -> {
                                updateAddress = true
                                Timber.tag("NEW-ADDRESS").v("setOnFocusChangeListener else 2")
                            }

                            else -> {
                                updateAddress = false
                            }
                        }

                        Timber.tag("NEW-ADDRESS").v("setOnFocusChangeListener: updateAddress: ${updateAddress}")
                        if(updateAddress) {
                            val label = "$prefix $text"
                            updateAddressLocation(label)
                        }
                    }
                }
            }
        }
    }

    // Configuramos el TextView de "Promociones y Descuentos" con su enlace
    private fun setupClickableTextView() {
        val textView = binding.addressLayout.titlePromsDiscountsTV
        // Spans are paired by position with the links array passed to makeLinks. This single span
        // opens BlockActivity on the promotions block, chosen by the identifier extra.
        val spans: Array<ClickableSpan> = arrayOf(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Abre la seccion de promociones y descuentos
                    val intent = Intent(context, BlockActivity().javaClass)
                    intent.putExtra("identifier", BlockHelper.PromosDiscounts.identifier)
                    startActivity(intent)
                }
            }
        )

        val links: Array<String> = arrayOf(getString(R.string.promos_discounts_link))
        StringFormatHelper.makeLinks(textView, links, spans)
    }

    private fun initEvents() {
        // Close and confirm share this fragment's onClick dispatcher.
        binding.closeIV.setOnClickListener(this)
        binding.addressLayout.confirmBTN.setOnClickListener(this)

        // Unchecking only hides the Mz/Lt row and keeps its text. isValidAddress then skips the
        // Mz/Lt checks, and onCreateAddress leaves those values out of the street.
        binding.addressLayout.mzltCB.setOnCheckedChangeListener{v,n->
            if (n) binding.addressLayout.contentmzltLL.visibility = View.VISIBLE
            else binding.addressLayout.contentmzltLL.visibility = View.GONE
        }

        // The exception handler is there so a failure while reading the fields or launching the
        // geocode is logged rather than thrown from the click.
        binding.addressLayout.confirmNumberBTN.setOnClickListener { v ->
            try {
                onAddressNumberConfirmed(v)
            } catch (e: Exception) {
                Timber.tag("NEW-FPA -> confirmNumberBTN").wtf(e)
            }
        }


    }

    /**
     * Builds "<street header> <number>" from the current views and geocodes it. Once the lookup
     * has finished, whether or not it matched, the form scrolls to its bottom through
     * runScrollToBottom.
     */
    private fun onAddressNumberConfirmed(v: View){
        val number =   binding.addressLayout.currentAddressNumberET.text
        var address:String = binding.addressLayout.currentStreetTopTV.text.toString().trim()+" "+number

        Timber.tag("update_address_number").v(address)

        try{
            updateAddressLocation(address) { runScrollToBottom() }
        }catch (ie: IOException){

        }


    }

    private fun updateAddressLocation(address: String, completeHandler: (()->Unit)? = null){
        // The coroutine switches to IO, so the Geocoder lookup in getFromAddress runs off the main
        // thread while its view updates are posted back to it. The handle is kept in job.
        job = GlobalScope.launch {
            withContext(Dispatchers.IO){
                this@NewAddressFragmentBottomSheet.getFromAddress(address, completeHandler)
            }
        }
    }

    /**
     * Blocking forward geocode of "<addressString> <secundaryText>" that takes only the first
     * match, so it must be called off the main thread. Any exception, including the geocoder's
     * IOException, is swallowed. completeHandler still runs afterwards on the UI thread if the
     * view exists.
     */
    fun getFromAddress(addressString: String, completeHandler: (()->Unit)? = null) {
        val coder = Geocoder(requireContext())
        var address: List<Address>

        try {
            val fullAddress = "$addressString $secundaryText"
            Timber.tag("NEW-ADDRESS").v("getFromAddress fullAddress: $fullAddress")

            // getFromLocationName may return null, which is treated here as no match.
            address = coder.getFromLocationName(fullAddress, 1) ?: emptyList() //geocoder needs an address
            if(address.isNotEmpty()) {

                val location: Address = address[0]
                // View work is posted to the UI thread. The _binding check covers a result that
                // arrives after onDestroyView.
                activity?.runOnUiThread {
                if (_binding == null) return@runOnUiThread
                // Marks the coming camera move as program-driven, so the idle listener skips it
                // instead of reverse-geocoding it.
                isUpdatingMap = true

                Timber.tag("NEW-ADDRESS").v("getFromAddress address thoroughfare: ${location.thoroughfare}")
                Timber.tag("NEW-ADDRESS").v("getFromAddress address thoroughfare: ${location.featureName}")
                Timber.tag("NEW-ADDRESS").v("getFromAddress address locality: ${location.locality}")
                Timber.tag("NEW-ADDRESS").v("getFromAddress address subAdminArea: ${location.subAdminArea}")
                Timber.tag("NEW-ADDRESS").v("getFromAddress address subAdminArea: ${location.countryName}")

                // updateLocationData replaces initial_latitude/initial_longitude with the match,
                // so the camera moves below target the geocoded point.
                updateLocationData(location)

                // In adjust mode the Google circle is redrawn around the new point, so later drags
                // are limited to the new area.
                if(isAdjustingPosition) drawBounds()

                val latLng = LatLng(
                        initial_latitude,
                        initial_longitude
                )
                Timber.tag("NEW-ADDRESS").v(
                        "getFromAddress initial_latitude: $initial_latitude - initial_latitude: $initial_latitude"
                )
                // The first call only pans; the second sets zoom 16 at the same point.
                mMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                mMap?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                                latLng,
                                16f
                        )
                )

                Timber.tag("update_address_number").v("${location.latitude} ${location.longitude}")
                }
            }

        } catch (ex: Exception) {

        }

        // Runs on both paths, after a match and after no match or a failure. The binding check
        // stops the handler from touching a destroyed view.
        activity?.runOnUiThread { if (_binding != null) completeHandler?.invoke() }

    }

    override fun onClick(v: View?) {
        // Confirm validates first and only then starts the zone lookup chain. The adjust link acts
        // only once: it turns on dragging for whichever SDK is available and draws the limiting
        // circle around the current pin.
        when(v?.id){
            R.id.closeIV -> dismiss()
            R.id.confirmBTN -> if(isValidAddress()) onZonePoint()
            R.id.adjustPositionTV ->{
                if(!isAdjustingPosition){
                    isAdjustingPosition = true
                    val serivesAvaliable = ValidatorHelper.isGooglePlayServicesAvailable(requireContext())
                    if(serivesAvaliable){
                        mMap?.uiSettings?.isScrollGesturesEnabled = true
                        drawBounds()
                    }else{
                        mHuaweiMap?.uiSettings?.isScrollGesturesEnabled = true
                        drawBoundsHMS()
                    }

                }
            }
            R.id.mzltCB->{

            }
        }
    }

    /**
     * The radius is 50·√2 ≈ 70.71 m, half the diagonal of a 100 m square. The old circle is
     * removed before the new one is added, so only one limit is on the map and moveMapRestrict
     * always checks against the latest one.
     */
    private fun drawBounds(){
        val circleRadius = 50.0 * sqrt(2.0)
        val zone: CircleOptions = CircleOptions()
            .center(LatLng(initial_latitude, initial_longitude))
            .radius(circleRadius)
            .strokeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            .fillColor(0x3021388b)
            .strokeWidth(1f)

        circle?.remove()
        circle = mMap?.addCircle(zone)

    }

    /**
     * Same circle for the Huawei map. moveMapRestrictHMS checks camera positions against the
     * circleHMS it stores.
     */
    private fun drawBoundsHMS(){
        val circleRadius = 50.0 * sqrt(2.0)
        val zone: com.huawei.hms.maps.model.CircleOptions = com.huawei.hms.maps.model.CircleOptions()
            .center(com.huawei.hms.maps.model.LatLng(initial_latitude, initial_longitude))
            .radius(circleRadius)
            .strokeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            .fillColor(0x3021388b)
            .strokeWidth(1f)

        circleHMS = mHuaweiMap?.addCircle(zone)

    }

    /**
     * Checks the form in a fixed order and stops at the first problem: it marks the field, shows
     * the message through onError and returns false. A true result lets onClick start onZonePoint.
     */
    private fun isValidAddress(): Boolean{

        // With the Mz/Lt box checked, both fields must be non-blank after trimming, Mz first. With
        // it unchecked, any earlier errors on them are cleared.
        if(binding.addressLayout.mzltCB.isChecked){
            if(binding.addressLayout.addressMzET.text.toString().trim().isEmpty()) {
                binding.addressLayout.addressMzET.setError()
                val message = getString(R.string.error_empty_mz)
                onError(message)
                return false
            }
            if(binding.addressLayout.addressLtET.text.toString().trim().isEmpty()) {
                binding.addressLayout.addressLtET.setError()
                val message = getString(R.string.error_empty_lote)
                onError(message)
                return false
            }
        }else{
            binding.addressLayout.addressMzET.setError(null)
            binding.addressLayout.addressLtET.setError(null)
        }

        if(isTypeAddressEnable){
            // "Otro" means the typed place text is used, so an empty free-text field fails here
            // just like an empty chip name.
            val placeAddressCustom = currentPlace?.let {
                if(it == "Otro"){
                    binding.addressLayout.othersPlaceET.text.toString().trim()
                }else{
                    currentPlace
                }
            }

            if(placeAddressCustom.isNullOrEmpty()){
                val message = getString(R.string.message_address_place_text)
                onError(message)
                return false
            }
        }

        // A null selected index means no place has been picked.
        if(binding.addressLayout.placeSSV.selectedIndex == null){
            val message = getString(R.string.message_address_place_text)
            onError(message)
            return false
        }

        if(placeId == -1){
            val message = getString(R.string.message_address_place)
            onError(message)
            return false
        }
        // These values are checked with isEmpty and are not trimmed, so a field containing only
        // spaces passes.
        val office = binding.addressLayout.officeET.text?:""
        val fax = binding.addressLayout.anexoET.text?:""
        val blockBuilding = binding.addressLayout.blockET.text?:""
        val otherPlace = binding.addressLayout.othersET.text?:""
        // In each branch, onError(...).also { return false } shows the message and then leaves the
        // function with false.
        when(placeId){
            1 -> {
                if(office.isEmpty()){
                    binding.addressLayout.officeET.setError()
                    onError("Ingrese el número de Piso y/o interior").also { return false }
                }
            }
            2 -> {
                if(office.isEmpty()){
                    binding.addressLayout.officeET.setError()
                    onError("Ingrese el número de oficina").also { return false }
                }
                if(fax.isEmpty()){
                    binding.addressLayout.anexoET.setError()
                    onError("Ingrese el anexo").also { return false }
                }
                // A null selectedIndex counts as -1, meaning no area has been picked.
                val selectedArea = binding.addressLayout.areaSSV.selectedIndex ?: -1

                if(selectedArea == -1){
                    onError("Seleccione el área").also { return false }
                }

                if(area == AreaHelper.OTHER.ID){
                    if(otherPlace.isEmpty()){
                        binding.addressLayout.othersET.setError()
                        onError("Ingrese el nombre del área").also { return false }
                    }
                }
            }
            3 -> {
                if(office.isEmpty()){
                    binding.addressLayout.officeET.setError()
                    onError("Ingrese el número de departamento").also { return false }
                }
            }
            4 -> {
                if(office.isEmpty()){
                    binding.addressLayout.officeET.setError()
                    onError("Ingrese el número de habitación").also { return false }
                }
            }
            5 -> {
                if(office.isEmpty()){
                    binding.addressLayout.officeET.setError()
                    onError("Ingrese el número de habitación").also { return false }
                }
                val selectedArea = binding.addressLayout.areaSSV.selectedIndex ?: -1
                if(selectedArea == -1){
                    onError("Seleccione el área").also { return false }
                }
                if(area == AreaHelper.OTHER.ID){
                    if(otherPlace.isEmpty()){
                        binding.addressLayout.othersET.setError()
                        onError("Ingrese el nombre del área").also { return false }
                    }
                }


            }
            6 -> {
                if(office.isEmpty()){
                    binding.addressLayout.officeET.setError()
                    onError("Ingrese el número de departamento").also { return false }
                }

                if(blockBuilding.isEmpty()){
                    binding.addressLayout.blockET.setError()
                    onError("Ingrese el Bloque/Edificio").also { return false }
                }
            }
        }
        // Phone rules apply only while the field is shown. The number is required because
        // isPhoneInputRequired is true, and it must be exactly 9 characters after trimming:
        // "98765432" (8) fails and "987654321" passes.
        val phone = binding.addressLayout.phoneET.text.toString().trim()
        if(this.isPhoneInputEnable){
            if(isPhoneInputRequired && phone.isEmpty() ) {
               binding.addressLayout.phoneET.setError()
                val message = getString(R.string.error_empty_phone)
                onError(message)
                return false
            }
            if(phone.isNotEmpty() ){
                if(phone.length != 9){
                   binding.addressLayout.phoneET.setError()
                    val message = getString(R.string.error_register_valid_phone)
                    onError(message)
                    return false
                }else {
                    binding.addressLayout.phoneET.setError(null)
                }
            }
        }

        // The reference is optional unless isReferenceRequired is set, and is limited to 100
        // characters after trimming, so 101 characters fail.
        val reference = binding.addressLayout.referenceET.text.toString().trim()

         if(this.isReferenceRequired && reference.isEmpty() ){
             binding.addressLayout.referenceET.setError()
            val message = getString(R.string.error_empty_reference)
            onError(message)
            return false
        }
        if(reference.isNotEmpty() ){
            if(binding.addressLayout.referenceET.text.toString().trim().length > 100){
                binding.addressLayout.referenceET.setError()
                val message = getString(R.string.error_register_valid_reference)
                onError(message)
                return false
            }else{
                binding.addressLayout.referenceET.setError(null)
            }
        }

        return true

    }

    /**
     * Combines the validated form with the zone data stored by onSuccessStoreCode. It copies
     * street, phone, place text and the typed area name into fields that are read later when
     * preferences are saved. It then launches addresCreateLaunch with the shipping code chosen by
     * statusStoreLaunch.
     */
    override fun onCreateAddress(shipping: String) {
        val street = "${binding.addressLayout.streetET.text.toString().trim()}, ${current_district}"
        var completeStreet: String = street

        // With Mz/Lt checked, street "Av. Sol", district "Lima", Mz "A" and Lt "5" give "Av. Sol
        // Mz A Lt 5, Lima". Otherwise the result is "Av. Sol,
        // Lima".
        if (binding.addressLayout.mzltCB.isChecked) {
            completeStreet =
                "${binding.addressLayout.streetET.text.toString().trim()} Mz ${binding.addressLayout.addressMzET.text.toString().trim()} Lt ${binding.addressLayout.addressLtET.text.toString().trim()}, ${this.current_district}"
        } else {
            completeStreet = "${binding.addressLayout.streetET.text.toString().trim()}, ${this.current_district}"
        }

        // Stays "" unless the type grid is enabled; "Otro" takes the typed text instead.
        var placeText: String = ""

        if (isTypeAddressEnable) {
            placeText = currentPlace.toString()
            if (placeText.equals("Otro")) {
                placeText = binding.addressLayout.othersPlaceET.text.toString().trim()
            }
        }

        // The picked item's id as text, or "" when nothing is selected. It is only logged; the
        // request uses placeId.
        val place: String = binding.addressLayout.placeSSV.selectedIndex?.let {
            placeAdapter?.getItem(it)?.id.toString()
        } ?: ""

        // Empty for logged-in users, because their phone field is not shown.
        var phone: String = ""

        if(isPhoneInputEnable) {
            phone = binding.addressLayout.phoneET.text.toString().trim()
        }

        val reference = binding.addressLayout.referenceET.text.toString().trim()
        val office = binding.addressLayout.officeET.text.toString().trim()
        val anexo = binding.addressLayout.anexoET.text.toString().trim()
        val edif_block = binding.addressLayout.blockET.text.toString().trim()
        // fax carries the zone's store code and postcode carries the district id (see
        // onSuccessStoreCode).
        val fax = this.current_fax.toString()
        val postcode = this.current_postcode.toString()
        // city is only logged here; addresCreateLaunch rebuilds the same "lat,lng" string for the
        // guest call.
        val city = "${this.initial_latitude},${this.initial_longitude}"
        val region_id = this.current_region_id

        this.current_street = completeStreet.toString()
        this.current_phone = phone.toString()
        this.current_placetext = placeText.toString()
        this.otherArea = binding.addressLayout.othersET.text.toString().trim()

        // These opt-ins are sent only in the logged-in request.
        val prom_discounts = binding.addressLayout.promsDiscountsCBX.isChecked
        val predetermined_address = binding.addressLayout.predeterminedAddressCBX.isChecked

        var tag = "RegisterData"
        Timber.tag(tag).v("street:" + completeStreet + "/place_text:" + placeText + "/place:" + place + "/telephone:" + phone + "/reference:" + reference + "/office:" + office + "/anexo:" + anexo + "/block:" + edif_block + "/city:" + city + "/region_id:" + region_id)

        // Runs on the view lifecycle scope, so onDestroyView and onDismiss cancel it along with
        // the view.
        job = viewLifecycleOwner.lifecycleScope.launch {

            addresCreateLaunch(
                region_id.toString(),
                reference,
                initial_latitude.toString(),
                initial_longitude.toString(),
                postcode,
                fax,
                completeStreet,
                completeStreet,
                prom_discounts,
                office,
                otherArea,
                placeId,
                placeText,
                area,
                anexo,
                edif_block,
                phone,
                predetermined_address,
                shipping
            )
        }
    }

    /**
     * Guests skip address creation and go straight to the guest shipping-rate call with the form
     * data. Logged-in customers first create the address on the server, then set the shipping rate
     * for the new id. Every failure hides the loader and shows an error, except that the generic
     * catch does so only while isSafeUI() holds. A TokenException, thrown when the server reports
     * no logged-in customer while preferences say logged in, logs out and returns to the welcome
     * screen.
     */
    private suspend fun addresCreateLaunch(
        region_id: String,
        reference: String,
        lat: String,
        lng: String,
        postcode: String,
        fax: String?,
        street: String,
        complete_address: String,
        prom_discounts: Boolean,
        office: String,
        others: String,
        place: Int,
        place_text: String,
        area: Int,
        anexo: String,
        edif_block: String,
        phone: String,
        predetermined_address: Boolean,
        codeShipping : String
    ) {

        try {
            if (!PreferencesUtil.isLogged()) {
                // The guest call receives "" as id, "lat,lng" as city and the fax parameter (the
                // zone's store code) as store_code. It gets no prom_discounts, others, place_text
                // or predetermined_address.
                onSetShippingRateGuest("",region_id,"$lat,$lng",country_id,postcode,reference,fax.toString(), street,complete_address,office,place,phone,area,edif_block,anexo,codeShipping)
            }else {

                val response = viewModel.addressCreate(
                    region_id,
                    reference,
                    lat,
                    lng,
                    postcode,
                    fax.toString(),
                    street,
                    complete_address,
                    prom_discounts,
                    office,
                    others,
                    place,
                    place_text,
                    area,
                    anexo,
                    edif_block,
                    phone,
                    predetermined_address
                )

                // Server reports the customer as logged out while the app still holds a session
                if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                    throw TokenException()
                }

                if (response.success == true) {

                    // A non-empty refreshed token replaces the stored session token before
                    // anything else uses the session.
                    if (null != response.newSessionToken && response.newSessionToken != "") {
                        viewModel.setSessionToken(response.newSessionToken!!)
                    }

                    if (response.data != null) {

                        // Kept for setShippingRateLaunch, which saves it as the current address
                        // id.
                        addressId = response.data.entityId

                        // Passes the new address id as id, the server's complete address, store
                        // code and place text, and the form's placeId as place.
                        onSetShippingRate(response.data.entityId.toString(),response.data.completeAddress.toString(),response.data.storeCode.toString(),response.data.placeText.toString(),codeShipping,place)

                    } else {
                        // success with no data still counts as a failure, so the loader is hidden
                        // and the server message or the generic one is shown.
                        onLoader(false)
                        // Service call response without data
                        val msgError =
                            response.customerMsg ?: BembosApp.instance.resources.getString(
                                R.string.message_error_unexpected
                            )
                        onError(msgError)

                    }


                } else {
                    onLoader(false)
                    // Service call response with error message
                    val msgError =
                        response.customerMsg ?: BembosApp.instance.resources.getString(
                            R.string.message_error_unexpected
                        )
                    onError(msgError)
                }

            }

        } catch (e: TokenException) {
            onLoader(false)
            // Customer logged out
            viewModel.logout()
            // Redirect to Welcome Activity
            RedirectHelper.redirectToWelcome(requireActivity(), true, false, true)
        } catch (e: ApiException) {
            onLoader(false)
            // ApiException happen
            val msg = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
            onError(msg)

        } catch (e: SocketTimeoutException) {
            onLoader(false)
            // Host connection timeout
            val msg = BembosApp.instance.resources.getString(R.string.message_error_timeout)
            onError(msg)
        } catch (e: NoInternetException) {
            onLoader(false)
            // NoInternetException happen
            val msg = BembosApp.instance.resources.getString(R.string.message_error_connection)
            onError(msg)

        } catch (e: Exception) {
            // Unhandled Exception happen
            Timber.tag("welcomeActivity").v("Exception: " + e.message)
            // Unknown errors appear only while isSafeUI() holds, so a failure after the sheet is
            // gone leaves only the log entry.
            if (isSafeUI()) {
                onLoader(false)
                // Show dialog only when fragment is visible for user
                val msg =
                    BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                onError(msg)
            }
        }
    }

    override fun onZonePoint() {
        // Uses the pin's current coordinates, which are the last geocoded point or the last camera
        // position inside the circle.
        job = viewLifecycleOwner.lifecycleScope.launch {
            zonePointLaunch(initial_latitude, initial_longitude)
        }
    }

    /**
     * Looks up the delivery zone for the given coordinates and keeps the store data it returns.
     */
    private suspend fun zonePointLaunch(
        lat: Double,
        lng: Double
    ) {
        // The loader stays visible through the whole success chain; only the failure branches and
        // the final shipping-rate step hide it.
        onLoader(true)
        try {
            val response = viewModel.zonePoint(lat, lng)
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                throw TokenException()
            }
            if (response.success == true) {
                // An empty token is ignored; any other new token replaces the stored session
                // token.
                response.newSessionToken?.let {
                    if (it != "") {
                        viewModel.setSessionToken(it)
                    }
                }
                // On success with data, the country and store ids are stored and control passes to
                // onSuccessStoreCode. The return skips the onLoader(false) below, so the loader
                // stays up.
                response.data?.let {
                    this.country_id = it.countryId.toString()
                    it.shippingAmount.toString()
                    store_id = it.storeId.toString()
                    this.mStoreId = it.storeId
                    onSuccessStoreCode(
                        it.storeId.toString(),
                        it.storeCode.toString(),
                        it.districtId.toString(),
                        it.district.toString(),
                        it.regionId.toString()
                    )
                    return
                }
            }
            // Reached when success is not true or data is null. It shows customerMsg if present,
            // otherwise the generic message.
            onLoader(false)
            response.customerMsg?.let {
                onError(it)
            } ?: run {
                val msg = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                onError(msg)
            }
        } catch (exception: TokenException) {
            onLoader(false)
            viewModel.logout()
            RedirectHelper.redirectToWelcome(requireActivity(), true, false, true)
        } catch (exception: ApiException) {
            onLoader(false)
            val msg = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
            onError(msg)
        } catch (exception: SocketTimeoutException) {
            onLoader(false)
            val msg = BembosApp.instance.resources.getString(R.string.message_error_timeout)
            onError(msg)
        } catch (exception: NoInternetException) {
            onLoader(false)
            val msg = BembosApp.instance.resources.getString(R.string.message_error_connection)
            onError(msg)
        } catch (exception: Exception) {
            Timber.tag("welcomeActivity").v("Exception: " + exception.message)
            if (isSafeUI()) {
                onLoader(false)
                val msg = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                onError(msg)
            }
        }
    }

    /**
     * Copies the zone response into the fields onCreateAddress sends: the store code into
     * current_fax, the district id into current_postcode, and the district name and region id. It
     * then checks whether the store is open.
     */
    private fun onSuccessStoreCode(
        idStore: String,
        storeCode: String,
        districtId: String,
        district: String,
        regionId: String
    ) {
        this.current_fax = storeCode
        this.current_postcode = districtId
        this.current_district = district
        this.current_region_id = regionId
        onStatusStore(idStore)
    }

    override fun onStatusStore(idStore: String) {
        // Runs statusStoreLaunch through the project's launch helper.
        launch {
            statusStoreLaunch(idStore)
        }
    }

    /**
     * Asks for the store's delivery status. type is fixed to "delivery", so the when yields
     * "tablerate_bestway" and an active store continues to onCreateAddress. An inactive store
     * shows its notification text, or the generic closed-store message when there is none.
     */
    private suspend fun statusStoreLaunch(idStore: String) {
        try {
            val type = "delivery"
            val status = viewModel.statusStore(idStore, type)
            if(status.customerLoggedIn == false && PreferencesUtil.isLogged()) throw TokenException()
            if (status.success == true) {
                if (!status.newSessionToken.isNullOrEmpty()) {
                    status.newSessionToken?.let { viewModel.setSessionToken(it) }
                }
                if (status.data?.active == true) {
                    val codeShipping = when(type){
                        "delivery" -> "tablerate_bestway"
                        "pickup"   -> "storepickup_storepickup"
                        else -> ""
                    }
                    if(codeShipping.isNotEmpty())
                        onCreateAddress(codeShipping)
                    else {
                        onLoader(false)
                        onError(BembosApp.instance.resources.getString(R.string.message_no_shipping_method))
                    }
                } else {
                    onLoader(false)
                    onError(status.data?.notification ?: BembosApp.instance.resources.getString(R.string.message_status_store))
                }
            } else {
                onLoader(false)
                onError(status.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        } catch (e: TokenException) {
            onLoader(false)
            viewModel.logout()
            RedirectHelper.redirectToWelcome(requireActivity(), true, false, true)
        } catch (e: ApiException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        } catch (e: SocketTimeoutException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_timeout))
        } catch (e: NoInternetException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_connection))
        } catch (e: Exception) {
            // The generic failure shows nothing once isSafeUI() is false, and in that case the
            // loader is also left as it is.
            if (!isSafeUI()) return
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }

    override fun onSetShippingRate(
        id: String,
        address: String,
        storeCode: String,
        type: String,
        codeShipping:String,
        place: Int
    ) {
        // Arguments keep their order: id becomes setShippingRateLaunch's sessionToken, address its
        // street, storeCode its code and place its storeId.
        launch {
            setShippingRateLaunch(
                id,
                address,
                storeCode,
                type,
                codeShipping,
                place
            )
        }
    }

    /**
     * Forwards all sixteen values by position to setShippingRateGuestLaunch, whose parameter names
     * differ. The mapping is: id to current_placetext, region_id to city_id, reference to
     * directions, store_code to store_id, complete_address to store_zipcode, office to
     * store_city_id, place to wkd_mode, area to wkd_reception, edif_block to llave and anexo to
     * pincode.
     */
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
        codeShipping:String
    ) {
        launch {
            setShippingRateGuestLaunch(
                id,
                region_id,
                city,
                country_id,
                postcode,
                reference,
                store_code,
                street,
                complete_address,
                office,
                place,
                phone,
                area,
                edif_block,
                anexo,
                codeShipping
            )
        }
    }

    /**
     * Sets the shipping rate using the new address id, which arrives in sessionToken. On success
     * it saves the choice as the current address in PreferencesUtil, shows a success message,
     * returns RESULT_OK and dismisses. The loader is hidden as soon as the response arrives,
     * before the session check.
     */
    private suspend fun setShippingRateLaunch(sessionToken: String
                                              , street: String?
                                              , code: String?
                                              , type: String?
                                              , codeShipping:String
                                              , storeId : Int){
        try {
            val resp = viewModel.setShippingRate(sessionToken,codeShipping)
            this.onLoader(false)

            if ((resp.customerLoggedIn == false) && PreferencesUtil.isLogged()) {
                throw TokenException()
            }

            if (resp.success == true) {
                val nToken = resp.newSessionToken
                if (nToken != null && nToken != "")
                    viewModel.setSessionToken(nToken)

                // The method code and name are saved as delivery regardless of codeShipping.
                PreferencesUtil.setCustomerShippingMethodCode("tablerate_bestway")
                PreferencesUtil.setCustomerShippingMethodName("DELIVERY")

                // addressId comes from addresCreateLaunch, the store code from mStoreId set in
                // zonePointLaunch, and the phone from current_phone set in onCreateAddress.
                // storeId here holds the form's placeId.
                PreferencesUtil.setCurrentAddressId(addressId)
                PreferencesUtil.setCurrentAddressType(type)
                PreferencesUtil.setCurrentStoreCode(mStoreId.toString())
                PreferencesUtil.setCurrentAddressStreet(street)
                PreferencesUtil.setCurrentAddressPhone(current_phone)
                PreferencesUtil.setCurrentAddressPlace(storeId)

                SneakerHelper.success(requireActivity(), BembosApp.instance.resources.getString(R.string.message_success_address_create_default_shipping))
                setResultFragment(Activity.RESULT_OK, Intent())

                broadcastUpdateStoreCode()
                this.dismiss()
            } else {
                val msgErr = resp.customerMsg
                if (msgErr!= null)
                    this.onError(msgErr)
                else
                    this.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        } catch (e: TokenException) {
            this.onLoader(false)
            viewModel.logout()
            RedirectHelper.redirectToWelcome(requireActivity(), true, false, true)
        } catch (e: ApiException) {
            this.onLoader(false)
            this.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        } catch (e: SocketTimeoutException) {
            this.onLoader(false)
            this.onError(BembosApp.instance.resources.getString(R.string.message_error_timeout))
        } catch (e: NoInternetException) {
            this.onLoader(false)
            this.onError(BembosApp.instance.resources.getString(R.string.message_error_connection))
        } catch (e: Exception) {
            Timber.tag("welcomeActivity").v("Exception: ${e.message}")
            if (this.isSafeUI() == true) {
                this.onLoader(false)
                this.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }
    }

    /**
     * Local broadcast telling in-app ACTION_UPDATE_STORE_CODE receivers that the current store has
     * changed.
     */
    private fun broadcastUpdateStoreCode(){
        Timber.tag("broadcastStoreCode").v("newaddress - broadcastUpdateStoreCode")
        val intent = Intent("ACTION_UPDATE_STORE_CODE")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    /**
     * Guest variant: no address exists on the server, so the address is kept only in
     * PreferencesUtil.guestAddress and the current address id is set to 0.
     */
    private suspend fun setShippingRateGuestLaunch(
        current_placetext: String,
        city_id: String,
        city: String,
        country_id: String,
        postcode: String,
        directions: String,
        store_id: String,
        street: String,
        store_zipcode: String,
        store_city_id: String,
        wkd_mode: Int,
        phone: String,
        wkd_reception: Int,
        llave: String,
        pincode: String,
        shippingMethod: String
    ) {
        try {
            val response = viewModel.setShippingRateGuest(
                current_placetext,
                city_id,
                city,
                country_id,
                postcode,
                directions,
                store_id,
                street,
                store_zipcode,
                store_city_id,
                wkd_mode,
                phone,
                wkd_reception,
                llave,
                pincode,
                shippingMethod
            )
            // The loader is hidden as soon as the call returns, whatever the outcome.
            onLoader(false)
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged) {
                throw TokenException()
            }
            if (response.success == true) {
                val newSessionToken = response.newSessionToken
                if (newSessionToken != null && newSessionToken != "") {
                    viewModel.setSessionToken(newSessionToken)
                }
                // city is the "lat,lng" string built in addresCreateLaunch, so "-12.1,-77.0"
                // splits into "-12.1" and "-77.0", the first two GuestAdressData values. A string
                // without a comma would make cityArray[1] throw, which ends in the generic catch.
                val cityArray = city!!.split(",")
                val shippingAddress = GuestAdressData(
                    cityArray[0],
                    cityArray[1],
                    directions,
                    country_id,
                    postcode,
                    wkd_mode,
                    city_id,
                    store_id,
                    street
                )
                PreferencesUtil.guestAddress = shippingAddress
                PreferencesUtil.currentAddressId = 0
                // These read the fields, not the same-named parameters. this.current_placetext is
                // the place text set in onCreateAddress, and this.store_id is the store id from
                // zonePointLaunch.
                PreferencesUtil.currentAddressType = this.current_placetext
                PreferencesUtil.currentStoreCode = this.store_id
                PreferencesUtil.currentAddressStreet = street
                PreferencesUtil.customerShippingMethodCode = "tablerate_bestway"
                PreferencesUtil.customerShippingMethodName = "DELIVERY"
                PreferencesUtil.currentAddressPhone = current_phone
                // wkd_mode carries the form's placeId.
                PreferencesUtil.currentAddressPlace = wkd_mode
                // Left as "" when the response has no store name.
                PreferencesUtil.currentStoreName = response.dataSetShippingRate?.storeName ?: ""

                SneakerHelper.success(
                    requireActivity(),
                    BembosApp.instance.resources.getString(R.string.message_success_address_create_default_shipping)
                )
                broadcastUpdateStoreCode()
                setResultFragment(Activity.RESULT_OK, Intent())
                dismiss()
            } else {
                onError(
                    response.customerMsg
                        ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                )
            }
        } catch (socketException: SocketTimeoutException) {
            onLoader(false)
            onError(
                BembosApp.instance.resources.getString(R.string.message_error_timeout)
            )
        } catch (noInternetException: NoInternetException) {
            onLoader(false)
            onError(
                BembosApp.instance.resources.getString(R.string.message_error_connection)
            )
        } catch (apiException: ApiException) {
            onLoader(false)
            onError(
                BembosApp.instance.resources.getString(R.string.message_error_unexpected)
            )
        } catch (e: Exception) {
            Timber.tag("welcomeActivity").v("Exception: " + e.message)
            if (isSafeUI()) {
                onLoader(false)
                onError(
                    BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                )
            }
        }
    }

    /* HELPERS */

    override fun onError(error: String) {
        // Every error is logged to analytics, but the dialog appears only while isSafeUI() holds.
        AnalyticsHelper.logEventViewError(firebaseAnalytics, javaClass.simpleName, message = error)
        Timber.tag("REGISTER").v("onError: $error")
        if (isSafeUI()) {
            createDialogInformation(error, type = GenericDialog.Type.ERROR)
        }
    }

    /**
     * Reads binding, so it must run while the view exists.
     */
    override fun onLoader(show: Boolean) {
        Timber.tag("REGISTER").v("onLoader: $show")
        if (show) {
            binding.loadingRL.visibility = View.VISIBLE
        } else {
            binding.loadingRL.visibility = View.GONE
        }
    }

    /**
     * Restyles the SearchView's inner text field, found by appcompat's search_src_text id. The
     * size is applied in pixels, using the pixel value of the sp10 dimension.
     */
    private fun setupSearchView(){
        val autocompleteFragmentEditText = binding.addressLayout.addressSV.findViewById<View>(androidx.appcompat.R.id.search_src_text) as TextView
        autocompleteFragmentEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, requireActivity().resources.getDimension(R.dimen.sp10))
        autocompleteFragmentEditText.typeface = ResourcesCompat.getFont(requireActivity(), R.font.din1451)
    }

    override fun onStart() {
        super.onStart()
        // Each lifecycle callback checks again which SDK is available and forwards the call to the
        // matching MapView, the same choice mapMethod made. MapView needs these calls to draw and
        // to release its resources.
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            binding.addressLayout.mMapView.onStart()
        } else {
            binding.addressLayout.mHMSMapView.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            binding.addressLayout.mMapView.onStop()
        } else {
            binding.addressLayout.mHMSMapView.onStop()
        }
    }

    override fun onResume() {
        super.onResume()
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            binding.addressLayout.mMapView.onResume()
        } else {
            binding.addressLayout.mHMSMapView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            binding.addressLayout.mMapView.onPause()
        } else {
            // The Huawei view's onPause is wrapped, so an exception from it is only logged.
            try {
                binding.addressLayout.mHMSMapView.onPause()
            } catch (ex: Exception) {
                Timber.tag("HMS").v("error: ${ex.localizedMessage}")
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            binding.addressLayout.mMapView.onLowMemory()
        } else {
            binding.addressLayout.mHMSMapView.onLowMemory()
        }
    }

    private fun styleMap() {
        // Applies the JSON style from res/raw. setMapStyle reports false when the style does not
        // parse, and a missing resource throws, which is logged.
        if (mMap != null) {
            try {
                // Customise the styling of the base map using a JSON object defined
                // in a raw resource file.
                context?.let {
                    val success: Boolean? = mMap?.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            it, R.raw.mapstyle_retro
                        )
                    )
                    if (success != true) {
                        Timber.tag("NEW ADDRESS").e("Style parsing failed.")
                    }
                }
            } catch (e: Exception) {
                Timber.tag("NEW ADDRESS").e(e, "Can't find style. Error: ")
            }
        }
    }

    private fun styleMapHMS() {
        Timber.tag("HMS").v("styleMapHMS")
        if (mHuaweiMap != null) {
            try {
                Timber.tag("HMS").v("styleMapHMS try")
                // Customise the styling of the base map using a JSON object defined
                // in a raw resource file.
                val success = mHuaweiMap?.setMapStyle(
                    com.huawei.hms.maps.model.MapStyleOptions.loadRawResourceStyle(
                        requireContext(), R.raw.mapstyle_hms
                    )
                )
                if (success != true) {
                    Timber.tag("HMS").e("Style parsing failed.")
                }
            } catch (e: Exception) {
                Timber.tag("HMS").e(e, "Can't find style. Error: ")
            }
        }
    }

    /**
     * Picks Google Maps when Play services are reported available and Huawei's SDK otherwise. It
     * creates that MapView, initialises the SDK (a failure is only printed) and requests the map
     * asynchronously; the matching onMapReady then receives it.
     */
    private fun mapMethod() {
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())){
            binding.addressLayout.mMapView.onCreate(mBundle)
            try {
                MapsInitializer.initialize(requireContext())
            } catch (e: Exception){
                e.printStackTrace()
            }
            binding.addressLayout.mMapView.getMapAsync(this)
        } else {
            Timber.tag("HMS").v("mapMethod")
            binding.addressLayout.mHMSMapView.onCreate(mBundle)
            try {
                com.huawei.hms.maps.MapsInitializer.initialize(requireContext())
                Timber.tag("HMS").v("mapMethod initializer")
            } catch (e: Exception){
                e.printStackTrace()
            }
            Timber.tag("HMS").v("mapMethod after")
            binding.addressLayout.mHMSMapView.getMapAsync(this)
        }
    }

//endregion

//region MAPS IMPLEMENTATION
    override fun onMapReady(googleMap: GoogleMap) {
        // The map starts centred on the lat/lng arguments with the label on the pin. Zooming is
        // possible only through the buttons, and dragging only when canMoveMap is set. A drag is
        // turned into an address by the idle listener, which reverse-geocodes the new centre.
        mMap = googleMap
        mMap?.let { _map ->
            styleMap()
            val locationPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        // Requires the lat and lng arguments as numeric strings; they replace the default initial
        // coordinates.
        initial_latitude = lat!!.toDouble()
        initial_longitude = lng!!.toDouble()

        mMap?.setOnCameraMoveStartedListener {
            Timber.tag("NEW ADDRESS").v("MAP setOnCameraMoveStartedListener")
        }

        // Called with moveCamera = false, so while dragging inside the circle the pin coordinates
        // follow the camera. Outside the circle they keep the last inside position, and the camera
        // does not snap back.
        mMap?.setOnCameraMoveListener {
            moveMapRestrict(false)
        }

        // Skips the first idle event, caused by the initial placement, and one idle event after
        // each geocode-driven move (isUpdatingMap). Any other idle, such as the end of a user
        // drag, reverse-geocodes the camera centre.
        mMap?.setOnCameraIdleListener {
            if(!isFirstLoadedMap){
                if(isUpdatingMap) {
                    isUpdatingMap = false
                    return@setOnCameraIdleListener
                }
                try{
                    Timber.tag("NEW-ADDRESS").v("MAP setOnCameraIdleListener initial_latitude: $initial_latitude - initial_latitude: $initial_longitude")
                    val _lat = mMap!!.cameraPosition.target.latitude
                    val _lng = mMap!!.cameraPosition.target.longitude
                    Timber.tag("NEW-ADDRESS").v("MAP setOnCameraIdleListener _lat: $_lat - _lng: $_lng")

                    callAddressFromLocation(_lat, _lng)

                }catch (ex: Exception){

                }
            } else {
                isFirstLoadedMap = false
            }
        }

        val myCoordinates = LatLng(initial_latitude, initial_longitude)
        binding.addressLayout.layoutMap.pinMarker.markerTextView.text = current_label
        mMap?.uiSettings?.isZoomControlsEnabled = true
        mMap?.uiSettings?.isZoomGesturesEnabled = false
        mMap?.uiSettings?.isScrollGesturesEnabled = canMoveMap
        mMap?.uiSettings?.isMyLocationButtonEnabled = false
        mMap?.isMyLocationEnabled = false

        // The first call pans; the second sets zoom 16 at the same point.
        mMap?.moveCamera(CameraUpdateFactory.newLatLng(myCoordinates))
        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(myCoordinates, 16.0f))
    }

    /**
     * The reverse geocode runs on the IO dispatcher inside the view lifecycle scope, so it is
     * cancelled together with the view.
     */
    private fun callAddressFromLocation(_lat: Double, _lng: Double){
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                updateAddressFromLocation(_lat, _lng)
            }
        }
    }

    /**
     * Blocking Geocoder reverse lookup that keeps only the first match; the result is applied on
     * the main dispatcher. No match, or any exception, leaves the fields as they are.
     */
    suspend fun updateAddressFromLocation(_lat: Double, _lng: Double){
        try{
            val geocoder = Geocoder(requireContext())
            val addresses = geocoder.getFromLocation(_lat, _lng, 1) ?: emptyList()

            addresses.takeIf { it.isNotEmpty() }?.also {
                val address = it[0]
                withContext(Dispatchers.Main) {

                    updateLocationData(address)
                }
            }
        }catch (ex: Exception){

        }
    }

    /**
     * Makes a geocoded address the current one. It sets the pin coordinates, the pin label
     * "thoroughfare featureName", the secondary text used by later forward queries, and the split
     * street and number fields. For thoroughfare "Av. Sol" and featureName "125", the label is
     * "Av. Sol 125". A null part shows up as the text "null" in the label.
     */
    private fun updateLocationData(address: Address, updateInput: Boolean = false) {
        initial_latitude = address.latitude
        initial_longitude = address.longitude

        current_label = "${address.thoroughfare} ${address.featureName}"
        binding.addressLayout.layoutMap.pinMarker.markerTextView.text = current_label

        // Null parts become "" and the result is trimmed, so an address with only a country name
        // gives just that name.
        secundaryText = "${address.subAdminArea ?: ""} ${address.countryName ?: ""}".trim()
        Timber.tag("NEW-ADDRESS").v("updateLocationData label: $current_label")
        Timber.tag("NEW-ADDRESS").v("updateLocationData secundaryText: $secundaryText")

        val newStreet: String = current_label ?: ""
        val digits = StringFormatHelper.getNumericValues(newStreet)
        val onlyStreet = newStreet.replace(digits, "").trim()
        Timber.tag("NEW-ADDRESS").v("updateLocationData digits: $digits - onlyStreet: $onlyStreet")

        currentNumberAddress = digits
        currentPrefixAddress = onlyStreet
        binding.addressLayout.currentAddressNumberET.setText(digits)
        binding.addressLayout.currentStreetTopTV.setText(onlyStreet)

        // Clearing focus fires the number field's focus listener. It does not geocode again,
        // because currentNumberAddress was just set to the same digits.
        binding.addressLayout.currentAddressNumberET.clearFocus()
    }
//endregion

//region HUAWEI IMPLEMENTATION
    override fun onMapReady(map: HuaweiMap?) {
        // Same set-up as the Google version, except for the listeners. Both camera-move callbacks
        // record positions inside circleHMS without snapping back. The idle callback calls
        // moveMapRestrictHMS with snapping on, so a drag that ends outside the circle returns the
        // camera to the last inside position. No reverse geocoding happens here.
        Timber.tag("HMS").v("onMapReady")

        mHuaweiMap = map
        mHuaweiMap?.let { _map ->
            val locationPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        initial_latitude = lat!!.toDouble()
        initial_longitude = lng!!.toDouble()

        mHuaweiMap?.setOnCameraMoveStartedListener {
            Timber.tag("HMS").v("MAP setOnCameraMoveStartedListener")
            moveMapRestrictHMS(false)
        }
        mHuaweiMap?.setOnCameraMoveListener {
            moveMapRestrictHMS(false)
        }

        mHuaweiMap?.setOnCameraIdleListener {
            moveMapRestrictHMS()
            Timber.tag("HMS").v("MAP setOnCameraIdleListener $initial_latitude - $initial_longitude")
        }

        Timber.tag("HMS").v("onMapReady set up")

        val myCoordinates = com.huawei.hms.maps.model.LatLng(initial_latitude, initial_longitude)
        binding.addressLayout.layoutMap.pinMarker.markerTextView.text = current_label
        mHuaweiMap?.uiSettings?.isZoomControlsEnabled = true
        mHuaweiMap?.uiSettings?.isZoomGesturesEnabled = false
        mHuaweiMap?.uiSettings?.isScrollGesturesEnabled = canMoveMap
        mHuaweiMap?.uiSettings?.isMyLocationButtonEnabled = false
        mHuaweiMap?.isMyLocationEnabled = false

        mHuaweiMap?.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLng(myCoordinates))
        mHuaweiMap?.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(myCoordinates, 16f))

        Timber.tag("HMS").v("onMapReady END")
    }

    // Keeps the camera inside the circle; outside it, optionally snaps back to the last valid position.
    private fun moveMapRestrictHMS(moveCamera: Boolean = true) {
        mHuaweiMap?.let { map ->
            val lat = map.cameraPosition.target.latitude
            val lng = map.cameraPosition.target.longitude

            circleHMS?.let { circle ->
                circle.center?.let { center ->
                    val results = FloatArray(2)

                    Location.distanceBetween(
                        lat,
                        lng,
                        center.latitude,
                        center.longitude,
                        results
                    )
                    // The radius is in metres, like distanceBetween's result. With 70.71 m, a
                    // centre 80 m away is rejected and one 40 m away becomes the new pin.
                    if (results[0].toDouble() > circleHMS?.radius!!) {
                        if(moveCamera){
                            map.moveCamera(
                                com.huawei.hms.maps.CameraUpdateFactory.newLatLng(
                                    com.huawei.hms.maps.model.LatLng(
                                        initial_latitude,
                                        initial_longitude
                                    )
                                )
                            )
                        }
                    } else {
                        initial_latitude = lat
                        initial_longitude = lng
                    }
                }
            }
        }
    }
//endregion

    private fun moveMapRestrict(moveCamera: Boolean = true) {
        // Google counterpart of moveMapRestrictHMS. Before adjust mode has drawn a circle, it does
        // nothing.
        mMap?.let { map ->
            val lat = map.cameraPosition.target.latitude
            val lng = map.cameraPosition.target.longitude

            circle?.let { circle ->
                circle.center?.let { center ->
                    val results = FloatArray(2)

                    Location.distanceBetween(
                        lat,
                        lng,
                        center.latitude,
                        center.longitude,
                        results
                    )
                    if (results[0] > circle.radius) {
                        if(moveCamera){
                            map.moveCamera(
                                CameraUpdateFactory.newLatLng(
                                    LatLng(
                                        initial_latitude,
                                        initial_longitude
                                    )
                                )
                            )
                        }
                    } else {
                        initial_latitude = lat
                        initial_longitude = lng
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cancels the view-scoped coroutines first, then the last tracked job, then destroys
        // whichever MapView is in use and clears the binding. A geocode already blocking inside
        // the Geocoder keeps running after cancellation; its UI posts return early because
        // _binding is null.
        viewLifecycleOwner.lifecycleScope.coroutineContext.cancel()
        super.onDestroyView()
        job?.cancel()
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            binding.addressLayout.mMapView.onDestroy()
        } else {
            binding.addressLayout.mHMSMapView.onDestroy()
        }
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops in-flight view-scoped requests when the sheet is dismissed, before the dialog's
        // own dismissal handling.
        viewLifecycleOwner.lifecycleScope.coroutineContext.cancel()
        super.onDismiss(dialog)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            lat: String,
            lng: String,
            street_marker: String,
            street: String,
            label: String,
            number_house: String,
            region_id: String,
            canMoveMap: Boolean = false,
            showMzLt: Boolean = false,
            secundaryText: String = ""
        ): NewAddressFragmentBottomSheet {
            // Keys must equal the literals read in onCreate. number_house becomes initial_mz and
            // region_id becomes initial_lt there. Unset optional values default to false and "".
            return NewAddressFragmentBottomSheet().apply {
                val bundle = Bundle()
                bundle.putString(PARAM_LAT, lat)
                bundle.putString(PARAM_LNG, lng)
                bundle.putString(PARAM_STREET_MARKER, street_marker)
                bundle.putString(PARAM_STREET, street)
                bundle.putString(PARAM_NUMBER_HOUSE, number_house)
                bundle.putString(PARAM_REGION_ID, region_id)

                bundle.putString(PARAM_LABEL, label)
                bundle.putBoolean(PARAM_CAN_MOVE, canMoveMap)
                bundle.putBoolean(PARAM_SHOW_MYLT, showMzLt)
                bundle.putString(PARAM_SECONDARY_TEXT, secundaryText)
                arguments = bundle
            }
        }

        /**
         * Creates the sheet without arguments, so lat and lng stay null.
         */
        fun newInstance(): NewAddressFragmentBottomSheet {
            return NewAddressFragmentBottomSheet()
        }

        private const val PARAM_LAT = "lat"
        private const val PARAM_LNG = "lng"
        private const val PARAM_STREET_MARKER = "street_marker"
        private const val PARAM_STREET = "street"
        private const val PARAM_NUMBER_HOUSE = "number_house"
        private const val PARAM_REGION_ID = "region_id"
        private const val PARAM_LABEL = "label"
        private const val PARAM_CAN_MOVE = "can_move_map"
        private const val PARAM_SHOW_MYLT = "show_mz_lt"
        private const val PARAM_SECONDARY_TEXT = "secundary_text"
    }
}
