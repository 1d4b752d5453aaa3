package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.android.gms.maps.OnMapReadyCallback
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.address.models.PlaceMap
import com.sybebex.projects.bembos.ui.presentation.address.view.adapters.PlacesAutoAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.DialogFragmentResultable
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.utils.hideKeyboard
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import timber.log.Timber

class LocateAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(),
    DialogFragmentResultable.Callback,
    OnMapReadyCallback,
    com.huawei.hms.maps.OnMapReadyCallback,
    INewAddress, KodeinAware {

    private var isEditingAddress: Boolean
    private var middle_screen: Boolean
    private var placesAutoCompleteAdapter: PlacesAutoAdapter? = null
    private val TAG: String
    private var lat: String
    private var lng: String
    private var initial_latitude: Double
    private var initial_longitude: Double
    private var initial_marker: String
    private var initial_street: String
    private var initial_number_house: String
    private var current_label: String
    private var initial_region_id: String
    private var secundaryText: String
    private var current_street: String?
    private var calle: String
    private var locationForType: LocationForType?

    private enum class LocationForType { TAP_ADDRESS }


    private fun setParams() {

        binding.iContentMCV?.visibility = View.GONE

        // middle_screen switches between the fix-on-map panel and the search list. Each pair of
        // views is always shown opposite to the other.
        binding.titleAddress?.visibility = if (middle_screen) View.VISIBLE else View.GONE
        binding.fixAddressMap?.root?.visibility = if (middle_screen) View.VISIBLE else View.GONE
        binding.informationAddressLL?.visibility = if (!middle_screen) View.VISIBLE else View.GONE
        binding.contentListPlaces?.visibility = if (!middle_screen) View.VISIBLE else View.GONE


        binding.newAddressBTN?.text =
            resources.getString(if (middle_screen) R.string.continue_ else R.string.next)


        // Every occurrence of the text "null" is removed, not only a whole value, so "nullAv.
        // Lima" becomes "Av. Lima". This runs before initial_marker fills the search field.
        current_label = current_label.replace("null", "")
        current_street = current_street?.replace("null", "")
        initial_marker = initial_marker.replace("null", "")
        binding.autocompleteET?.setText(initial_marker)


        if (middle_screen) {
            binding.fixAddressMap?.titleLBL?.text =
                resources.getString(R.string.not_find_address2)
            binding.fixAddressMap?.subtitleLBL?.text =
                resources.getString(R.string.fix_address_map2)
        }

        Timber.tag("CLOSE_RESULT").v("setParams $middle_screen")
        Timber.tag(TAG).v("CLOSE_RESULT setParams current_label: $current_label")


        // Exactly one map view is visible: the Google view when Play Services is available,
        // otherwise the HMS view.
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {
            binding.mMapView?.visibility = View.VISIBLE
            binding.mHMSMapView?.visibility = View.GONE
            Timber.tag("HMS").v("HuaweiMobileServices is NOT Available ")
        } else {
            binding.mMapView?.visibility = View.GONE
            binding.mHMSMapView?.visibility = View.VISIBLE
            Timber.tag("HMS").v("HuaweiMobileServicstreet_markeres is Available ")
        }



        binding.mzltCB?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.contentmzltLL?.visibility = View.VISIBLE
            } else {
                binding.contentmzltLL?.visibility = View.GONE
            }
        }

        binding.fixAddressMap?.fixAddressMapMCV?.setOnClickListener {
            showLocationFragment(
                lat,
                lng,
                initial_marker,
                initial_street,
                initial_number_house,
                initial_region_id,
                current_label,
                false
            )
        }


        binding.editAddressBTN?.setOnClickListener {
            isEditingAddress = true
            toggleEditAddress()
        }

        placesAutoCompleteAdapter = PlacesAutoAdapter(
            mContext,
            R.layout.item_autocomplete
        )


        // Every loading change launches a new coroutine and hands it to setJob.
        placesAutoCompleteAdapter?.setLoadingHandler { loading ->
            setJob(GlobalScope.launch {
                placesLoading(loading, placesAutoCompleteAdapter)
            })

        }

        placesAutoCompleteAdapter?.setEmptyHandler {
            val errorMessage = requireContext().getString(R.string.error_empty_autocomplete)
            sendErrorAnalytics(errorMessage)
        }

        binding.listViewPlaces?.adapter = placesAutoCompleteAdapter
        binding.listViewPlaces?.isTextFilterEnabled = true
        // Returning false leaves the editor action to continue its default handling. An empty
        // query does not trigger a search.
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

        binding.listViewPlaces?.setOnItemClickListener { parent, _, position, _ ->
            val mPlaceMap = parent.getItemAtPosition(position) as PlaceMap
            calle = mPlaceMap.main_text.toString()
            // A missing secondary text becomes "" so the value passed on is never null.
            secundaryText = mPlaceMap.secondary_text ?: ""
            Timber.tag("AUTOCOMPLETE").v(calle)

            val mryId = mPlaceMap.place_id.toString()
            // Items whose place_id is "0" are never geocoded; tapping one only updates calle and
            // secundaryText.
            if (mryId != "0") {
                locationForType = LocationForType.TAP_ADDRESS
                // Only the exact value "here" selects the HERE geocoder. Any other value,
                // including unset, uses Google.
                if (PreferencesUtil.mapsConfig == "here") {
                    doAsyncGeocode(mryId)
                } else {
                    doAsyncGeocodeGoogle(mryId)
                }
            }
        }

        // This applies the initial edit state once during setup. The edit button sets
        // isEditingAddress to true before calling it again.
        toggleEditAddress()

        binding.closeIV.setOnClickListener {
            dismiss()
        }

        binding.newAddressBTN.setOnClickListener {
            Timber.tag(TAG)
                .v("newAddressBTN $middle_screen - initial_street: $initial_street - initial_marker: $initial_marker - initial_number_house: $initial_number_house")
            // current_street is replaced by the label before the form is sent, and the same label
            // fills the three address fields.
            current_street = current_label
            if (PreferencesUtil.isLogged) {
                var mz = ""
                var lt = ""
                // Block and lot are sent only when validateForm passes; otherwise both go as empty
                // strings.
                if (validateForm()) {
                    mz = binding.addressMzET?.text.toString()
                    lt = binding.addressLtET?.text.toString()
                }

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
                // Users who are not logged in skip the new-address form and go to onZonePoint
                // instead.
                onZonePoint()
            }
        }
    }

}
