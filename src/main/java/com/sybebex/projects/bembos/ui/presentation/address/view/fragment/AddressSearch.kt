/*
 * Turns a geocoder's JSON reply into the fields of the next address sheet and passes them to
 * showNextAddressFragment of the sheet it runs on. Two overloads walk a nested
 * Response/View/Result tree, one with capitalized keys and one with lower-case keys. The other two
 * read Google-style replies: one reads a results list and one reads a single result object. A
 * reply without the expected top key always reaches onError with the unexpected message. A body
 * that is not JSON makes the JSONObject constructor throw to the caller.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI
import com.sybebex.projects.bembos.ui.presentation.utils.views.superbottomsheet.SuperBottomSheetFragment
import org.json.JSONObject
import timber.log.Timber

/**
 * A sheet with the address search (ConfirmAddressBottomSheet, and MethodBuyingBottomSheet's delivery
 * panel). The geocode answers below are parsed for either and open its next sheet.
 */
interface AddressSearch {
    /** The main text of the tapped suggestion. */
    val calle: String
    /**
     * Every value arrives as text. region_id carries the LocationId, the place_id or the caller's
     * regionId, depending on the parser.
     */
    fun showNextAddressFragment(lat: String, lng: String, street_marker: String, street: String, label: String, number_house: String, region_id: String)
    fun onError(message: String)
}

/**
 * Reads only the first View and its first Result. A missing required key, such as Address State or
 * LocationId, throws inside the try and ends in the address error.
 */
fun <T> T.parseResultHttp(resultHttp:String) where T : SuperBottomSheetFragment, T : AddressSearch {
    val json = JSONObject(resultHttp)
    if (json.has("Response")){
        try {
        val data = json.getJSONObject("Response")
        val view = data.getJSONArray("View").getJSONObject(0)
        val result = view.getJSONArray("Result").getJSONObject(0)
        val locations = result.getJSONObject("Location")
        val displayPosition = locations.getJSONObject("DisplayPosition")

        val latitude = displayPosition.getString("Latitude")
        val longitude = displayPosition.getString("Longitude")

        val address = locations.getJSONObject("Address")
        val locationId = locations.getString("LocationId")
        // Label, HouseNumber, City and Street fall back to empty strings, so the marker can hold
        // stray spaces and commas.
        val label = if(address.has("Label")) address.getString("Label") else ""
        val numberHouse = if(address.has("HouseNumber")) address.getString("HouseNumber") else ""
        val ciudad = if(address.has("City")) address.getString("City") else ""
        val calle = if(address.has("Street")) address.getString("Street") else ""
        // Street "Av. Arequipa", HouseNumber "120", City "Lima" and State "Lima" give "Av.
        // Arequipa 120, Lima, Lima", and the street argument gets "Av. Arequipa 120".
        val streetMarker = "$calle $numberHouse"+", $ciudad"+", ${address.getString("State")}"
        Timber.tag("AUTOCOMPLETE").v("$latitude - $longitude")
        showNextAddressFragment(
            latitude,
            longitude,
            streetMarker,
            "$calle $numberHouse",
            label,
            numberHouse,
            locationId
        )
        } catch (e: Exception) {
            // A parse failure is reported only while isSafeUI() holds; otherwise it is dropped
            // silently.
            if (isSafeUI()){
                onError(BembosApp.instance.getString(R.string.message_error_address))
            }
        }

    }else{
        onError(BembosApp.instance.getString(R.string.message_error_unexpected))
    }
}

/**
 * Uses only the first result. An empty results array throws on index 0 and is caught like any
 * other parse failure.
 */
fun <T> T.parseResultHttpGoogle(resultHttp:String) where T : SuperBottomSheetFragment, T : AddressSearch {
    val json = JSONObject(resultHttp)
    if (json.has("results")){
        try {
            var resultsJson = json.getJSONArray("results")
            val streetMarker = resultsJson.getJSONObject(0).getString("formatted_address")
            val geometry = resultsJson.getJSONObject(0).getJSONObject("geometry")
            val location = geometry.getJSONObject("location")
            val latitude = location.getString("lat")
            val longitude = location.getString("lng")
            val regionId = resultsJson.getJSONObject(0).getString("place_id")
            val street =
                streetMarker.substring(0, streetMarker.indexOf(',', 1))
            showNextAddressFragment(
                latitude,
                longitude,
                streetMarker,
                street,
                street,
                "",
                regionId
            )
        } catch (e: Exception) {
            if (isSafeUI()){
                onError(BembosApp.instance.getString(R.string.message_error_address))
            }
        }
    }else{
        onError(BembosApp.instance.getString(R.string.message_error_unexpected))
    }
}

fun <T> T.parseResultHttp(resultHttp:String, regionId : String) where T : SuperBottomSheetFragment, T : AddressSearch {
    val json = JSONObject(resultHttp)
    // Unlike the other overloads this one has no try, so a missing key or an empty array throws to
    // the caller instead of reaching onError.
    if (json.has("response")) {
        val data = json.getJSONObject("response")
        val view = data.getJSONArray("view").getJSONObject(0)
        val result = view.getJSONArray("result").getJSONObject(0)
        val locations = result.getJSONObject("location")
        val displayPosition = locations.getJSONObject("displayPosition")

        val latitude = displayPosition.getString("latitude")
        val longitude = displayPosition.getString("longitude")

        val address = locations.getJSONObject("address")
        val label = if(address.has("label")) address.getString("label") else ""
        val numberHouse = if(address.has("houseNumber")) address.getString("houseNumber") else ""
        val ciudad = if(address.has("city")) address.getString("city") else ""
        val calle = if(address.has("street")) address.getString("street") else ""
        val streetMarker = "$calle $numberHouse"+", $ciudad"+", ${address.getString("state")}"
        Timber.tag("AUTOCOMPLETE").v("$latitude - $longitude")
        showNextAddressFragment(
            latitude,
            longitude,
            streetMarker,
            "$calle $numberHouse",
            label,
            numberHouse,
            regionId
        )

    }else{
        onError(BembosApp.instance.getString(R.string.message_error_unexpected))
    }
}

/**
 * The street shown comes from the tapped suggestion's text (calle), not from the reply.
 */
fun <T> T.parseResultHttpGoogle(resultHttp:String, regionId : String) where T : SuperBottomSheetFragment, T : AddressSearch {

    val json = JSONObject(resultHttp)
    if (json.has("result")){
        try {
            var resultJson = json.getJSONObject("result")
            val geometry = resultJson.getJSONObject("geometry").getJSONObject("location")
            val latitude = geometry.getString("lat")
            val longitude = geometry.getString("lng")
            val street =  this.calle
            val addressJson = resultJson.getJSONArray("address_components")
            // Components are read by position 0, 1 and 2, so a reply with fewer than three throws
            // and ends in the address error.
            val zona = addressJson.getJSONObject(1).getString("short_name")
            val poblacion = addressJson.getJSONObject(0).getString("short_name")
            val city = addressJson.getJSONObject(2).getString("short_name")
            // Short names "Centro", "Surquillo" and "Lima" at positions 0, 1 and 2 give
            // "Surquillo,Centro, Lima". The name at position 0 also goes out as number_house.
            val streetMarker = "$zona,$poblacion, $city"

            showNextAddressFragment(
                latitude,
                longitude,
                streetMarker,
                street,
                street,
                poblacion,
                regionId
            )
        }catch (e: Exception){
            if (isSafeUI()){
                onError(BembosApp.instance.getString(R.string.message_error_address))
            }
        }
    }else{
        onError(BembosApp.instance.getString(R.string.message_error_unexpected))
    }
}
