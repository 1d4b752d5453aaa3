package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.OnMapReadyCallback
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback as HOnMapReadyCallback
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.data.models.GuestAdressData
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI
import com.sybebex.projects.bembos.ui.presentation.utils.views.DialogFragmentResultable
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import java.net.SocketTimeoutException
import org.kodein.di.KodeinAware
import timber.log.Timber

/**
 * Bottom sheet for locating an address. It takes map-ready callbacks from both the Google and
 * Huawei map libraries.
 */
class LocateAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(), DialogFragmentResultable.Callback, OnMapReadyCallback
    , HOnMapReadyCallback, INewAddress, KodeinAware {

    companion object {
        fun newInstance() = LocateAddressFragmentBottomSheet()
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
                // These keys must match the ones used to read the arguments back. middle_screen
                // defaults to false.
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

    private enum class LocationForType {
        TAP_ADDRESS
    }

    private val TAG: String = javaClass.simpleName

    private var lat: String ?= null
    private var lng:String ?= null
    private var store_id: String ?= null
    private var current_phone: String ?= null
    private var current_placetext: String ?= null
    private var middle_screen: Boolean = false;

    private lateinit var viewModel: ShippingMethodViewModel

    // Arguments are forwarded to the view model in this exact order. On success, the guest
    // address, store and delivery method are written to preferences and the sheet closes with
    // RESULT_OK. On failure, an error dialog is shown.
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

            // The loader is hidden before the response is checked, so both the success and the
            // error path leave it hidden.
            onLoader(false)

            // The server reports no customer session while the app still considers the user logged
            // in. The exception is thrown inside the try, so one of the catch branches below
            // handles it.
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                throw TokenException()
            }

            if (response.success == true) {
                // A null or empty token keeps the stored session token.
                if(!response.newSessionToken.isNullOrEmpty()){
                    viewModel.setSessionToken(response.newSessionToken)
                }
                // city must hold at least two comma-separated parts, or index 1 throws and the
                // generic Exception branch shows the unexpected-error dialog. For example, "A,B,C"
                // passes "A" and "B"; "C" is dropped.
                val arrayStreet = city.split(",")
                val guestData = GuestAdressData(arrayStreet[0],arrayStreet[1],reference,country_id,postcode,place,region_id,store_code, street)
                PreferencesUtil.setGuestAddress(guestData)
                PreferencesUtil.setCurrentAddressId(0)
                PreferencesUtil.setCurrentAddressType(current_placetext)
                PreferencesUtil.setCurrentStoreCode(store_id)
                PreferencesUtil.setCurrentAddressStreet(street)
                PreferencesUtil.setCustomerShippingMethodCode("tablerate_bestway")
                PreferencesUtil.setCustomerShippingMethodName("DELIVERY")


                PreferencesUtil.setCurrentAddressPhone(current_phone)
                PreferencesUtil.setCurrentAddressPlace(place)
                PreferencesUtil.setCurrentStoreName(response.dataSetShippingRate?.storeName)
                SneakerHelper.success(requireActivity(),BembosApp.instance.resources.getString(R.string.message_success_address_create_default_shipping))
                // The broadcast and result are sent before dismiss(), while the fragment is still
                // attached.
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
            // Only this branch checks isSafeUI() before touching the loader.
            if(isSafeUI()){
                onLoader(false)
                val errorMsg = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                onError(errorMsg)
            }
        }
    }

    override fun onLoader(show: Boolean) {
        // If loadingRL is null, the visibility change is skipped.
        if (show) binding.loadingRL?.visibility = View.VISIBLE else binding.loadingRL?.visibility = View.GONE
    }

    override fun onError(error: String) {
        // Analytics are logged even when isSafeUI() fails and no dialog is shown.
        sendErrorAnalytics(error)
        Timber.tag("REGISTER").v("onError: ${error}")
        if (isSafeUI()) { createDialogInformation(error, GenericDialog.Type.ERROR)
        }
    }

    private fun sendErrorAnalytics(message: String?) {
        AnalyticsHelper.logEventViewError(firebaseAnalytics, this::class.java.simpleName, message = message)
    }

    override fun onMapReady(p0: HuaweiMap?) {}

}
