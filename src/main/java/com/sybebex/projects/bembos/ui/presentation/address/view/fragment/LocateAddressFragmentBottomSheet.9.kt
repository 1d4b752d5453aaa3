package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import com.google.android.gms.maps.OnMapReadyCallback
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI
import com.sybebex.projects.bembos.ui.presentation.utils.views.DialogFragmentResultable
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import java.net.SocketTimeoutException
import org.kodein.di.KodeinAware
import timber.log.Timber

class LocateAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(),
    DialogFragmentResultable.Callback, OnMapReadyCallback, com.huawei.hms.maps.OnMapReadyCallback,
    INewAddress, KodeinAware {

    private lateinit var viewModel: ShippingMethodViewModel
    private val TAG = this::class.java.simpleName

    /**
     * Queries the store's delivery status; every failure path turns the loader off and reports one
     * error message.
     */
    private suspend fun statusStoreLaunch(idStore: String) {
        try {
            // Always "delivery" here, so the mapping below yields "tablerate_bestway".
            val type = "delivery"
            val data = viewModel.statusStore(idStore, type)
            // A server-side logged-out customer while local preferences still say logged in is
            // treated as a token failure and thrown, so the catch blocks below report it instead
            // of the status being used.
            if (data.customerLoggedIn == false && PreferencesUtil.isLogged()) throw TokenException()
            if (data.success == true) {
                val newSessionToken = data.newSessionToken
                // A null or empty token leaves the stored session token unchanged.
                if (newSessionToken != null && newSessionToken != "") {
                    viewModel.setSessionToken(newSessionToken)
                }
                // A missing data block counts as an inactive store.
                val status = data.data?.active ?: false
                if (status) {
                    // Map the shipping type to its shipping method code
                    val shipping_method = when (type) {
                        "delivery" -> "tablerate_bestway"
                        "pickup" -> "storepickup_storepickup"
                        else -> ""
                    }
                    if (shipping_method != "")
                        // On success the loader is left on; onCreateAddress continues from here.
                        onCreateAddress(shipping_method)
                    else {
                        onLoader(false)
                        onError(BembosApp.instance.resources.getString(R.string.message_no_shipping_method))
                    }
                } else {
                    onLoader(false)
                    // The server's notification is preferred, with a local message when it is
                    // absent.
                    onError(data.data?.notification ?: BembosApp.instance.resources.getString(R.string.message_status_store))
                }
            } else {
                onLoader(false)
                onError(
                    data.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                )
            }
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
            // Only this fallback path checks isSafeUI() before hiding the loader and showing the
            // error; the typed exceptions above update the UI unconditionally.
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
        this.launch {
            setShippingRateGuestLaunch(
                id, region_id, city, country_id, postcode, reference, store_code, street,
                complete_address, office, place, phone, area, edif_block, anexo, codeShipping
            )
        }
    }
}
