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
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import java.net.SocketTimeoutException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import timber.log.Timber

class LocateAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(), OnMapReadyCallback, com.huawei.hms.maps.OnMapReadyCallback, INewAddress,
    KodeinAware, DialogFragmentResultable.Callback {

    private val TAG = LocateAddressFragmentBottomSheet::class.java.simpleName
    override val kodein by kodein()

    private lateinit var viewModel: ShippingMethodViewModel

    //zone point
    private var initial_latitude = 0.0
    private var initial_longitude = 0.0

    //storeCode
    private var country_id: String? = null
    private var store_id: String? = null
    private var current_fax: String? = null
    private var current_postcode: String? = null
    private var current_district: String? = null
    private var current_region_id: String? = null
    private var mStoreId: Int = -1
    private var job: Job? = null

    //zone point
    override fun onZonePoint() {
        // The job runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed; the reference is kept in job.
        job = viewLifecycleOwner.lifecycleScope.launch {
            zonePointLaunch(getInitial_latitude(), getInitial_longitude())
        }
    }

    private suspend fun zonePointLaunch(latitude: Double, longitude: Double) {
        onLoader(true)
        try {
            val responseZonePoint = viewModel.zonePoint(latitude, longitude)
            // The server reports no logged-in customer while the app still holds a login, so this
            // is treated as a lost session. A null customerLoggedIn does not trigger this.
            if (responseZonePoint.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                throw TokenException()
            } else if (responseZonePoint.success == true) {
                //set token
                val token = responseZonePoint.newSessionToken
                // A missing or empty token leaves the current session token in place.
                if (token != null && token != "") {
                    viewModel.setSessionToken(token)
                }

                // A successful response without data is handled as an error, using the server's
                // message if it has one.
                responseZonePoint.data?.also {

                    val idStore = it.storeId.toString()
                    val storeCode = it.storeCode.toString()
                    val districtId = it.districtId.toString()
                    val district = it.district.toString()
                    val regionId = it.regionId.toString()
                    country_id = it.countryId.toString()
                    val shippingAmount = it.shippingAmount.toString()

                    store_id = idStore
                    // The store id is kept both as text and as an Int.
                    mStoreId = it.storeId

                    // The loader is not turned off on this path; it stays on while the store
                    // status is requested.
                    onSuccessStoreCode(idStore, storeCode, districtId, district, regionId)
                } ?: run {
                    onLoader(false)
                    onError(responseZonePoint.customerMsg
                        ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                    )
                }
            } else {
                onLoader(false)
                onError(responseZonePoint.customerMsg
                    ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                )
            }
        } catch (e: TokenException) {
            onLoader(false)
            viewModel.logout()
            RedirectHelper.redirectToWelcome(requireActivity(), true, false, true)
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
            // Only this fallback checks isSafeUI() before touching the loader or showing an error.
            if (isSafeUI()) {
                onLoader(false)
                onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }
    }

    private fun onSuccessStoreCode(idStore: String, storeCode: String, districtId: String, district: String, regionId: String) {
        // These fields are filled before onStatusStore is called.
        current_fax = storeCode
        current_postcode = districtId
        current_district = district
        current_region_id = regionId
        onStatusStore(idStore)
    }

    //status store
    override fun onStatusStore(idStore: String) {
        launch {
            statusStoreLaunch(idStore)
        }
    }
}
