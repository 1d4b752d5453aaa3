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
import com.sybebex.projects.bembos.ui.presentation.address.view.adapters.PlaceAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import java.net.SocketTimeoutException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import timber.log.Timber

class NewAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(), View.OnClickListener,
    OnMapReadyCallback, KodeinAware, INewAddress, com.huawei.hms.maps.OnMapReadyCallback {

    private lateinit var viewModel: ShippingMethodViewModel

    private var placeAdapter: PlaceAdapter? = null
    private var job: Job? = null

    private var lat: String? = null
    private var lng: String? = null

    private var addressId: Int = 0
    private var currentPlace: String? = null
    private var isTypeAddressEnable: Boolean = false
    private var isPhoneInputEnable: Boolean = false

    private var initial_latitude: Double = 0.0
    private var initial_longitude: Double = 0.0

    private var current_phone: String? = null
    private var current_street: String? = null
    private var current_placetext: String? = null
    private var current_region_id: String? = null
    private var current_district: String? = null
    private var current_postcode: String? = null
    private var current_fax: String? = null

    private var area: Int = 0
    private var otherArea: String? = null
    private var placeId: Int = 0
    private var country_id: String? = null

    override fun onCreateAddress(shipping: String) {
        val street = "${binding.addressLayout.streetET.text.toString().trim()}, ${current_district}"
        var completeStreet: String = street

        // With Mz/Lt checked, street "Av. Sol", district "Lima", Mz "A" and Lt "5" give "Av. Sol,
        // Lima Mz A Lt 5, Lima", so the district appears twice. Otherwise the result is "Av. Sol,
        // Lima".
        if (binding.addressLayout.mzltCB.isChecked) {
            completeStreet =
                "${street} Mz ${binding.addressLayout.addressMzET.text.toString().trim()} Lt ${binding.addressLayout.addressLtET.text.toString().trim()}, ${this.current_district}"
        } else {
            completeStreet = "${binding.addressLayout.streetET.text.toString().trim()}, ${this.current_district}"
        }

        var placeText: String = ""

        if (isTypeAddressEnable) {
            placeText = currentPlace.toString()
            // Choosing "Otro" replaces the selected place name with the free text typed by the
            // user.
            if (placeText.equals("Otro")) {
                placeText = binding.addressLayout.othersPlaceET.text.toString().trim()
            }
        }

        // Empty only when no index is selected; it is written to the log only, and the request
        // uses placeId.
        val place: String = binding.addressLayout.placeSSV.selectedIndex?.let {
            placeAdapter?.getItem(it)?.id.toString()
        } ?: ""

        var phone: String = ""

        // Phone stays empty unless the phone input is enabled.
        if(isPhoneInputEnable) {
            phone = binding.addressLayout.phoneET.text.toString().trim()
        }

        val reference = binding.addressLayout.referenceET.text.toString().trim()
        val office = binding.addressLayout.officeET.text.toString().trim()
        val anexo = binding.addressLayout.anexoET.text.toString().trim()
        val edif_block = binding.addressLayout.blockET.text.toString().trim()
        val fax = this.current_fax.toString()
        val postcode = this.current_postcode.toString()
        val city = "${this.initial_latitude},${this.initial_longitude}"
        val region_id = this.current_region_id

        // These fields are set before the request starts, so they hold these values even if the
        // request later fails.
        this.current_street = completeStreet.toString()
        this.current_phone = phone.toString()
        this.current_placetext = placeText.toString()

        val prom_discounts = binding.addressLayout.promsDiscountsCBX.isChecked
        val predetermined_address = binding.addressLayout.predeterminedAddressCBX.isChecked

        var tag = "RegisterData"
        Timber.tag(tag).v("street:" + completeStreet + "/place_text:" + placeText + "/place:" + place + "/telephone:" + phone + "/reference:" + reference + "/office:" + office + "/anexo:" + anexo + "/block:" + edif_block + "/city:" + city + "/region_id:" + region_id)

        // Runs in the view's lifecycle scope, so the request is cancelled when the view is
        // destroyed; the handle is kept in job.
        job = viewLifecycleOwner.lifecycleScope.launch {

            // completeStreet is passed as both street and complete_address.
            addresCreateLaunch(
                region_id.toString(),
                reference,
                lat.toString(),
                lng.toString(),
                postcode,
                fax,
                completeStreet,
                completeStreet,
                prom_discounts,
                office,
                otherArea,
                placeId,
                placeText,
                area,
                anexo,
                edif_block,
                phone,
                predetermined_address,
                shipping
            )
        }
    }

    private suspend fun addresCreateLaunch(
        region_id: String,
        reference: String,
        lat: String,
        lng: String,
        postcode: String,
        fax: String?,
        street: String,
        complete_address: String,
        prom_discounts: Boolean,
        office: String,
        others: String?,
        place: Int,
        place_text: String,
        area: Int,
        anexo: String,
        edif_block: String,
        phone: String,
        predetermined_address: Boolean,
        codeShipping : String
    ) {

        // Catch order matters: TokenException, ApiException, SocketTimeoutException and
        // NoInternetException must stay above the general Exception clause, or that clause would
        // catch them first.
        try {
            if (!PreferencesUtil.isLogged()) {
                // Guest path: no addressCreate call is made. Coordinates go as one "lat,lng"
                // string, and promotion, other-area, place text and default-address values are not
                // passed.
                onSetShippingRateGuest("",region_id,"$lat,$lng",country_id,postcode,reference,fax.toString(), street,complete_address,office,place,phone,area,edif_block,anexo,codeShipping)
            }else {

                val response = viewModel.addressCreate(
                    region_id,
                    reference,
                    lat,
                    lng,
                    postcode,
                    fax.toString(),
                    street,
                    complete_address,
                    prom_discounts,
                    office,
                    others,
                    place,
                    place_text,
                    area,
                    anexo,
                    edif_block,
                    phone,
                    predetermined_address
                )

                // Server reports the customer as logged out while the app still holds a session
                if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                    // Thrown here so the TokenException clause below logs out and redirects to the
                    // welcome screen.
                    throw TokenException()
                }

                if (response.success == true) {

                    // The stored session token is replaced only when the server returns a
                    // non-empty one.
                    if (null != response.newSessionToken && response.newSessionToken != "") {
                        viewModel.setSessionToken(response.newSessionToken!!)
                    }

                    if (response.data != null) {

                        // Keeps the id of the newly created address, which is also used to request
                        // its shipping rate.
                        addressId = response.data.entityId

                        onSetShippingRate(response.data.entityId.toString(),response.data.completeAddress.toString(),response.data.storeCode.toString(),response.data.placeText.toString(),codeShipping,place)

                    } else {
                        // A successful response without data is reported as an error, using the
                        // server message when present.
                        onLoader(false)
                        // Service call response without data
                        val msgError =
                            response.customerMsg ?: BembosApp.instance.resources.getString(
                                R.string.message_error_unexpected
                            )
                        onError(msgError)

                    }


                } else {
                    // Service call response with error message
                    val msgError =
                        response.customerMsg ?: BembosApp.instance.resources.getString(
                            R.string.message_error_unexpected
                        )
                    onError(msgError)
                }

            }

        } catch (e: TokenException) {
            // Every handled failure hides the loader before reacting, so the sheet is not left in
            // a loading state.
            onLoader(false)
            // Customer logged out
            viewModel.logout()
            // Redirect to Welcome Activity
            RedirectHelper.redirectToWelcome(requireActivity(), true, false, true)
        } catch (e: ApiException) {
            onLoader(false)
            // ApiException happen
            val msg = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
            onError(msg)

        } catch (e: SocketTimeoutException) {
            onLoader(false)
            // Host connection timeout
            val msg = BembosApp.instance.resources.getString(R.string.message_error_timeout)
            onError(msg)
        } catch (e: NoInternetException) {
            onLoader(false)
            // NoInternetException happen
            val msg = BembosApp.instance.resources.getString(R.string.message_error_connection)
            onError(msg)

        } catch (e: Exception) {
            // Unhandled Exception happen
            Timber.tag("welcomeActivity").v("Exception: " + e.message)
            // Failures not matched above are always logged. The loader and error are shown only
            // when isSafeUI() is true; otherwise nothing is shown.
            if (isSafeUI()) {
                onLoader(false)
                // Show dialog only when fragment is visible for user
                val msg =
                    BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                onError(msg)
            }
        }
    }


}
