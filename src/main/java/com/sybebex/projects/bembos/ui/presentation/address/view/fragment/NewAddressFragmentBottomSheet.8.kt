package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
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
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import java.net.SocketTimeoutException
import org.kodein.di.KodeinAware
import timber.log.Timber

/**
 * Implements both the Google and Huawei map-ready callbacks, so either maps SDK can deliver its
 * map.
 */
class NewAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(),
    View.OnClickListener,
    OnMapReadyCallback,
    KodeinAware,
    INewAddress,
    com.huawei.hms.maps.OnMapReadyCallback {
    private var mStoreId : Int = 0
    private var addressId : Int = 0
    private lateinit var viewModel: ShippingMethodViewModel

    private var current_phone: String? = null

    private suspend fun setShippingRateLaunch(sessionToken: String?
                                              , street: String?
                                              , code: String?
                                              , type: String?
                                              , codeShipping:String?
                                              , storeId : Int){
        try {
            val resp = viewModel.setShippingRate(sessionToken,codeShipping)
            // The loader is hidden before branching, so the success and error paths both leave it
            // off.
            this.onLoader(false)

            // The server reports the customer as logged out while local preferences still say
            // logged in, so the session is treated as expired and handled in the catch blocks
            // below.
            if ((resp.customerLoggedIn == false) && PreferencesUtil.isLogged()) {
                throw TokenException()
            }

            if (resp.success == true) {
                val nToken = resp.newSessionToken
                // A null or empty new token keeps the existing session token.
                if (nToken != null && nToken != "")
                    viewModel.setSessionToken(nToken)

                // A successful rate always stores the delivery method, whatever codeShipping was
                // sent.
                PreferencesUtil.setCustomerShippingMethodCode("tablerate_bestway")
                PreferencesUtil.setCustomerShippingMethodName("DELIVERY")

                PreferencesUtil.setCurrentAddressId(addressId)
                PreferencesUtil.setCurrentAddressType(type)
                PreferencesUtil.setCurrentStoreCode(mStoreId.toString())
                PreferencesUtil.setCurrentAddressStreet(street)
                PreferencesUtil.setCurrentAddressPhone(current_phone)
                PreferencesUtil.setCurrentAddressPlace(storeId)

                SneakerHelper.success(requireActivity(), BembosApp.instance.resources.getString(R.string.message_success_address_create_default_shipping))
                // The result is set before dismissing so the caller receives RESULT_OK.
                setResultFragment(Activity.RESULT_OK, Intent())

                broadcastUpdateStoreCode()
                this.dismiss()
            } else {
                val msgErr = resp.customerMsg
                if (msgErr!= null)
                    this.onError(msgErr)
                else
                    this.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        } catch (e: ApiException) {
            this.onLoader(false)
            this.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        } catch (e: SocketTimeoutException) {
            this.onLoader(false)
            this.onError(BembosApp.instance.resources.getString(R.string.message_error_timeout))
        } catch (e: NoInternetException) {
            this.onLoader(false)
            this.onError(BembosApp.instance.resources.getString(R.string.message_error_connection))
        } catch (e: Exception) {
            Timber.tag("welcomeActivity").v("Exception: ${e.message}")
            // Only unexpected exceptions check that the UI is still safe before hiding the loader
            // and showing an error.
            if (this.isSafeUI() == true) {
                this.onLoader(false)
                this.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }
    }

    private fun broadcastUpdateStoreCode(){
        Timber.tag("broadcastStoreCode").v("newaddress - broadcastUpdateStoreCode")
        val intent = Intent("ACTION_UPDATE_STORE_CODE")
        // This local broadcast reaches only receivers registered for ACTION_UPDATE_STORE_CODE in
        // this app's process.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }
}
