package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.maps.OnMapReadyCallback
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI
import com.sybebex.projects.bembos.ui.presentation.utils.views.DialogFragmentResultable
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import java.net.SocketTimeoutException
import org.kodein.di.KodeinAware
import timber.log.Timber

class LocateAddressFragmentBottomSheet() : SuperBottomSheetFragmentResultable(), DialogFragmentResultable.Callback,
    OnMapReadyCallback, com.huawei.hms.maps.OnMapReadyCallback, INewAddress, KodeinAware {

    private val TAG: String = LocateAddressFragmentBottomSheet::class.java.simpleName

    private var mStoreId = 0

    private var addressId: Int = 0
    private var current_phone: String? = null

    private lateinit var viewModel: ShippingMethodViewModel

    /**
     * id and codeShipping go to the server. type, address and place are only stored locally, and
     * only after success.
     */
    private suspend fun setShippingRateLaunch(
        id: String,
        address: String,
        storeCode: String,
        type: String,
        codeShipping: String,
        place: Int
    ) {
        try {
            val response = viewModel.setShippingRate(id, codeShipping)

            // The loader is hidden before any branch runs. Each catch hides it again because the
            // request may throw first.
            onLoader(false)

            when {
                // A server-side logout while the app still thinks it is logged in is thrown into
                // the catch blocks below, so no preferences are written.
                response.customerLoggedIn == false && PreferencesUtil.isLogged() -> {
                    throw TokenException()
                }
                response.success == true -> {

                    //Update SessionToken
                    val sessionToken = response.newSessionToken
                    // A null or empty token leaves the stored session token unchanged.
                    if (!sessionToken.isNullOrEmpty()) {
                        viewModel.setSessionToken(sessionToken)
                    }

                    // Store the user's current shipping method and address
                    PreferencesUtil.customerShippingMethodCode = "tablerate_bestway"
                    PreferencesUtil.customerShippingMethodName = "DELIVERY"
                    PreferencesUtil.currentAddressId = addressId
                    PreferencesUtil.currentAddressType = type
                    PreferencesUtil.currentStoreCode = mStoreId.toString()
                    PreferencesUtil.currentAddressStreet = address
                    PreferencesUtil.currentAddressPhone = current_phone
                    PreferencesUtil.currentAddressPlace = place

                    SneakerHelper.success(
                        requireActivity(),
                        BembosApp.instance.resources.getString(R.string.message_success_address_create_default_shipping)
                    )

                    // The result is set before dismiss() so the caller receives RESULT_OK when the
                    // sheet closes.
                    setResultFragment(Activity.RESULT_OK, Intent())
                    broadcastUpdateStoreCode();
                    dismiss()
                }
                else -> {
                    // Show the server message or a generic error
                    val customerMsg = response.customerMsg
                        ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                    onError(customerMsg)
                }
            }
        } catch (exception: ApiException) {
            Timber.tag(TAG).v("ApiException: ${exception.message}")
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        } catch (exception: SocketTimeoutException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_timeout))
        } catch (exception: NoInternetException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_connection))
        } catch (exception: Exception) {
            Timber.tag(TAG).v("Exception: ${exception.message}")
            // Only this fallback checks isSafeUI(). When it is false, the failure is logged and
            // nothing is shown.
            if (isSafeUI()) {
                onLoader(false)
                onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }
    }

    private fun broadcastUpdateStoreCode() {
        Timber.tag("broadcastStoreCode").v("newaddress - broadcastUpdateStoreCode")
        // The intent carries no extras, so receivers get only the action name and must match it
        // exactly.
        val intent = Intent("ACTION_UPDATE_STORE_CODE")
        // Sent before dismiss(), while the fragment is still attached, because requireContext()
        // throws without a context.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

}
