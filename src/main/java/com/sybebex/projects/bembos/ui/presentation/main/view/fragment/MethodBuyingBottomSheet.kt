/*
 * onViewCreated builds ShippingMethodViewModel through the factory from Kodein and observes the
 * shipping methods. loadMethods checks one method and calls onClickItem, which shows that method's
 * panel and loads what it needs. Delivery either confirms a listed address in confirmAddress or
 * opens ConfirmAddressBottomSheet. The search geocodes a suggestion or the device position off the
 * main thread, and showNextAddressFragment opens the locate sheet. Pickup and storeorder open
 * child dialogs, and onStatusStore checks that a store is active before setting the rate. Each
 * success writes PreferencesUtil and ends in finishWithResult, as onActivityResult does when a
 * child sheet reports a new address.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.huawei.hms.location.LocationServices
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.datasource.db.entities.AddressEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ShippingMethodEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.TypeShippingMethod
import com.sybebex.projects.bembos.data.models.StoreAroundData
import com.sybebex.projects.bembos.data.network.response.shipping.StoreData
import com.sybebex.projects.bembos.databinding.FragmentBtBuyingMethodBinding
import com.sybebex.projects.bembos.ui.factory.BuyingMethodViewModelFactory
import com.sybebex.projects.bembos.ui.presentation.address.models.PlaceMap
import com.sybebex.projects.bembos.ui.presentation.address.view.adapters.AddressRegionAdapter
import com.sybebex.projects.bembos.ui.presentation.address.view.adapters.PlacesAutoAdapter
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.AddressSearch
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.ConfirmAddressBottomSheet
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.ConfirmStoreorderDialog
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.LocateAddressFragmentBottomSheet
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.StoreOrderFragment
import com.sybebex.projects.bembos.ui.presentation.main.view.adapters.AddressSelectorBuyingAdapter
import com.sybebex.projects.bembos.ui.presentation.main.view.adapters.BuyingMethodAdapter
import com.sybebex.projects.bembos.ui.presentation.main.view.adapters.StoreAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.BroadcastHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.ShippingMethodViewModel
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.jetbrains.anko.doAsyncResult
import org.jetbrains.anko.uiThread
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

/**
 * Sheet to choose how the order is received: delivery to a saved or new address, pickup at a
 * store, or an order placed in a store (storeorder). The choice is saved on the server and in
 * PreferencesUtil, then RESULT_OK goes to the host through setResult. With no saved address, the
 * delivery panel shows its own address search (AddressSearch), whose pick goes on to the locate sheet.
 */
class MethodBuyingBottomSheet(
    isAlwaysExpanded: Boolean = false,
    private val showStoreorderSelected: Boolean = false,
    private val redirectToMenuInStoreorder: Boolean = true,
    private val showShippingMethodSelected: String? = null
) : SuperBottomSheetFragmentResultable(isAlwaysExpanded), KodeinAware,
    BuyingMethodAdapter.OnClickItemListener, StoreAdapter.OnClickItemListener, AddressSearch {

    override val kodein: Kodein by kodein()
    /**
     * Resolved lazily from Kodein on first access, which happens in onViewCreated.
     */
    private val factory: BuyingMethodViewModelFactory by instance()
    /**
     * Set in onViewCreated; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ShippingMethodViewModel

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentBtBuyingMethodBinding
    var methodBuyingAdapter: BuyingMethodAdapter? = null
    var storeAdapter: StoreAdapter? = null
    /**
     * stores() is launched only while this is false.
     */
    var isStoreLoaded = false
    /**
     * Used in onStatusStore as the store address when no StoreData is passed.
     */
    var storeOrderSelected: StoreAroundData? = null
    /**
     * The last list given to loadAddresses.
     */
    var listAddresses: List<AddressEntity> = listOf()
    private var addressAdapter: AddressSelectorBuyingAdapter? = null
    /**
     * The latest methods from the observer; onStatusStore looks up the saved method title here by
     * code.
     */
    private var methods: List<ShippingMethodEntity> = listOf()
    /**
     * The main text of the tapped suggestion, stored before the geocode request so the Google
     * forward parser can use it as the street.
     */
    override var calle: String = ""
    private var placesAdapter: PlacesAutoAdapter? = null

    /** True for a picked suggestion; the current position opens the locate sheet with middle_screen false. */
    private var middleScreen = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // binding is assigned here, before onViewCreated reads it.
        binding = FragmentBtBuyingMethodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this sheet as its ViewModelStoreOwner, with the factory supplying the
        // constructor dependencies.
        viewModel = ViewModelProvider(this, factory).get(ShippingMethodViewModel::class.java)
        binding.closeIV.setOnClickListener { dismiss() }
        binding.confirmedAddressBTN.setOnClickListener { confirmAddress() }
        binding.newAddressBTN.setOnClickListener {
            // The result returns to onActivityResult under REQUEST_CODE_CONFIRM_ADDRESS.
            ConfirmAddressBottomSheet.newInstance().showForResult(this, RequestCodeHelper.Dialog.REQUEST_CODE_CONFIRM_ADDRESS)
        }
        binding.pickupLL.storeSV.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false
            override fun onQueryTextChange(newText: String?): Boolean {
                // Filters the store list on every text change. Submit returns false, leaving it to
                // the SearchView's default handling.
                storeAdapter?.filter?.filter(newText)
                return true
            }
        })
        // The search views are wired before the methods arrive, so the delivery panel is ready
        // when it is shown.
        initSearch()
        launch {
            // Observed with viewLifecycleOwner, so updates stop with the view. Each emission
            // rebuilds the adapter and reapplies the selection.
            viewModel.shippingMethods().observe(viewLifecycleOwner) { loadMethods(it) }
        }
    }

    /**
     * The method to open with: storeorder when asked, else the one the caller names, else the saved
     * one.
     */
    private fun loadMethods(list: List<ShippingMethodEntity>) {
        methods = list
        // Example: with showStoreorderSelected false and showShippingMethodSelected set to
        // "storepickup_storepickup", that code is checked even if another one is saved.
        val selected = if (showStoreorderSelected) "storeorder_storeorder"
        else showShippingMethodSelected ?: PreferencesUtil.getCustomerShippingMethodCode()
        // If no code matches, nothing is checked, onClickItem is not called and the panels keep
        // their layout visibility.
        list.forEach { it.isChecked = it.code == selected }
        methodBuyingAdapter = BuyingMethodAdapter(requireContext(), list)
        // One column per method, so all methods sit in a single row. coerceAtLeast(1) keeps an
        // empty list from giving GridLayoutManager a span count of 0, which it rejects.
        binding.methodBuyingRV.layoutManager = GridLayoutManager(requireContext(), list.size.coerceAtLeast(1))
        binding.methodBuyingRV.adapter = methodBuyingAdapter
        methodBuyingAdapter?.setOnClickItemListener(this)
        list.find { it.isChecked }?.let {
            // types is a JSON array; a null value becomes "[]" and so an empty list.
            onClickItem(it.code, Gson().fromJson(it.types ?: "[]", Array<TypeShippingMethod>::class.java)?.toList() ?: listOf())
        }
    }

    override fun onClickItem(code: String, types: List<TypeShippingMethod>) {
        Timber.tag(TAG).v("onClickItem: $code")
        // Shows the panel for the code and hides the others; an unknown code hides all three.
        binding.deliveryLL.visibility = if (code == "tablerate_bestway") View.VISIBLE else View.GONE
        binding.pickupLL.root.visibility = if (code == "storepickup_storepickup") View.VISIBLE else View.GONE
        binding.storeorderFragment.visibility = if (code == "storeorder_storeorder") View.VISIBLE else View.GONE
        // Delivery loads saved addresses only for a logged-in user, and guests get an empty list.
        // Pickup fetches stores only while they are not loaded. Storeorder builds its fragment
        // each time it is chosen.
        when (code) {
            "tablerate_bestway" -> if (PreferencesUtil.isLogged()) launch { addresses() } else loadAddresses(listOf())
            "storepickup_storepickup" -> if (!isStoreLoaded) launch { stores() }
            "storeorder_storeorder" -> showStoreorder(types)
        }
    }

    private suspend fun addresses() {
        // The loader is hidden before the status is read, so every branch ends with it off.
        onLoader(true)
        val resource = viewModel.addresses()
        onLoader(false)
        // TOKEN_EXPIRED logs the user out and sends them to the welcome screen. Any other failure
        // shows the resource message or the generic one.
        if (resource.status == Resource.Status.SUCCESS) loadAddresses(resource.data ?: listOf())
        else if (resource.status == Resource.Status.TOKEN_EXPIRED) {
            viewModel.logout()
            RedirectHelper.redirectToWelcome(requireActivity(), true, false, true)
        } else onError(resource.message ?: getString(R.string.message_error_unexpected))
    }

    fun loadAddresses(list: List<AddressEntity>) {
        listAddresses = list
        // The saved current address id preselects its row.
        list.forEach { it.isChecked = it.id == PreferencesUtil.getCurrentAddressId() }
        addressAdapter = AddressSelectorBuyingAdapter(requireContext(), list)
        binding.addressRV.adapter = addressAdapter
        // With no addresses, the confirm button is hidden and moreOptionsLL is shown instead.
        binding.confirmedAddressBTN.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        binding.moreOptionsLL.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun initSearch() {
        binding.regionSSV.setAdapter(AddressRegionAdapter(requireContext()))
        binding.regionSSV.selectIndex(3, true)
        placesAdapter = PlacesAutoAdapter(requireContext(), R.layout.item_autocomplete)
        binding.listViewPlaces.adapter = placesAdapter
        binding.listViewPlaces.emptyView = binding.emptyView
        // The search runs only when the button is tapped, filtering the suggestions with the typed
        // text.
        binding.btnSearchPlace.setOnClickListener { placesAdapter?.filter?.filter(binding.autocompleteET.text.toString()) }
        binding.listViewPlaces.setOnItemClickListener { parent, _, position, _ ->
            val place = parent.getItemAtPosition(position) as PlaceMap
            // calle is set before any early return, so even an ignored suggestion overwrites it.
            calle = place.main_text.toString()
            val placeId = place.place_id.toString()
            // A suggestion opens the locate sheet with middleScreen true.
            middleScreen = true
            // A suggestion whose place id is "0" sends no request.
            if (placeId == "0") return@setOnItemClickListener
            // Encoded for the query, while the Google handler still receives the raw placeId as
            // its regionId.
            val id = URLEncoder.encode(placeId, "utf8")
            // A mapsConfig of "here" uses the HERE geocoder; any other value uses Google's place
            // lookup.
            if (PreferencesUtil.mapsConfig == "here")
                geocode("${getString(R.string.here_maps_api_url_geocoder)}?locationid=$id&apiKey=${PreferencesUtil.mapsApikey}",
                    { GeocodeResultHandler(this, it) }, GeocodeErrorHandler(this))
            else geocode("${getString(R.string.google_maps_api_url_geocoder)}?placeid=$id&key=${PreferencesUtil.mapsApikey}",
                { GoogleGeocodeResultHandler(this, it, placeId) }, GoogleGeocodeErrorHandler(this))
        }
        // Both views start the same current-position lookup.
        binding.currentPosition.root.setOnClickListener { currentPosition() }
        binding.fixAddressMap.root.setOnClickListener { currentPosition() }
    }

    @Suppress("MissingPermission")
    private fun currentPosition() {
        // Set before the asynchronous lookup, so the locate sheet opened later receives false.
        middleScreen = false
        // Uses Google Play services when available and the HMS fused client otherwise. Only
        // success is handled, so a failed lookup shows nothing.
        if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext()))
            com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(requireActivity()).lastLocation
                .addOnSuccessListener(requireActivity()) { geocodeReverse(it) }
        else LocationServices.getFusedLocationProviderClient(requireActivity()).lastLocation
            .addOnSuccessListener(requireActivity()) { geocodeReverse(it) }
    }

    private fun geocodeReverse(location: Location?) {
        // A null last location returns before any request. Example: -12.1 and -77.03 become
        // "-12.1,-77.03", sent as "-12.1%2C-77.03".
        val at = URLEncoder.encode("${location?.latitude ?: return},${location.longitude}", "utf8")
        // The same provider switch as for suggestions, with HERE asked in mode=retrieveAddresses.
        if (PreferencesUtil.mapsConfig == "here")
            geocode("${getString(R.string.here_maps_api_url_geocoder_reverse)}?prox=$at&mode=retrieveAddresses&apiKey=${PreferencesUtil.mapsApikey}",
                { ReverseGeocodeResultHandler(this, it) }, ReverseGeocodeErrorHandler(this))
        else geocode("${getString(R.string.google_maps_api_url_geocoder_reverse)}?latlng=$at&key=${PreferencesUtil.mapsApikey}",
            { GoogleReverseGeocodeResultHandler(this, it) }, GoogleReverseGeocodeErrorHandler(this))
    }

    /** Fetches [url] off the main thread; its answer goes through the handler [result] makes, a failure through [error]. */
    private fun geocode(url: String, result: (String) -> (MethodBuyingBottomSheet) -> Unit, error: (MethodBuyingBottomSheet) -> Unit) {
        // When offline, the error dialog shows and neither the request nor the loader starts.
        if (!ConnectivityReceiver.isConnected()) return onError(getString(R.string.message_error_connection))
        // geocode itself never hides the loader again.
        binding.loadingRL.visibility = View.VISIBLE
        // Anko runs the block on a background thread. uiThread passes the sheet, held by a weak
        // reference, to the handler on the main thread, and skips it if the sheet is gone.
        doAsyncResult {
            try {
                val urlConnect = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
                // Only the connect timeout is set, at 700 ms; reading uses the connection's
                // default.
                urlConnect.connectTimeout = 700
                // The whole body is read as text, and the connection is closed even if reading
                // throws. An HTTP error status makes inputStream throw, which lands in the catch.
                val answer = try { urlConnect.inputStream.bufferedReader().use { it.readText() } } finally { urlConnect.disconnect() }
                // result(answer) builds the handler here on the background thread; only running it
                // happens on the main thread.
                uiThread(result(answer))
            } catch (e: Exception) {
                // Any failure, including a bad URL or a timeout, goes to the error handler.
                uiThread(error)
            }
        }
    }

    override fun showNextAddressFragment(lat: String, lng: String, street_marker: String, street: String, label: String, number_house: String, region_id: String) {
        // middleScreen is read now, so it reflects the last suggestion tap or position lookup. The
        // result returns to onActivityResult under REQUEST_CODE_ADDRESS_CREATE.
        LocateAddressFragmentBottomSheet.newInstance(lat, lng, street_marker, street, label, number_house, region_id, middleScreen)
            .showFragmentForResult(this, RequestCodeHelper.Dialog.REQUEST_CODE_ADDRESS_CREATE)
    }

    private suspend fun stores() {
        // The shimmer shows during the fetch and is hidden after both success and failure.
        binding.pickupLL.pickupShimmerLayoutTemplate.visibility = View.VISIBLE
        try {
            // The resource status is not read, so null data gives an empty list.
            val list = viewModel.stores().data ?: listOf()
            StoresLoadedCallback(this, list).invoke(this)
        } catch (e: Exception) {
            onError(getString(R.string.message_error_unexpected))
        }
        binding.pickupLL.pickupShimmerLayoutTemplate.visibility = View.GONE
    }

    override fun onClickItem(store: StoreData) {
        // Shown through childFragmentManager, so the dialog belongs to this sheet.
        val dialog = ShippingPickupDialog()
        dialog.setParams(store.storeName ?: "", store.address ?: "")
        dialog.setCallback(ShippingPickupCallback(dialog, this, store.storelocatorId.toString(), store))
        dialog.show(childFragmentManager, null)
    }

    private fun showStoreorder(types: List<TypeShippingMethod>) {
        // A new StoreOrderFragment replaces any earlier one each time storeorder is chosen, and
        // setSelection(true) runs only once the transaction commits.
        val fragment = StoreOrderFragment.newInstance()
        fragment.types = types
        fragment.errorHandler = { onError(it) }
        // A null store from the fragment opens no dialog.
        fragment.continueHandler = { store, storeTypes ->
            store?.let {
                val dialog = ConfirmStoreorderDialog(it, storeTypes)
                dialog.setContinueHandler(ConfirmStoreCallback(it, this))
                dialog.show(childFragmentManager, null)
            }
        }
        childFragmentManager.beginTransaction().replace(R.id.storeorderContainerView, fragment)
            .runOnCommit { fragment.setSelection(true) }.commit()
    }

    private fun confirmAddress() {
        // Returns without a request when getItem gives null; -1 is passed when the adapter is
        // null.
        val address = addressAdapter?.getItem(addressAdapter?.getCurrentSelectedIndex() ?: -1) ?: return
        launch {
            onLoader(true)
            try {
                // The rate is set on the server first. Preferences change only when success is
                // true, and a null success counts as a failure.
                val response = viewModel.setShippingRate(address.id.toString(), "tablerate_bestway")
                onLoader(false)
                if (response.success != true) {
                    onError(response.customerMsg ?: getString(R.string.message_error_unexpected))
                    return@launch
                }
                // Every preference is written before finishWithResult, so the host reads the new
                // method when RESULT_OK arrives. Delivery never asks for the menu redirect.
                PreferencesUtil.setCustomerShippingMethodCode("tablerate_bestway")
                PreferencesUtil.setCustomerShippingMethodName("DELIVERY")
                PreferencesUtil.setCurrentAddressId(address.id)
                PreferencesUtil.setCurrentAddressType(address.placeText)
                PreferencesUtil.setCurrentAddressStreet(address.street)
                PreferencesUtil.setCurrentAddressPhone(address.telephone)
                PreferencesUtil.setCurrentAddressPlace(address.place)
                PreferencesUtil.setCurrentStoreCode(address.storeCode)
                PreferencesUtil.setCurrentStoreName(response.dataSetShippingRate?.storeName)
                finishWithResult(false)
            } catch (e: Exception) {
                // An exception hides the loader and shows the generic error.
                onLoader(false)
                onError(getString(R.string.message_error_unexpected))
            }
        }
    }

    /**
     * Pickup and storeorder: the store must be open for shippingType before the rate is set.
     */
    fun onStatusStore(storeCode: String, storeId: String, shippingType: String, store: StoreData?, typeCode: String, typeName: String) {
        // Example: a shippingType of "storeorder" gives storeorder_storeorder, and any other
        // value, such as "storepickup", gives storepickup_storepickup.
        val code = if (shippingType == "storeorder") "storeorder_storeorder" else "storepickup_storepickup"
        launch {
            onLoader(true)
            try {
                val status = viewModel.statusStore(storeCode, shippingType).data
                // An inactive store, or a null status, stops here with its notification text, and
                // no rate is set.
                if (status?.active != true) {
                    onLoader(false)
                    onError(status?.notification ?: getString(R.string.message_error_unexpected))
                    return@launch
                }
                // storeId and typeCode go to the server; storeCode is used only for the status
                // check and as a fallback.
                val response = viewModel.setShippingRate(storeId, code, typeCode)
                onLoader(false)
                if (response.success != true) {
                    onError(response.customerMsg ?: getString(R.string.message_error_unexpected))
                    return@launch
                }
                PreferencesUtil.setCustomerShippingMethodCode(code)
                // The title comes from the loaded methods and is null when the code is not among
                // them.
                PreferencesUtil.setCustomerShippingMethodName(methods.find { it.code == code }?.title)
                PreferencesUtil.setCustomerTypeShippingMethodCode(typeCode)
                PreferencesUtil.setCustomerTypeShippingMethodName(typeName)
                // Without StoreData, the storeCode argument and storeOrderSelected's address are
                // saved instead.
                PreferencesUtil.setCurrentStoreCode(store?.storeCode ?: storeCode)
                PreferencesUtil.setCurrentStoreName(response.dataSetShippingRate?.storeName)
                PreferencesUtil.setCurrentStoreAddress(store?.address ?: storeOrderSelected?.address)
                // Asks for the menu redirect only for storeorder, and only when the constructor
                // allowed it. MainActivity's onDialogResult reads this redirectToMenu extra.
                finishWithResult(shippingType == "storeorder" && redirectToMenuInStoreorder)
            } catch (e: Exception) {
                onLoader(false)
                onError(getString(R.string.message_error_unexpected))
            }
        }
    }

    private fun finishWithResult(redirectToMenu: Boolean) {
        // The store code broadcast goes out before the result is set and the sheet is dismissed.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(BroadcastHelper.ACTION_UPDATE_STORE_CODE))
        // redirectToMenu is always put, whether true or false.
        setResult(Activity.RESULT_OK, Intent().putExtra("redirectToMenu", redirectToMenu))
        dismiss()
    }

    /**
     * A new address saved by ConfirmAddressBottomSheet or the locate sheet is already the shipping method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK from either child sheet closes this one without the menu redirect; other
        // results are ignored.
        if ((requestCode == RequestCodeHelper.Dialog.REQUEST_CODE_CONFIRM_ADDRESS || requestCode == RequestCodeHelper.Dialog.REQUEST_CODE_ADDRESS_CREATE)
            && resultCode == Activity.RESULT_OK) {
            finishWithResult(false)
        }
    }

    private fun onLoader(show: Boolean) {
        // The same overlay that geocode shows.
        binding.loadingRL.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onError(error: String) {
        // Also serves as the AddressSearch error path, so geocode parse failures appear in this
        // error dialog.
        createDialogInformation(error, GenericDialog.Type.ERROR, null, null)
    }

    companion object {
        const val TAG = "MethodBuyingBottomSheet"
    }
}
