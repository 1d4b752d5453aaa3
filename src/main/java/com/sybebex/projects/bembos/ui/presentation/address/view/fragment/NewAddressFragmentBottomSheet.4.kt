package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.location.Address
import android.location.Geocoder
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.maps.HuaweiMap
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.AreaHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import java.io.IOException
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.KodeinAware
import timber.log.Timber

/**
 * Bottom sheet for entering a new address. It implements both the Google and the Huawei map
 * callbacks so either map type can be driven. Which one is used is decided at runtime by the Play
 * Services check.
 */
class NewAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(), View.OnClickListener, OnMapReadyCallback, KodeinAware, INewAddress, com.huawei.hms.maps.OnMapReadyCallback {
    private var circle: Circle? = null

    private var circleHMS: com.huawei.hms.maps.model.Circle? = null

    private var isAdjustingPosition: Boolean = false


    private var isUpdatingMap: Boolean = false
    private var job: Job? = null
    private var lng: String? = null
    private var mMap: GoogleMap? = null

    private var mHuaweiMap: HuaweiMap? = null

    private var initial_latitude: Double = 0.0

    private var initial_longitude: Double = 0.0

    private var secundaryText: String? = null

    private var placeId: Int = -1

    private var currentPlace: String? = null


    private var isReferenceRequired: Boolean = false



    private var isPhoneInputEnable: Boolean = false

    private var isTypeAddressEnable: Boolean = false

    private val isPhoneInputRequired: Boolean = false


    private fun onAddressNumberConfirmed(v: View){
        val number =   binding.addressLayout.currentAddressNumberET.text
        // Geocoder query is "street number". getFromAddress appends secundaryText to it.
        var address:String = binding.addressLayout.currentStreetTopTV.text.toString().trim()+" "+number

        Timber.tag("update_address_number").v(address)

        try{
            updateAddressLocation(address, addressNumberCompleteHandler(this) )
        }catch (ie: IOException){

        }


    }


    private fun updateAddressLocation(address: String, completeHandler: (()->Unit)? = null){
        // The coroutine switches straight to Main, so getFromAddress, and with it the Geocoder
        // lookup, runs on the main dispatcher. The handle is kept in job.
        job = GlobalScope.launch {
            withContext(Dispatchers.Main){
                this@NewAddressFragmentBottomSheet.getFromAddress(address, completeHandler)
            }
        }
    }

    fun getFromAddress(addressString: String, completeHandler: (()->Unit)? = null) {
        val coder = Geocoder(requireContext())
        var address: List<Address>

        try {
            val fullAddress = "$addressString $secundaryText"
            Timber.tag("NEW-ADDRESS").v("getFromAddress fullAddress: $fullAddress")

            // Only the first match is requested. A null result is treated like no match, which
            // leaves the map and location data untouched.
            address = coder.getFromLocationName(fullAddress, 1) ?: emptyList() //geocoder needs an address
            if(address.isNotEmpty()) {

                val location: Address = address[0]
                // Set before updateLocationData so anything reacting to the location change can
                // tell the move came from geocoding.
                isUpdatingMap = true

                Timber.tag("NEW-ADDRESS").v("getFromAddress address thoroughfare: ${location.thoroughfare}")
                Timber.tag("NEW-ADDRESS").v("getFromAddress address thoroughfare: ${location.featureName}")
                Timber.tag("NEW-ADDRESS").v("getFromAddress address locality: ${location.locality}")
                Timber.tag("NEW-ADDRESS").v("getFromAddress address subAdminArea: ${location.subAdminArea}")
                Timber.tag("NEW-ADDRESS").v("getFromAddress address subAdminArea: ${location.countryName}")

                updateLocationData(location)

                // While adjusting, the Google boundary circle is redrawn around the new center.
                // drawBounds reads initial_latitude/initial_longitude, so it must run after
                // updateLocationData.
                if(isAdjustingPosition) drawBounds()

                // The camera targets initial_latitude/initial_longitude, not location's own
                // coordinates.
                val latLng = LatLng(
                        initial_latitude,
                        initial_longitude
                )
                Timber.tag("NEW-ADDRESS").v(
                        "getFromAddress initial_latitude: $initial_latitude - initial_latitude: $initial_latitude"
                )
                mMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                mMap?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                                latLng,
                                16f
                        )
                )

                Timber.tag("update_address_number").v("${location.latitude} ${location.longitude}")
            }

        } catch (ex: Exception) {

        }

        // Runs whether the lookup matched, found nothing, or threw, because every exception above
        // is swallowed.
        completeHandler?.invoke()

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.closeIV -> dismiss()
            R.id.confirmBTN -> if(isValidAddress()) onZonePoint()
            R.id.adjustPositionTV ->{
                // Only the first tap has an effect. isAdjustingPosition is never reset here, so
                // later taps neither re-enable gestures nor redraw.
                if(!isAdjustingPosition){
                    isAdjustingPosition = true
                    // Play Services present selects the Google map. Otherwise the Huawei map gets
                    // gestures and the boundary.
                    val serivesAvaliable = ValidatorHelper.isGooglePlayServicesAvailable(requireContext())
                    if(serivesAvaliable){
                        mMap?.uiSettings?.isScrollGesturesEnabled = true
                        drawBounds()
                    }else{
                        mHuaweiMap?.uiSettings?.isScrollGesturesEnabled = true
                        drawBoundsHMS()
                    }

                }
            }
            R.id.mzltCB->{

            }
        }
    }

    private fun drawBounds(){
        // Circle radius in meters: 50 * sqrt(2) ≈ 70.71, the half-diagonal of a 100 m square, so
        // the circle passes through that square's corners.
        val circleRadius = 50.0 * sqrt(2.0)
        val zone: CircleOptions = CircleOptions()
            .center(LatLng(initial_latitude, initial_longitude))
            .radius(circleRadius)
            .strokeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            .fillColor(0x3021388b)
            .strokeWidth(1f)

        // Drop the previous circle first so repeated geocoding leaves only one boundary on the
        // Google map.
        circle?.remove()
        circle = mMap?.addCircle(zone)

    }

    private fun drawBoundsHMS(){
        val circleRadius = 50.0 * sqrt(2.0)
        val zone: com.huawei.hms.maps.model.CircleOptions = com.huawei.hms.maps.model.CircleOptions()
            .center(com.huawei.hms.maps.model.LatLng(initial_latitude, initial_longitude))
            .radius(circleRadius)
            .strokeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            .fillColor(0x3021388b)
            .strokeWidth(1f)

        circleHMS = mHuaweiMap?.addCircle(zone)

    }



    /**
     * Checks run in a fixed order and stop at the first failure. That failure shows one error and
     * returns false, so only one message appears at a time.
     */
    private fun isValidAddress(): Boolean{

        // Mz and Lt are required only when mzltCB is checked. Otherwise any stale field errors are
        // cleared.
        if(binding.addressLayout.mzltCB.isChecked){
            if(binding.addressLayout.addressMzET.text.toString().trim().isEmpty()) {
                binding.addressLayout.addressMzET.setError()
                val message = getString(R.string.error_empty_mz)
                onError(message)
                return false
            }
            if(binding.addressLayout.addressLtET.text.toString().trim().isEmpty()) {
                binding.addressLayout.addressLtET.setError()
                val message = getString(R.string.error_empty_lote)
                onError(message)
                return false
            }
        }else{
            binding.addressLayout.addressMzET.setError(null)
            binding.addressLayout.addressLtET.setError(null)
        }

        if(isTypeAddressEnable){
            val placeAddressCustom = currentPlace?.let {
                // Choosing "Otro" means the typed text in othersPlaceET must be non-blank. A null
                // currentPlace also fails.
                if(it == "Otro"){
                    binding.addressLayout.othersPlaceET.text.toString().trim()
                }else{
                    currentPlace
                }
            }

            if(placeAddressCustom.isNullOrEmpty()){
                val message = getString(R.string.message_address_place_text)
                onError(message)
                return false
            }
        }

        if(binding.addressLayout.placeSSV.selectedIndex == null){
            val message = getString(R.string.message_address_place_text)
            onError(message)
            return false
        }

        // -1 means no place type has been chosen.
        if(placeId == -1){
            val message = getString(R.string.message_address_place)
            onError(message)
            return false
        }
        val office = binding.addressLayout.officeET.text?:""
        val fax = binding.addressLayout.anexoET.text?:""
        val blockBuilding = binding.addressLayout.blockET.text?:""
        val otherPlace = binding.addressLayout.othersET.text?:""
        // Each place type has its own required fields. Ids outside 1..6 need no extra fields.
        when(placeId){
            1 -> {
                if(office.isEmpty()){
                    binding.addressLayout.officeET.setError()
                    // Because also is inline, this return exits isValidAddress itself, right after
                    // showing the error.
                    onError("Ingrese el número de Piso y/o interior").also { return false }
                }
            }
            2 -> {
                if(office.isEmpty()){
                    binding.addressLayout.officeET.setError()
                    onError("Ingrese el número de oficina").also { return false }
                }
                if(fax.isEmpty()){
                    binding.addressLayout.anexoET.setError()
                    onError("Ingrese el anexo").also { return false }
                }
                // A null selection is mapped to -1 so it takes the same "select area" error as an
                // unset spinner.
                val selectedArea = binding.addressLayout.areaSSV.selectedIndex ?: -1

                if(selectedArea == -1){
                    onError("Seleccione el área").also { return false }
                }

                // Selecting the OTHER area also requires the area name.
                if(selectedArea == AreaHelper.OTHER.ID){
                    if(otherPlace.isEmpty()){
                        binding.addressLayout.othersET.setError()
                        onError("Ingrese el nombre del área").also { return false }
                    }
                }
            }
            3 -> {
                if(office.isEmpty()){
                    binding.addressLayout.officeET.setError()
                    onError("Ingrese el número de departamento").also { return false }
                }
            }
            4 -> {
                if(office.isEmpty()){
                    binding.addressLayout.officeET.setError()
                    onError("Ingrese el número de habitación").also { return false }
                }
            }
            5 -> {
                if(office.isEmpty()){
                    binding.addressLayout.officeET.setError()
                    onError("Ingrese el número de habitación").also { return false }
                }
                val selectedArea = binding.addressLayout.areaSSV.selectedIndex ?: -1
                if(selectedArea == -1){
                    onError("Seleccione el área").also { return false }
                }
                if(selectedArea == AreaHelper.OTHER.ID){
                    if(otherPlace.isEmpty()){
                        binding.addressLayout.othersET.setError()
                        onError("Ingrese el nombre del área").also { return false }
                    }
                }


            }
            6 -> {
                if(office.isEmpty()){
                    binding.addressLayout.officeET.setError()
                    onError("Ingrese el número de departamento").also { return false }
                }

                if(blockBuilding.isEmpty()){
                    binding.addressLayout.blockET.setError()
                    onError("Ingrese el Bloque/Edificio").also { return false }
                }
            }
        }
        val phone = binding.addressLayout.phoneET.text.toString().trim()
        if(this.isPhoneInputEnable){
            // isPhoneInputRequired is a constant false, so an empty phone passes. Only a non-empty
            // phone is length-checked.
            if(isPhoneInputRequired && phone.isEmpty() ) {
               binding.addressLayout.phoneET.setError()
                val message = getString(R.string.error_empty_phone)
                onError(message)
                return false
            }
            if(phone.isNotEmpty() ){
                // A non-empty phone must be exactly 9 characters after trimming. Content is not
                // checked, so "123456789" and any other 9 chars both pass.
                if(phone.length != 9){
                   binding.addressLayout.phoneET.setError()
                    val message = getString(R.string.error_register_valid_phone)
                    onError(message)
                    return false
                }else {
                    binding.addressLayout.phoneET.setError(null)
                }
            }
        }

        val reference = binding.addressLayout.referenceET.text.toString().trim()

         if(this.isReferenceRequired && reference.isEmpty() ){
             binding.addressLayout.referenceET.setError()
            val message = getString(R.string.error_empty_reference)
            onError(message)
            return false
        }
        if(reference.isNotEmpty() ){
            // A reference may be at most 100 characters after trimming.
            if(binding.addressLayout.referenceET.text.toString().trim().length > 100){
                binding.addressLayout.referenceET.setError()
                val message = getString(R.string.error_register_valid_reference)
                onError(message)
                return false
            }else{
                binding.addressLayout.referenceET.setError(null)
            }
        }

        return true

    }

}
