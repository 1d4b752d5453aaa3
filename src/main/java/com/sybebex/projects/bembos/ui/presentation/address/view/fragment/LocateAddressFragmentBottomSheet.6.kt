package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.content.DialogInterface
import android.content.res.Resources
import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.huawei.hms.maps.OnMapReadyCallback as HuaweiMapReadyCallback
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.FragmentBtLocateToMapBinding
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.DialogFragmentResultable
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import org.kodein.di.KodeinAware
import timber.log.Timber

class LocateAddressFragmentBottomSheet :  SuperBottomSheetFragmentResultable(), DialogFragmentResultable.Callback,
    OnMapReadyCallback, HuaweiMapReadyCallback, INewAddress, KodeinAware {

    private var _binding: FragmentBtLocateToMapBinding? = null
    /**
     * Valid only while the view exists; throws after onDestroyView sets _binding to null.
     */
    private val binding get() = _binding!!

    private val TAG = ""
    private var mMap : GoogleMap? = null
    private var initial_latitude = 0.0
    private var initial_longitude = 0.0
    private var current_label : String? = null
    private var secundaryText : String? = null

    private var currentPrefixAddress : String? = null
    private var currentNumberAddress : String? = null

    private var dialogInformation : GenericDialog? = null

    suspend fun updateAddressFromLocation(_lat: Double, _lng: Double) {
        Timber.tag("NEW_ADDRESS").v("updateAddressFromLocation")
        try {
            val geocoder = Geocoder(requireContext())
            // A null result is treated as empty; only the first match is requested and used.
            val addressList = geocoder.getFromLocation(_lat, _lng, 1) ?: arrayListOf()
            Timber.tag("NEW_ADDRESS").v("updateAddressFromLocation addressList")
            if (addressList.isNotEmpty()) {
                val address: Address = addressList[0]
                // updateLocationData writes to views, so it is switched to the main dispatcher.
                withContext(Dispatchers.Main){
                    updateLocationData(address)
                }

            }
        } catch (e: Exception) {
            // Any lookup failure is only logged and leaves the previous location and fields
            // unchanged.
            Timber.tag("NEW_ADDRESS").v("updateAddressFromLocation error: "+e.message)
        }
    }

    private fun updateLocationData(address: Address, updateInput : Boolean = false) {
        initial_latitude = address.latitude
        initial_longitude = address.longitude
        // Null parts render as "null" in the template and are stripped here, e.g. thoroughfare
        // null and featureName "12" give "12".
        current_label = "${address.thoroughfare} ${address.featureName}".replace("null","").trim()
        binding.layoutMap?.pinMarker?.markerTextView?.text = current_label
        binding.titleAddress?.text = current_label
        Timber.tag("NEW_ADDRESS").v("updateLocationData current_label ${current_label}")
        // Missing area or country become empty strings; with both missing this is "".
        secundaryText = "${address.subAdminArea?:""} ${address.countryName?:""}".trim()
        val kiu = current_label?:""
        val numberString = StringFormatHelper.getNumericValues(kiu)
        // The prefix is the label with every occurrence of the numeric part removed.
        val prefixString = kiu.replace(numberString,"")
        currentPrefixAddress = prefixString
        currentNumberAddress = numberString

            binding.currentStreeNumbertET?.setText(numberString)
            binding.currentStreetPrefixTV?.text = prefixString
            // Puts the cursor after the last character of the number.
            binding.currentStreeNumbertET?.setSelection(binding.currentStreeNumbertET?.text?.length?:0)


        binding.autocompleteET?.setText(current_label?:"")

    }

    suspend fun getFromAddress(addressString : String){
        val geocoder = Geocoder(requireContext())
        try {
            // Appends the area and country from the last resolved address to narrow the name
            // lookup.
            val fullAddress = "$addressString $secundaryText"
            Timber.tag("NEW-ADDRESS").v("getFromAddress fullAddress: $fullAddress")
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

    private fun styleMap(){
        // Does nothing until a Google map has been set.
        if (mMap != null){
            try {
                val styleResult = mMap!!.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(),
                        R.raw.mapstyle_retro
                    )
                )
                // A false result means the style JSON was rejected and the default style stays.
                if (!styleResult) {
                    Timber.tag("NEW ADDRESS").e("Style parsing failed.")
                }
            } catch (e: Resources.NotFoundException) {
                Timber.tag("NEW ADDRESS").e(e, "Can't find style. Error: ")
            }
        }


    }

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
        // Shares request code 30002 with showNewAddressFragment, so both results arrive under the
        // same code.
        newFragment.showFragmentForResult(this,30002)
    }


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
            ).showFragmentForResult(this, 30002)
    }


    override fun onResume() {
        super.onResume()
        // The same Play Services check picks the map view in every lifecycle forward, so one view
        // gets all callbacks.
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
            try {
                // Errors from the Huawei map view on pause are logged, not rethrown.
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

    override fun onDestroyView() {
        // Cancel pending geocoder coroutines before the binding is cleared; a late result would
        // otherwise reach updateLocationData, where binding!! throws.
        viewLifecycleOwner.lifecycleScope.coroutineContext.cancel()
        super.onDestroyView()
        _binding = null
        dialogInformation = null
        unregisterReceivers()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Dismissal also stops pending lookups, since the sheet can close before its view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.coroutineContext.cancel()
        super.onDismiss(dialog)
    }

}
