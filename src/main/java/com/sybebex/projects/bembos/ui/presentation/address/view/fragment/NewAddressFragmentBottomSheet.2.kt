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

/**
 * Implements both the Google and Huawei map-ready callbacks so either map SDK can hand its map to
 * this sheet.
 */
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

    private var isMapEnable: Boolean = false
    private var isTypeAddressEnable: Boolean = false
    private var isPhoneInputEnable: Boolean = false

    var job: Job? = null

    private lateinit var viewModel: ShippingMethodViewModel

    private lateinit var typeAddressAdapter: TypeAddressAdapter
    private lateinit var areaAdapter: AreaAdapter
    private lateinit var placeAdapter: PlaceAdapter

    private val LOCATION_REQUEST_CODE = 101

    internal lateinit var mLocationRequest: LocationRequest

    var initial_latitude: Double = -12.23811
    var initial_longitude: Double = -76.90903
    var initial_marker: String? = ""
    var initial_street: String? = ""
    var initial_number_house: String? = ""
    var initial_region_id: String? = ""
    var initial_mz: String? = ""
    var initial_lt: String? = ""
    var secundaryText: String = ""
    var current_fax: String? = ""
    var current_postcode: String? = ""
    var current_district: String? = ""
    var current_street: String? = ""
    var current_label: String? = ""
    var current_region_id: String? = ""

    var showMzLt: Boolean = false

    private val isPhoneInputRequired: Boolean = true //let default is required!

    var current_placetext: String? = ""
    var store_id: String = ""
    var current_phone: String = ""

    private var area: Int = -1
    private var otherArea: String = ""
    private var place: String = ""
    private var placeId: Int = 1
    private var country_id: String = ""
    private var currentPlace: String = "Casa"
    private var currentNumberAddress: String = ""
    private var currentPrefixAddress: String = ""
    private var mStoreId: Int = 0
    private var addressId: Int = 0
    private var isReferenceRequired: Boolean = false
    private var isAdjustingPosition: Boolean = false
    private var isUpdatingMap: Boolean = false

    private var lat: String? = null
    private var lng: String? = null

    private var isFirstLoadedMap: Boolean = true
    var canMoveMap = false

    private var mBundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments every field keeps its default. getString without a default returns
        // null for a missing key, so the initial_* fields and current_label can become null here
        // instead of "".
        arguments?.let {
            lat = it.getString("lat")
            lng = it.getString("lng")

            initial_marker = it.getString("street_marker")
            initial_street = it.getString("street")
            initial_mz = it.getString("number_house")
            // Argument keys and fields don't line up by name: "number_house" fills initial_mz and
            // "region_id" fills initial_lt, while initial_number_house and initial_region_id are
            // left at their defaults.
            initial_lt = it.getString("region_id")
            current_label = it.getString("label")
            // Missing boolean keys read as false, so map moving and the Mz/Lt fields stay off
            // unless the caller asks for them.
            canMoveMap = it.getBoolean("can_move_map", false)
            showMzLt = it.getBoolean("show_mz_lt", false)
            // The "" default keeps this non-null, since the field is declared as non-null String.
            secundaryText = it.getString("secundary_text", "")

            // Parts are joined with no separator, so values run together in the log line.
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
    private var circle: Circle? = null
    private var circleHMS: com.huawei.hms.maps.model.Circle? = null

    private var _binding: FragmentBtNewAddressBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so view access belongs in onViewCreated
     * or later.
     */
    private val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment machinery adds the returned view to the
        // container itself.
        _binding = FragmentBtNewAddressBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be assigned before the setup calls below, because reading a lateinit property
        // early throws. The ViewModel is scoped to this fragment, and reading factory here
        // triggers the Kodein lookup.
        viewModel = ViewModelProvider(this, factory).get(ShippingMethodViewModel::class.java)

        mapMethod()

        setParams()

        initEvents()

        setupClickableTextView()

        binding.addressLayout.adjustPositionTV.setOnClickListener(this)
    }

}
