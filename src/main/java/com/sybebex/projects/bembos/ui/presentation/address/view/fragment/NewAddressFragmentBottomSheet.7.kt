package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.view.View
import com.google.android.gms.maps.OnMapReadyCallback
import com.huawei.hms.maps.OnMapReadyCallback as OnMapReadyCallbackHms
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import java.net.SocketTimeoutException
import org.kodein.di.KodeinAware

// This file holds one part of the NewAddressFragmentBottomSheet class: the suspend work that
// checks the store status and sends the user on to a shipping method, and the two handlers
// that start the shipping-rate requests.
// Used here, declared in other parts:
//   fun onCreateAddress(shipping: String)
//   private suspend fun setShippingRateLaunch(s: String, address: String, storeCode: String, type: String, codeShipping: String, place: Int)
//   fun onError(error: String)
//   fun onLoader(show: Boolean)
//   by name only: setShippingRateGuestLaunch
class NewAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(),
    View.OnClickListener, OnMapReadyCallback, KodeinAware, INewAddress, OnMapReadyCallbackHms {

    private lateinit var viewModel: ShippingMethodViewModel

    /**
     * Checks that the store is active for delivery, then creates the address with the matching
     * shipping code; every failure ends with the loader hidden and one error message.
     */
    private suspend fun statusStoreLaunch(idStore: String) {
        try {
            val type = "delivery"
            val status = viewModel.statusStore(idStore, type)
            // A local login the server no longer recognises is raised as an error here instead of
            // continuing, and one of the catch blocks below handles it.
            if(status.customerLoggedIn == false && PreferencesUtil.isLogged()) throw TokenException()
            if (status.success == true) {
                // The stored session token is replaced only when the server sends a non-empty one.
                if (!status.newSessionToken.isNullOrEmpty()) {
                    status.newSessionToken?.let { viewModel.setSessionToken(it) }
                }
                if (status.data?.active == true) {
                    // With type fixed to "delivery" above, this always yields "tablerate_bestway";
                    // the other branches only matter if type is changed.
                    val codeShipping = when(type){
                        "delivery" -> "tablerate_bestway"
                        "pickup"   -> "storepickup_storepickup"
                        else -> ""
                    }
                    if(codeShipping.isNotEmpty())
                        // The loader stays visible on this path; every failure path below hides it
                        // before reporting the error.
                        onCreateAddress(codeShipping)
                    else {
                        onLoader(false)
                        onError(BembosApp.instance.resources.getString(R.string.message_no_shipping_method))
                    }
                } else {
                    onLoader(false)
                    // The server's notification is shown when present, else a generic store-status
                    // message.
                    onError(status.data?.notification ?: BembosApp.instance.resources.getString(R.string.message_status_store))
                }
            } else {
                onLoader(false)
                onError(status.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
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
            // Only this catch checks isSafeUI, so an unexpected error while the UI cannot be
            // touched returns without hiding the loader or showing a message.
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
        // The rate request is a suspend call, so it runs in a coroutine started from this
        // callback.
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
}
