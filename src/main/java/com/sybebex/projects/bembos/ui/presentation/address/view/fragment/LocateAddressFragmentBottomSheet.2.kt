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

/**
 * Bottom sheet for locating an address on a map. It implements both the Google and the HMS
 * map-ready callbacks because mapMethod picks one map at runtime and passes this fragment to
 * getMapAsync.
 */
class LocateAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(true),
        DialogFragmentResultable.Callback,  //Keep Reference to a DialogFragment Instance
        OnMapReadyCallback,  //Google
        com.huawei.hms.maps.OnMapReadyCallback,
        INewAddress,  //Custom
        KodeinAware{

    override val kodein: Kodein by kodein()
    private val factory : BuyingMethodViewModelFactory by instance()

    private var _binding: FragmentBtLocateToMapBinding? = null

    /**
     * Throws if read before onCreateView has set _binding, or after _binding is set back to null.
     */
    private val binding get() = _binding!!

    private val TAG = "LocateAddress"
    private var lat:String = ""
    private var lng:String = ""
    var middle_screen:Boolean = false
    private var canMoveMap:Boolean = true
    lateinit var mContext: Context
    /**
     * Default camera target, used when the arguments carry no lat and lng.
     */
    var initial_latitude: Double = -12.04578029
    var initial_longitude: Double = -77.0426636
    var initial_marker:String = ""
    var initial_street:String = ""
    var initial_number_house:String = ""
    var current_label:String =""
    var initial_region_id:String = ""
    var secundaryText = ""
    private var country_id:String = ""
    private var store_id:String = ""
    private var current_phone:String = ""
    private var current_placetext:String = ""
    private var area:Int = -1
    private var otherArea:String = ""
    private var placeId:Int = 1
    private var currentNumberAddress:String = ""
    private var currentPrefixAddress:String = ""
    private var current_fax:String = ""
    private var current_postcode:String = ""
    private var current_district:String = ""
    private var current_street:String = ""
    private var current_region_id:String = ""

    private var placesAutoCompleteAdapter: PlacesAutoAdapter? = null
    private lateinit var viewModel: ShippingMethodViewModel
    /**
     * For Int, -0 is just 0.
     */
    private var addressId:Int = -0
    private var mStoreId:Int = -0
    private var dialogInformation: GenericDialog? = null
    private var geocodeFuture: Future<Boolean>? = null
    private var geocodeGoogleFuture: Future<Boolean>? = null
    private var geocodeReverseFuture: Future<Boolean>? = null
    private var geocodeReverseGoogleFuture: Future<Boolean>? = null
    var job: Job? = null
    /**
     * Flag indicates whether an existing address is being edited
     */
    private var isEditingAddress = false

    private var isFirstLoadedMap = true

    /********************  For Google maps */
    internal var isUpdatingMap = false
    private var mMap: GoogleMap? = null
    private var mHuaweiMap: HuaweiMap? = null
    private var mBundle: Bundle? = null
    private var calle = ""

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
            // The map starts movable unless middle_screen is passed as true. With no arguments it
            // stays true.
            canMoveMap = !middle_screen
        }
        Timber.tag(TAG).v("CLOSE_RESULT onCreate $middle_screen - initial_street: $initial_street - initial_marker: $initial_marker - initial_number_house: $initial_number_house")
        // mContext is only set here, so reading it before onCreate throws
        // UninitializedPropertyAccessException.
        mContext = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentBtLocateToMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerReceivers()
        // The ViewModel is scoped to this fragment and built by the injected factory.
        viewModel = ViewModelProvider(this, factory).get(ShippingMethodViewModel::class.java)
        mapMethod()
        setParams()
    }

    private fun updateAutocomplete(){
        binding.autocompleteET?.setText(initial_marker)
    }

    private fun updateDataAddress(){
        updateAutocomplete()
        // The defaults are replaced only when both strings are non-empty. A value that does not
        // parse becomes 0.0 instead of keeping its default. For example, lat "abc" with lng
        // "-77.0" targets (0.0, -77.0).
        if(lat.isNotEmpty() && lng.isNotEmpty()){
            initial_latitude = lat.toDoubleOrNull() ?: 0.0
            initial_longitude = lng.toDoubleOrNull() ?: 0.0
        }
        val target = LatLng(initial_latitude,initial_longitude)
        // Both calls do nothing while mMap is null, and the HMS map is not moved here. After both
        // calls, the camera is centred on target at zoom 16.
        mMap?.moveCamera(CameraUpdateFactory.newLatLng(target))
        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16f))
    }
 
    private fun mapMethod() {
        // Without Google Play services the HMS map view is used, otherwise the Google MapView.
        // Each view gets onCreate before getMapAsync.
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

    private enum class LocationForType {
        TAP_ADDRESS
    }

    /**
     * The type of address
     */
    private var locationForType = LocationForType.TAP_ADDRESS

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
}
