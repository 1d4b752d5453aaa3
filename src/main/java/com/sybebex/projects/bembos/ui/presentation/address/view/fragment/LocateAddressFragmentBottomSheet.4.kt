package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.view.View
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.address.view.adapters.PlacesAutoAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.KeyboardHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI
import com.sybebex.projects.bembos.ui.presentation.utils.views.DialogFragmentResultable
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Future
import org.jetbrains.anko.doAsyncResult
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import org.kodein.di.KodeinAware
import timber.log.Timber

class LocateAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(),
    DialogFragmentResultable.Callback,
    OnMapReadyCallback,
    com.huawei.hms.maps.OnMapReadyCallback,
    INewAddress,
    KodeinAware {

    private var placesAutoCompleteAdapter: PlacesAutoAdapter? = null

    private lateinit var geocodeFuture: Future<Boolean>
    private lateinit var geocodeGoogleFuture: Future<Boolean>

    private var isEditingAddress: Boolean = false
    private var lat: String = ""
    private var lng: String = ""
    private var calle: String = ""
    private var secundaryText: String = ""
    private var initial_marker: String? = ""
    private var initial_street: String = ""
    private var initial_number_house: String = ""
    private var initial_region_id: String? = ""
    private var current_label: String = ""

    private var locationForType: LocationForType? = null

    private fun doAsyncGeocode(regionId: String) {
        Timber.tag("ConfirmAddress").v("doAsyncGeocode parseResultHttp")

        if (ConnectivityReceiver.isConnected()) {
            // The overlay is shown only when a request is made. The success path and the failure
            // path both hide it again.
            getBinding().loadingRL.visibility = View.VISIBLE
            // The block runs off the main thread, and every view change is posted back through
            // uiThread. A new call replaces the stored future, and the earlier one is not
            // cancelled here.
            geocodeFuture = doAsyncResult(exceptionHandler = null) {

                val limit = 700

                try {
                    val MAPS_API_KEY = PreferencesUtil.getMapsApikey()

                    val sb: StringBuilder = StringBuilder()

                    sb.append(getString(R.string.here_maps_api_url_geocoder))
                    // The id is URL-encoded so reserved characters cannot break the query string.
                    sb.append("?locationid=${URLEncoder.encode(regionId, "utf8")}")
                    sb.append("&jsonattributes=1&gen=9")
                    sb.append("&apiKey=${MAPS_API_KEY}")

                    val url = URL(sb.toString())
                    val urlConnection =
                        FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                    // The value is in milliseconds and limits only the connect phase. Reading the
                    // body is not bounded by it.
                    urlConnection.connectTimeout = limit
                    // HttpURLConnection throws here on an error status, so HTTP failures end in
                    // the catch below.
                    val `in` = urlConnection.inputStream
                    val isw = InputStreamReader(`in`, "UTF-8")
                    val result = isw.readText()

                    // The API key is left out of the logged request
                    Timber.tag("ConfirmAddress")
                        .v("doAsyncGeocode sb: ${sb.toString().substringBefore("&apiKey=")}")
                    Timber.tag("ConfirmAddress").v("doAsyncGeocode result: $result")

                    uiThread {
                        getBinding().loadingRL.visibility = View.GONE
                        parseResultHttp(result)
                    }

                } catch (e: Exception) {

                    Timber.tag("ConfirmAddress").v("doAsyncGeocode Error: ${e.message}")

                    uiThread {
                        getBinding().loadingRL.visibility = View.GONE
                        onError(BembosApp.instance.getString(R.string.message_error_unexpected))
                    }
                }
            }
        } else {
            val msg = BembosApp.instance.getString(R.string.message_error_connection)
            onError(msg)
        }
    }

    private fun doAsyncGeocodeGoogle(regionId: String) {
        Timber.tag("ConfirmAddress").v("doAsyncGeocode parseResultHttp")

        if (ConnectivityReceiver.isConnected()) {
            getBinding().loadingRL.visibility = View.VISIBLE
            // This mirrors doAsyncGeocode, but uses the place id and the two-argument Google
            // parser.
            geocodeGoogleFuture = doAsyncResult(exceptionHandler = null) {

                val limit = 700

                try {
                    val MAPS_API_KEY = PreferencesUtil.getMapsApikey()

                    val sb: StringBuilder = StringBuilder()

                    sb.append(getString(R.string.google_maps_api_url_geocoder))
                    sb.append("?placeid=${URLEncoder.encode(regionId, "utf8")}")
                    sb.append("&key=${MAPS_API_KEY}")

                    val url = URL(sb.toString())
                    val urlConnection =
                        FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                    urlConnection.connectTimeout = limit
                    val `in` = urlConnection.inputStream
                    val isw = InputStreamReader(`in`, "UTF-8")
                    val result = isw.readText()

                    // The API key is left out of the logged request
                    Timber.tag("ConfirmAddress")
                        .v("doAsyncGeocodeGoogle sb: ${sb.toString().substringBefore("&key=")}")
                    Timber.tag("ConfirmAddress").v("doAsyncGeocodeGoogle result: $result")

                    uiThread {
                        getBinding().loadingRL.visibility = View.GONE
                        parseResultHttpGoogle(result, regionId)
                    }

                } catch (e: Exception) {

                    Timber.tag("ConfirmAddress").v("doAsyncGeocodeGoogle Error: ${e.message}")

                    uiThread {
                        getBinding().loadingRL.visibility = View.GONE
                        onError(BembosApp.instance.getString(R.string.message_error_unexpected))
                    }
                }
            }
        } else {
            val msg = BembosApp.instance.getString(R.string.message_error_connection)
            onError(msg)
        }
    }


    internal fun parseResultHttp(resultHttp: String?) {
        // Only a missing "Response" key reaches the error branch. An empty "View" or "Result"
        // array, or a missing "State", throws JSONException here.
        val jsonRoot = JSONObject(resultHttp)
        if (jsonRoot.has("Response")) {
            val jsonResponse = jsonRoot.getJSONObject("Response")
            val jsonArray = jsonResponse.getJSONArray("View")
            val jsonView = jsonArray.getJSONObject(0)
            val jsonArray2 = jsonView.getJSONArray("Result")
            val jsonResult = jsonArray2.getJSONObject(0)
            val jsonLocation = jsonResult.getJSONObject("Location")
            val jsonDisplayPosition = jsonLocation.getJSONObject("DisplayPosition")
            val latr = jsonDisplayPosition.getString("Latitude")
            val lngr = jsonDisplayPosition.getString("Longitude")
            val jsonAddress = jsonLocation.getJSONObject("Address")

            val regionId = jsonLocation.getString("LocationId")
            // Label, HouseNumber, City and Street are optional and default to "". State is read
            // unchecked.
            val addressLabel = if (jsonAddress.has("Label")) jsonAddress.getString("Label") else ""
            val street_number =
                if (jsonAddress.has("HouseNumber")) jsonAddress.getString("HouseNumber") else ""

            val province = if (jsonAddress.has("City")) jsonAddress.getString("City") else ""
            val street_name = if (jsonAddress.has("Street")) jsonAddress.getString("Street") else ""
            // Without a house number this keeps a trailing space, for example "Main ".
            val streetFull = "$street_name $street_number"

            val sui = "$streetFull, $province, ${jsonAddress.getString("State")}"

            Timber.tag("AUTOCOMPLETE").v("$latr - $lngr")

            showNextAddressFragment(
                latr,
                lngr,
                sui,
                streetFull,
                addressLabel,
                "",
                "",
                secundaryText,
                street_number,
                regionId
            )

        } else {
            val msg = BembosApp.instance.getString(R.string.message_error_unexpected)
            onError(msg)
        }

    }

    private fun parseResultHttpGoogle(resultHttp: String?) {
        val jsonRoot = JSONObject(resultHttp)
        if (jsonRoot.has("results")) {
            val jsonArray = jsonRoot.getJSONArray("results")
            // Only the first result is used. An empty list shows a fixed message instead.
            if (jsonArray.length() > 0) {
                val direccionCompleta =
                    jsonArray.getJSONObject(0).getString("formatted_address").toString()
                val jsonGeometry = jsonArray.getJSONObject(0).getJSONObject("geometry")
                val jsonLocation = jsonGeometry.getJSONObject("location")

                val latitude = jsonLocation.getString("lat")
                val longitude = jsonLocation.getString("lng")
                val regionId = jsonArray.getJSONObject(0).getString("place_id")
                // The street is the part of the formatted address before the first comma
                val commaIndex = direccionCompleta.indexOf(',', 1)
                // With no comma at all the street is empty rather than the whole address. For
                // "Street 5, Town, Region" the street is "Street 5".
                var streetFull =
                    if (commaIndex > -1) direccionCompleta.substring(0, commaIndex) else ""
                // This overload clears secundaryText. parseResultHttp passes the field unchanged.
                secundaryText = ""
                showNextAddressFragment(
                    latitude,
                    longitude,
                    direccionCompleta,
                    streetFull,
                    streetFull,
                    "",
                    "",
                    secundaryText,
                    "",
                    regionId
                )
            } else {
                onError("No se pudo obtener tu dirección actual")
            }
        } else {
            val error = BembosApp.instance.getString(R.string.message_error_unexpected)
            onError(error)
        }
    }

    internal fun parseResultHttpGoogle(resultHttp: String?, regionId: String) {
        val jsonRoot = JSONObject(resultHttp)
        if (jsonRoot.has("result")) {
            try {
                val jsonResult = jsonRoot.getJSONObject("result")
                val jsonGeometry = jsonResult.getJSONObject("geometry")
                val jsonLocation = jsonGeometry.getJSONObject("location")
                val latitude = jsonLocation.getString("lat")
                val longitude = jsonLocation.getString("lng")

                // The street comes from the calle field, not from the response.
                val streetFull = calle
                val jsonAddresses = jsonResult.getJSONArray("address_components")
                // Component 1 comes before component 0, joined by a comma with no space. For
                // components "12", "Main", "Town" this gives "Main,12" and then "Main,12, Town".
                // Fewer than three components throw JSONException, which is caught below.
                val nomalizedStreet =
                    "${jsonAddresses.getJSONObject(1).getString("short_name")},${
                        jsonAddresses.getJSONObject(0).getString("short_name")
                    }"
                val nomalizedCity =
                    "$nomalizedStreet, ${jsonAddresses.getJSONObject(2).getString("short_name")}"

                showNextAddressFragment(
                    latitude,
                    longitude,
                    nomalizedCity,
                    streetFull,
                    streetFull,
                    "",
                    "",
                    secundaryText,
                    jsonAddresses.getJSONObject(0).getString("short_name"),
                    regionId
                )
            } catch (e: Exception) {
                // The error is shown only when isSafeUI() holds. Otherwise the failure is dropped
                // without any message.
                if (isSafeUI()) {
                    val error = BembosApp.instance.getString(R.string.message_error_address)
                    onError(error)
                }
            }


        } else {
            val error = BembosApp.instance.getString(R.string.message_error_unexpected)
            onError(error)
        }
    }

    private fun showNextAddressFragment(
        lat: String,
        lng: String,
        street_marker: String,
        street: String,
        label: String,
        mz: String,
        lt: String,
        secundaryText: String?,
        number_house: String,
        region_id: String
    ) {


        // Only TAP_ADDRESS is handled. While locationForType is null, nothing happens.
        // street_marker, mz, lt and secundaryText are never read, and initial_marker takes calle.
        when (locationForType) {
            LocationForType.TAP_ADDRESS -> {
                this.lat = lat
                this.lng = lng
                initial_marker = calle
                initial_street = street
                initial_number_house = number_house
                initial_region_id = region_id
                current_label = label
                // Leaving edit mode before toggleEditAddress() hides the search list and shows the
                // edit button again.
                isEditingAddress = false
                toggleEditAddress()
                updateDataAddress()
            }

        }


    }

    private fun searchQuery(query: String) {
        // With no adapter set, this does nothing.
        placesAutoCompleteAdapter?.filter?.filter(query)
        placesAutoCompleteAdapter?.notifyDataSetChanged()
    }

    private fun toggleEditAddress() {
        getBinding().btnSearchPlace?.visibility = if (isEditingAddress) View.VISIBLE else View.GONE
        getBinding().editAddressBTN?.visibility = if (!isEditingAddress) View.VISIBLE else View.GONE
        getBinding().listViewLL?.visibility = if (isEditingAddress) View.VISIBLE else View.GONE
        // The field accepts input only in edit mode.
        getBinding().autocompleteET?.isEnabled = isEditingAddress

        if (isEditingAddress) {
            getBinding().autocompleteET?.requestFocus()
            // The caret goes to the end of the text, or to 0 when the text is null.
            getBinding().autocompleteET?.setSelection(getBinding().autocompleteET?.text?.length ?: 0)
            KeyboardHelper.show(requireContext(), true)
        }
    }

    private enum class LocationForType {
        TAP_ADDRESS
    }
}
