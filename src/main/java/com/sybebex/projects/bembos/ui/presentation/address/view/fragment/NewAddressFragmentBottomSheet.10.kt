package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.maps.HuaweiMap
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.KodeinAware
import timber.log.Timber

// Map setup for the Google and Huawei maps, camera movement handling, and resolving
// addresses from coordinates.
class NewAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(),
    View.OnClickListener, OnMapReadyCallback, KodeinAware, INewAddress,
    com.huawei.hms.maps.OnMapReadyCallback{

//region VARIABLES
    private var lat : String? = null
    private var lng : String? = null
    private var mMap: GoogleMap? = null
    private var mHuaweiMap: HuaweiMap? = null

    private var isUpdatingMap = false
    private var initial_latitude : Double = 0.0
    private var initial_longitude : Double = 0.0

    private var canMoveMap: Boolean = false

    private var secundaryText: String? = null
    private var current_label: String? = null
    private var currentNumberAddress: String? = null
    private var currentPrefixAddress: String? = null

    private var circle : Circle? = null
    private var circleHMS : com.huawei.hms.maps.model.Circle? = null

    private var isFirstLoadedMap = false
//endregion

//region MAPS IMPLEMENTATION
    override fun onMapReady(googleMap: GoogleMap?) {
        mMap = googleMap
        mMap?.let { _map ->
            styleMap()
            val locationPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        // lat and lng must hold numeric text before the map is ready; null throws on !! and
        // non-numeric text throws NumberFormatException.
        initial_latitude = lat!!.toDouble()
        initial_longitude = lng!!.toDouble()

        mMap?.setOnCameraMoveStartedListener {
            Timber.tag("NEW ADDRESS").v("MAP setOnCameraMoveStartedListener")
        }

        mMap?.setOnCameraMoveListener {
            onMapReadyLambda17()
        }

        // Each idle event reverse-geocodes the camera target unless a one-shot flag asks for it to
        // be skipped.
        mMap?.setOnCameraIdleListener {
            // While isFirstLoadedMap is true, exactly one idle event is ignored and the flag is
            // cleared.
            if(!isFirstLoadedMap){
                // isUpdatingMap likewise consumes one idle event, so a programmatic camera move
                // does not trigger a lookup.
                if(isUpdatingMap) {
                    isUpdatingMap = false
                    return@setOnCameraIdleListener
                }
                try{
                    Timber.tag("NEW-ADDRESS").v("MAP setOnCameraIdleListener initial_latitude: $initial_latitude - initial_latitude: $initial_longitude")
                    val _lat = mMap!!.cameraPosition.target.latitude
                    val _lng = mMap!!.cameraPosition.target.longitude
                    Timber.tag("NEW-ADDRESS").v("MAP setOnCameraIdleListener _lat: $_lat - _lng: $_lng")

                    callAddressFromLocation(_lat, _lng)

                }catch (ex: Exception){

                }
            } else {
                isFirstLoadedMap = false
            }
        }

        val myCoordinates = LatLng(initial_latitude, initial_longitude)
        getBinding().addressLayout.layoutMap.pinMarker.markerTextView.text = current_label
        mMap?.uiSettings?.isZoomControlsEnabled = true
        // Zoom is possible only through the on-screen controls; dragging depends on canMoveMap.
        mMap?.uiSettings?.isZoomGesturesEnabled = false
        mMap?.uiSettings?.isScrollGesturesEnabled = canMoveMap
        mMap?.uiSettings?.isMyLocationButtonEnabled = false
        mMap?.isMyLocationEnabled = false

        mMap?.moveCamera(CameraUpdateFactory.newLatLng(myCoordinates))
        // The second move applies zoom level 16 at the same target.
        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(myCoordinates, 16.0f))
    }

    private fun callAddressFromLocation(_lat: Double, _lng: Double){
        // Tied to the view lifecycle, so a pending lookup is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Geocoder lookups block, so they run off the main thread.
            withContext(Dispatchers.IO) {
                updateAddressFromLocation(_lat, _lng)
            }
        }
    }

    suspend fun updateAddressFromLocation(_lat: Double, _lng: Double){
        try{
            val geocoder = Geocoder(requireContext())
            // Only the best match is requested; a null result is treated as empty, and empty
            // results leave the UI untouched.
            val addresses = geocoder.getFromLocation(_lat, _lng, 1) ?: emptyList()

            addresses.takeIf { it.isNotEmpty() }?.also {
                val address = it[0]
                // View updates must happen on the main thread.
                withContext(Dispatchers.Main) {

                    updateLocationData(address)
                }
            }
        }catch (ex: Exception){

        }
    }

    private fun updateLocationData(address: Address, updateInput: Boolean = false) {
        // The geocoded point becomes the fallback position used when the camera leaves the circle.
        initial_latitude = address.latitude
        initial_longitude = address.longitude

        current_label = "${address.thoroughfare} ${address.featureName}"
        getBinding().addressLayout.layoutMap.pinMarker.markerTextView.text = current_label

        // Missing parts become empty and the result is trimmed, so a null subAdminArea with
        // country "Y" gives "Y".
        secundaryText = "${address.subAdminArea ?: ""} ${address.countryName ?: ""}".trim()
        Timber.tag("NEW-ADDRESS").v("updateLocationData label: $current_label")
        Timber.tag("NEW-ADDRESS").v("updateLocationData secundaryText: $secundaryText")

        val newStreet: String = current_label ?: ""
        val digits = StringFormatHelper.getNumericValues(newStreet)
        // Every occurrence of the extracted digits is removed from the label; what remains,
        // trimmed, is the street text.
        val onlyStreet = newStreet.replace(digits, "").trim()
        Timber.tag("NEW-ADDRESS").v("updateLocationData digits: $digits - onlyStreet: $onlyStreet")

        currentNumberAddress = digits
        currentPrefixAddress = onlyStreet
        getBinding().addressLayout.currentAddressNumberET.setText(digits)
        getBinding().addressLayout.currentStreetTopTV.setText(onlyStreet)

        getBinding().addressLayout.currentAddressNumberET.clearFocus()
    }
//endregion

//region HUAWEI IMPLEMENTATION
    override fun onMapReady(map: HuaweiMap?) {
        Timber.tag("HMS").v("onMapReady")

        mHuaweiMap = map
        mHuaweiMap?.let { _map ->
            val locationPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        initial_latitude = lat!!.toDouble()
        initial_longitude = lng!!.toDouble()

        // While the camera moves, positions inside the circle are only recorded, with no snapping
        // back.
        mHuaweiMap?.setOnCameraMoveStartedListener {
            Timber.tag("HMS").v("MAP setOnCameraMoveStartedListener")
            moveMapRestrictHMS(false)
        }
        mHuaweiMap?.setOnCameraMoveListener {
            moveMapRestrictHMS(false)
        }

        // Once the camera stops, a position outside the circle snaps back to the last recorded
        // inside position.
        mHuaweiMap?.setOnCameraIdleListener {
            moveMapRestrictHMS()
            Timber.tag("HMS").v("MAP setOnCameraIdleListener $initial_latitude - $initial_longitude")
        }

        Timber.tag("HMS").v("onMapReady set up")

        val myCoordinates = com.huawei.hms.maps.model.LatLng(initial_latitude, initial_longitude)
        getBinding().addressLayout.layoutMap.pinMarker.markerTextView.text = current_label
        mHuaweiMap?.uiSettings?.isZoomControlsEnabled = true
        mHuaweiMap?.uiSettings?.isZoomGesturesEnabled = false
        mHuaweiMap?.uiSettings?.isScrollGesturesEnabled = canMoveMap
        mHuaweiMap?.uiSettings?.isMyLocationButtonEnabled = false
        mHuaweiMap?.isMyLocationEnabled = false

        mHuaweiMap?.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLng(myCoordinates))
        mHuaweiMap?.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(myCoordinates, 16f))

        Timber.tag("HMS").v("onMapReady END")
    }

    // Keeps the camera inside the circle; outside it, optionally snaps back to the last valid position.
    private fun moveMapRestrictHMS(moveCamera: Boolean = true) {
        mHuaweiMap?.let { map ->
            val lat = map.cameraPosition.target.latitude
            val lng = map.cameraPosition.target.longitude

            // Without a circle or center, no restriction is applied and nothing is recorded.
            circleHMS?.let { circle ->
                circle.center?.let { center ->
                    val results = FloatArray(2)

                    // results[0] receives the distance in meters, the same unit as the circle
                    // radius.
                    Location.distanceBetween(
                        lat,
                        lng,
                        center.latitude,
                        center.longitude,
                        results
                    )
                    // Leaving the circle keeps initial_latitude/initial_longitude at the last
                    // inside position.
                    if (results[0].toDouble() > circleHMS?.radius!!) {
                        if(moveCamera){
                            map.moveCamera(
                                com.huawei.hms.maps.CameraUpdateFactory.newLatLng(
                                    com.huawei.hms.maps.model.LatLng(
                                        initial_latitude,
                                        initial_longitude
                                    )
                                )
                            )
                        }
                    } else {
                        // A position inside the circle becomes the new fallback.
                        initial_latitude = lat
                        initial_longitude = lng
                    }
                }
            }
        }
    }
//endregion

    private fun moveMapRestrict(moveCamera: Boolean = true) {
        mMap?.let { map ->
            val lat = map.cameraPosition.target.latitude
            val lng = map.cameraPosition.target.longitude

            circle?.let { circle ->
                circle.center?.let { center ->
                    val results = FloatArray(2)

                    Location.distanceBetween(
                        lat,
                        lng,
                        center.latitude,
                        center.longitude,
                        results
                    )
                    if (results[0] > circle.radius) {
                        if(moveCamera){
                            map.moveCamera(
                                CameraUpdateFactory.newLatLng(
                                    LatLng(
                                        initial_latitude,
                                        initial_longitude
                                    )
                                )
                            )
                        }
                    } else {
                        initial_latitude = lat
                        initial_longitude = lng
                    }
                }
            }
        }
    }

}
