package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.OnMapReadyCallback
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI
import com.sybebex.projects.bembos.ui.presentation.utils.views.DialogFragmentResultable
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import timber.log.Timber
import java.net.SocketTimeoutException

class LocateAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(), DialogFragmentResultable.Callback,
    OnMapReadyCallback, com.huawei.hms.maps.OnMapReadyCallback, INewAddress,
    KodeinAware {

    override val kodein by kodein()

    private lateinit var viewModel: ShippingMethodViewModel
    private var job: Job? = null
    private val TAG = LocateAddressFragmentBottomSheet::class.java.simpleName

    /**
     * Stays 0 until the server returns the created entity's id.
     */
    private var addressId : Int = 0
    private var initial_latitude = 0.0
    private var initial_longitude = 0.0
    private var lat: String? = null
    private var lng: String? = null

    private var country_id: String? = null
    private var current_phone: String? = null
    private var current_district: String? = null
    private var current_street: String? = null
    private var current_placetext: String? = null
    private var otherArea: String? = null
    private var placeId = 0
    private var area = 0
    private var current_region_id:String? = null
    private var current_fax:String? = null
    private var current_postcode:String? = null
    override fun onCreateAddress(shipping: String) {

        Timber.tag("RegisterData").v("current_street:$current_street")
        // Street and district are merged into one line, e.g. "Main St 5" and "Centro" give "Main
        // St 5, Centro". The same text is sent as both street and completeAddress.
        val _street = "$current_street, $current_district"

        val _place_text = ""
        // toString() on a null String? gives "null", so these two values are never null here.
        val _telephone_code = current_fax.toString()
        val _postcode = current_postcode.toString()
        // Comma-joined coordinates, e.g. -12.1 and -77.0 give "-12.1,-77.0".
        val _reference = "$initial_latitude,$initial_longitude"
        val _filter_latitude = initial_latitude.toString()
        val _filter_longitude = initial_longitude.toString()


        // The fields now hold the values being submitted, so the street field keeps the merged
        // street and district text.
        lat = _filter_latitude
        lng = _filter_longitude
        current_phone = ""
        current_street = _street
        current_placetext = _place_text

        Timber.tag("RegisterData")
            .v("street:$_street/place_text:$_place_text/place:/telephone:/reference:/office:/anexo:/block:/city:$_reference/region_id:$current_region_id/current_street:$current_street/current_placetext:$current_placetext")
        // Tied to the view lifecycle, so the request is cancelled if the sheet's view is destroyed
        // before it finishes.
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
    private suspend fun addresCreateLaunch(
        regionId : String,
        reference : String,
        latitude : String?,
        longitude : String?,
        districtId : String,
        storeCode : String,
        street : String,
        completeAddress : String,
        notifications : Boolean,
        office : String,
        others: String?,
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
            // Guests never create a server address. The shipping rate is requested directly, with
            // the coordinates joined as "lat,lng".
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

                // The server can report the session as gone while this device still thinks it is
                // logged in. The TokenException is caught below, which logs out and sends the user
                // to the welcome screen.
                if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) throw TokenException()
                if(response.success == true) {
                    // Only a non-empty token replaces the stored one. A missing token keeps the
                    // current session.
                    if(!response.newSessionToken.isNullOrEmpty())
                        viewModel.setSessionToken(response.newSessionToken)

                    // A successful response without data is still treated as an error, and the
                    // loader is hidden first.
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
                    onError((response.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)))
                }
            }


        }catch (e: TokenException) {
            onLoader(false)
            viewModel.logout()
            RedirectHelper.redirectToWelcome(requireActivity(), true, redirectHome = true)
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
            if(isSafeUI()) {
                onLoader(false)
                onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }
    }
}
