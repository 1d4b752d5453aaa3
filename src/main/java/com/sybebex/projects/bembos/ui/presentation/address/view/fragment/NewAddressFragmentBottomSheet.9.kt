package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.huawei.hms.maps.HuaweiMap
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.data.models.GuestAdressData
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import java.net.SocketTimeoutException
import org.kodein.di.KodeinAware
import timber.log.Timber

class NewAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(),
    View.OnClickListener, OnMapReadyCallback, KodeinAware, INewAddress,
    com.huawei.hms.maps.OnMapReadyCallback {

    private var mMap: GoogleMap? = null
    private var mHuaweiMap: HuaweiMap? = null

    private var mBundle: Bundle? = null
    private lateinit var viewModel: ShippingMethodViewModel
    private var current_placetext: String? = null
    private var store_id: String? = null
    private var current_phone: String? = null

    private suspend fun setShippingRateGuestLaunch(
        current_placetext: String?,
        city_id: String?,
        city: String?,
        country_id: String?,
        postcode: String?,
        directions: String?,
        store_id: String?,
        street: String?,
        store_zipcode: String?,
        store_city_id: String?,
        wkd_mode: Int,
        phone: String?,
        wkd_reception: Int,
        llave: String?,
        pincode: String?,
        shippingMethod: String?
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
            onLoader(false)
            // The loader is hidden before any branching, so every response path, including the
            // TokenException thrown next, leaves it hidden.
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged) {
                // The server reports no logged-in customer while local preferences say logged in;
                // the throw is handled by the catch clauses below.
                throw TokenException()
            }
            if (response.success == true) {
                val newSessionToken = response.newSessionToken
                // An empty token counts as absent, so the stored session token is kept.
                if (newSessionToken != null && newSessionToken != "") {
                    viewModel.setSessionToken(newSessionToken)
                }
                // city must be non-null and hold at least one comma: "X,Y" gives "X" and "Y",
                // anything past the second part is dropped, and a value with no comma throws and
                // ends in the generic catch as an unexpected error.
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
                // These read the fields, not the parameters of the same name, which shadow them
                // inside this method.
                PreferencesUtil.currentAddressType = this.current_placetext
                PreferencesUtil.currentStoreCode = this.store_id
                PreferencesUtil.currentAddressStreet = street
                PreferencesUtil.customerShippingMethodCode = "tablerate_bestway"
                PreferencesUtil.customerShippingMethodName = "DELIVERY"
                // Stores the field current_phone, not the phone parameter sent in the request.
                PreferencesUtil.currentAddressPhone = current_phone
                PreferencesUtil.currentAddressPlace = wkd_mode
                PreferencesUtil.currentStoreName = response.dataSetShippingRate?.storeName

                // Must run before dismiss(), because requireActivity() throws once the fragment is
                // detached.
                SneakerHelper.success(
                    requireActivity(),
                    BembosApp.instance.resources.getString(R.string.message_success_address_create_default_shipping)
                )
                broadcastUpdateStoreCode()
                // The result is set before dismiss() so it is delivered with the closing sheet.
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
            // After the suspension the view may be gone; the check keeps onLoader and the dialog
            // from touching the binding then.
            if (isSafeUI(this)) {
                onLoader(false)
                onError(
                    BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                )
            }
        }
    }

    /* HELPERS */

    override fun onError(error: String) {
        // The error is always logged; the dialog appears only while the UI is usable.
        AnalyticsHelper.logEventViewError(getFirebaseAnalytics(), javaClass.simpleName, error = error)
        Timber.tag("REGISTER").v("onError: $error")
        if (isSafeUI(this)) {
            createDialogInformation(error, type = GenericDialog.Type.ERROR)
        }
    }

    override fun onLoader(show: Boolean) {
        Timber.tag("REGISTER").v("onLoader: $show")
        if (show) {
            binding.loadingRL.visibility = View.VISIBLE
        } else {
            binding.loadingRL.visibility = View.GONE
        }
    }

    private fun setupSearchView(){
        val autocompleteFragmentEditText = binding.addressLayout.addressSV.findViewById<View>(androidx.appcompat.R.id.search_src_text) as TextView
        autocompleteFragmentEditText.textSize = requireActivity().resources.getDimension(R.dimen.sp10)
        autocompleteFragmentEditText.typeface = ResourcesCompat.getFont(requireActivity(), R.font.din1451)
    }

    override fun onResume() {
        super.onResume()
        // Uses the same check as mapMethod, so only the map view that was created gets lifecycle
        // calls.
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
            // A failure in the HMS map's pause is logged so it cannot abort the fragment's own
            // pause.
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

    /**
     * Does nothing until the Google map is ready; setMapStyle returns false on bad style JSON, and
     * a missing raw resource throws and is logged.
     */
    private fun styleMap() {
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

    /**
     * HMS counterpart of styleMap, with its own style resource.
     */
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

    private fun mapMethod() {
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())){
            // onCreate has to run before getMapAsync; mBundle is passed as the map view's saved
            // state.
            binding.addressLayout.mMapView.onCreate(mBundle)
            try {
                // An initializer failure is only printed, and the map is still requested.
                MapsInitializer.initialize(requireContext())
            } catch (e: Exception){
                e.printStackTrace()
            }
            // This class implements both map callback interfaces, so the same instance serves
            // either provider.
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

}
