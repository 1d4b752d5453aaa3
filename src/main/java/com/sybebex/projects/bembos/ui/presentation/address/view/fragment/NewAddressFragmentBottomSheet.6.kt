package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.view.View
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
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import java.net.SocketTimeoutException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import timber.log.Timber

class NewAddressFragmentBottomSheet() : SuperBottomSheetFragmentResultable(), View.OnClickListener, OnMapReadyCallback, KodeinAware, INewAddress, com.huawei.hms.maps.OnMapReadyCallback {

    private lateinit var viewModel: ShippingMethodViewModel
    private var mStoreId: Int = 0
    private var job: Job? = null

    private var country_id: String? = null
    private var store_id: String? = null
    private var current_district: String? = null
    private var current_postcode: String? = null
    private var current_region_id: String? = null
    private var current_fax: String? = null

    private var initial_latitude = 0.0
    private var initial_longitude = 0.0

    override fun onZonePoint() {
        // Tied to the view lifecycle, so the lookup is cancelled when the view is destroyed; the
        // Job is kept in job.
        job = viewLifecycleOwner.lifecycleScope.launch {
            zonePointLaunch(getInitial_latitude(), getInitial_longitude())
        }
    }

    /**
     * Looks up the delivery zone for the given coordinates and keeps the store data it returns.
     */
    private suspend fun zonePointLaunch(
        lat: Double,
        lng: Double
    ) {
        onLoader(true)
        try {
            val response = viewModel.zonePoint(lat, lng)
            // The server reports no session while local preferences still say logged in, so the
            // session is treated as invalid and the TokenException handler below logs out.
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                throw TokenException()
            }
            if (response.success == true) {
                response.newSessionToken?.let {
                    // An empty token is ignored so the current session token is kept.
                    if (it != "") {
                        viewModel.setSessionToken(it)
                    }
                }
                response.data?.let {
                    this.country_id = it.countryId.toString()
                    it.shippingAmount.toString()
                    store_id = it.storeId.toString()
                    // Keeps the store id as an Int alongside the String copy in store_id.
                    this.mStoreId = it.storeId
                    onSuccessStoreCode(
                        it.storeId.toString(),
                        it.storeCode.toString(),
                        it.districtId.toString(),
                        it.district.toString(),
                        it.regionId.toString()
                    )
                    // Returns with the loader still shown; onStatusStore carries the flow on from
                    // here.
                    return
                }
            }
            // Reached when success is not true or data is null; the server's customerMsg is shown
            // if present, otherwise a generic error.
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
            // Other failures only touch the loader and error UI when isSafeUI() holds.
            if (isSafeUI()) {
                onLoader(false)
                val msg = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                onError(msg)
            }
        }
    }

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
        // The current_* fields are assigned before onStatusStore runs.
        onStatusStore(idStore)
    }

    override fun onStatusStore(idStore: String) {
        launch {
            statusStoreLaunch(idStore)
        }
    }

}
