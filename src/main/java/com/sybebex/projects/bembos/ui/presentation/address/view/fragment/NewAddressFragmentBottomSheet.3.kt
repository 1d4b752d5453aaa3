package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.maps.OnMapReadyCallback
import com.huawei.hms.maps.OnMapReadyCallback as HMSOnMapReadyCallback
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.address.view.adapters.AreaAdapter
import com.sybebex.projects.bembos.ui.presentation.address.view.adapters.PlaceAdapter
import com.sybebex.projects.bembos.ui.presentation.address.view.adapters.TypeAddressAdapter
import com.sybebex.projects.bembos.ui.presentation.blocks.util.BlockHelper
import com.sybebex.projects.bembos.ui.presentation.blocks.view.activities.BlockActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.AreaHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import com.sybebex.projects.bembos.ui.utils.hideKeyboard
import org.kodein.di.KodeinAware
import timber.log.Timber

class NewAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(), View.OnClickListener, OnMapReadyCallback,KodeinAware, INewAddress,
    HMSOnMapReadyCallback{


    private var isMapEnable = false
    private var isPhoneInputEnable = false
    private var isTypeAddressEnable = false
    private var showMzLt = false
    private var initial_mz = ""
    private var initial_lt = ""
    private var initial_street = ""
    private var current_label: String? = null
    private var areaAdapter: AreaAdapter? = null
    private var placeAdapter: PlaceAdapter? = null
    private var typeAddressAdapter: TypeAddressAdapter? = null
    private var area = -1
    private var place = ""
    private var placeId = 1
    private var currentPlace: String? = null
    /**
     * Set in setParams before the listeners that read it are registered, so the focus listener
     * never sees it uninitialized.
     */
    private lateinit var currentNumberAddress: String
    private lateinit var currentPrefixAddress: String

    /**
     * The flags, initial values and current_label must be set before this runs, because it reads
     * them only once to build the views.
     */
    private fun setParams() {
        // Inicializamos la disponibilidad del mapa
        binding.addressLayout.relativeMap.visibility = if (isMapEnable) View.VISIBLE else View.GONE

        // Habilitamos el tipo de direccion
        binding.addressLayout.typeAddressRV.visibility =
            if (isTypeAddressEnable) View.VISIBLE else View.GONE

        // Habilitamos el campo de telefono
        binding.addressLayout.phoneET.visibility = if (isPhoneInputEnable) View.VISIBLE else View.GONE

        // Validamos si el dispositivo cuenta con gms
        if(isMapEnable) {
            // Any device without Google Play services gets the HMS map view, and the Google view
            // is hidden.
            if (ValidatorHelper.isGooglePlayServicesAvailable(requireContext())) {

                binding.addressLayout.mMapView.visibility = View.VISIBLE
                binding.addressLayout.mHMSMapView.visibility = View.GONE
                Timber.tag("HMS").v("HuaweiMobileServices is NOT Available ")
            } else {
                binding.addressLayout.mMapView.visibility = View.GONE
                binding.addressLayout.mHMSMapView.visibility = View.VISIBLE
                Timber.tag("HMS").v("HuaweiMobileServices is Available ")

            }
        }

        // Verificamos si el usuario a iniciado sesion para ver "Mis direcciones"
        if (!PreferencesUtil.isLogged()) {
            binding.addressLayout.predeterminedAddressLL.visibility = View.GONE
        }

        // The block/lot fields are prefilled only when there is an initial block value and
        // showMzLt is true, so initial_lt alone never checks the box.
        if (initial_mz != "" && showMzLt) {
            binding.addressLayout.mzltCB.isChecked = true
            binding.addressLayout.contentmzltLL.visibility = View.VISIBLE
            binding.addressLayout.addressMzET.setText(initial_mz)
            binding.addressLayout.addressLtET.setText(initial_lt)
        }

        // A null label leaves both the number and the prefix empty.
        val text = current_label ?: ""
        val number = StringFormatHelper.getNumericValues(text)
        // replace removes every occurrence of the number, so with "Street 45" and a number of "45"
        // the prefix is "Street".
        val prefix = text.replace(number, "").trim()

        currentNumberAddress = number
        currentPrefixAddress = prefix
        binding.addressLayout.currentAddressNumberET.setText(number)
        binding.addressLayout.currentStreetTopTV.text = prefix

        setupSearchView()

        if (isTypeAddressEnable) {
            // Tipo de direccion
            typeAddressAdapter = TypeAddressAdapter(requireActivity())

            // The grid has four columns, so position 3 is the last cell of the first row.
            val gridLayoutManager = GridLayoutManager(requireActivity(), 4)
            typeAddressAdapter?.setCallback(object : TypeAddressAdapter.Callback {
                override fun onClickItem(position: Int) {
                    val type = typeAddressAdapter?.getItem(position)
                    // This throws if the adapter returns no item for the clicked position.
                    currentPlace = type!!.name

                    // Only the item at position 3 shows the free-text place field. Reordering the
                    // adapter's items moves this behavior to another item.
                    if (position == 3)
                        binding.addressLayout.othersPlaceET.visibility = View.VISIBLE
                    else
                        binding.addressLayout.othersPlaceET.visibility = View.GONE
                }
            })
            binding.addressLayout.typeAddressRV.layoutManager = gridLayoutManager
            binding.addressLayout.typeAddressRV.setHasFixedSize(false)
            binding.addressLayout.typeAddressRV.adapter = typeAddressAdapter
        }

        // Lugar
        placeAdapter = PlaceAdapter(requireContext())

        binding.addressLayout.placeSSV.setAdapter(placeAdapter!!)
        // The first item is selected before the listener is attached, so the listener does not
        // fire for it. The hint below and the default placeId of 1 match the id 1 layout.
        binding.addressLayout.placeSSV.selectIndex(0, true)
        binding.addressLayout.officeET.hint = "Número de Piso y/o interior"


        binding.addressLayout.placeSSV.setSelectionListener { i ->
            Timber.tag("NewAddress").v("http selectionListener: " +i)

            if (i != null) {
                val place = placeAdapter?.getItem(i)
                place!!.apply {
                    // The qualified receiver is needed because the local place shadows the
                    // property.
                    this@NewAddressFragmentBottomSheet.place = name
                    Timber.tag("NewAddress").v("http placeId: " +placeId)
                }
                placeId = place.id
                // Each id sets its own group of fields. Id 1 does not touch blockET, so it keeps
                // whatever visibility the previous selection left. Ids outside 1 to 6 change only
                // place and placeId.
                if (place.id == 1) {
                    binding.addressLayout.officeET.visibility = View.VISIBLE
                    binding.addressLayout.areaSSV.visibility = View.GONE
                    binding.addressLayout.othersET.visibility = View.GONE
                    binding.addressLayout.anexoET.visibility = View.GONE
                    binding.addressLayout.officeET.hint = "Número de Piso y/o interior"
                }
                if (place.id == 2) {
                    binding.addressLayout.officeET.visibility = View.VISIBLE
                    binding.addressLayout.areaSSV.visibility = View.VISIBLE
                    binding.addressLayout.anexoET.visibility = View.VISIBLE
                    binding.addressLayout.blockET.visibility = View.GONE
                    binding.addressLayout.othersET.visibility = View.GONE
                    binding.addressLayout.officeET.hint = "Número de oficina"
                }
                if (place.id == 3) {
                    binding.addressLayout.officeET.visibility = View.VISIBLE
                    binding.addressLayout.areaSSV.visibility = View.GONE
                    binding.addressLayout.anexoET.visibility = View.GONE
                    binding.addressLayout.blockET.visibility = View.GONE
                    binding.addressLayout.othersET.visibility = View.GONE
                    binding.addressLayout.officeET.hint = "Número de departamento"
                }
                if (place.id == 4) {
                    binding.addressLayout.officeET.visibility = View.VISIBLE
                    binding.addressLayout.areaSSV.visibility = View.GONE
                    binding.addressLayout.anexoET.visibility = View.GONE
                    binding.addressLayout.blockET.visibility = View.GONE
                    binding.addressLayout.othersET.visibility = View.GONE
                    binding.addressLayout.officeET.hint = "Número de habitación"
                }
                if (place.id == 5) {
                    binding.addressLayout.officeET.visibility = View.VISIBLE
                    binding.addressLayout.areaSSV.visibility = View.VISIBLE
                    binding.addressLayout.anexoET.visibility = View.GONE
                    binding.addressLayout.blockET.visibility = View.GONE
                    binding.addressLayout.othersET.visibility = View.GONE
                    binding.addressLayout.officeET.hint = "Número de habitación"
                }
                if (place.id == 6) {
                    binding.addressLayout.officeET.visibility = View.VISIBLE
                    binding.addressLayout.blockET.visibility = View.VISIBLE
                    binding.addressLayout.areaSSV.visibility = View.GONE
                    binding.addressLayout.anexoET.visibility = View.GONE
                    binding.addressLayout.othersET.visibility = View.GONE
                    binding.addressLayout.officeET.hint = "Número de departamento";
                }

            } else {
                // With no selection, every place-dependent field is hidden.
                binding.addressLayout.officeET.visibility = View.GONE
                binding.addressLayout.areaSSV.visibility = View.GONE
                binding.addressLayout.anexoET.visibility = View.GONE
                binding.addressLayout.blockET.visibility = View.GONE
                binding.addressLayout.othersET.visibility = View.GONE
            }
        }

        // AREA - ZONA
        areaAdapter = AreaAdapter(requireContext())

        binding.addressLayout.areaSSV.setAdapter(areaAdapter!!)
        // The listener is not attached yet, so area is seeded from the first item here. With an
        // empty or null adapter, area stays at -1.
        binding.addressLayout.areaSSV.selectIndex(0, true)
        if (areaAdapter?.itemsCount ?: 0 > 0) {
            area = areaAdapter?.getItem(0)?.id ?: -1

        }

        binding.addressLayout.areaSSV.setSelectionListener { integer: Int? ->
            if (integer != null) {
                val item = areaAdapter?.getItem(integer)
                // -1 marks that no area item was resolved.
                area = item?.id ?: -1
                // Only the OTHER area shows the free-text area field.
                if (item?.id == AreaHelper.OTHER.getID()) {
                    binding.addressLayout.othersET.visibility = View.VISIBLE
                } else {
                    binding.addressLayout.othersET.visibility = View.GONE
                }
            }
        }

        binding.addressLayout.streetET.setText(initial_street)
        if (isMapEnable) {

            // Location lookups from the number field are wired only when the map is shown.
            binding.addressLayout.currentAddressNumberET.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(binding.addressLayout.currentAddressNumberET)
                    val text = v.text ?: ""
                    val prefix = binding.addressLayout.currentStreetTopTV.text.toString().trim()

                    Timber.tag("NEW-ADDRESS").v("IME_ACTION_SEARCH text: ${text} - prefix: ${prefix}")
                    if (text.isNotEmpty()) {
                        // The label is rebuilt from the displayed street prefix and the typed
                        // number.
                        val label = "$prefix $text"
                        Timber.tag("NEW-ADDRESS").v("IME_ACTION_SEARCH label: ${label}")

                        // Obtener las coordenadas de la dirección ingresada por el usuario
                        updateAddressLocation(label)
                    }
                    // Returning true consumes the search action, even when the text is empty.
                    // Other actions return false and fall through to default handling.
                    return@setOnEditorActionListener true
                }
                false
            }


            binding.addressLayout.currentAddressNumberET.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    hideKeyboard(v)
                    val text = binding.addressLayout.currentAddressNumberET.text.toString()
                    val prefix = binding.addressLayout.currentStreetTopTV.text.toString().trim()

                    Timber.tag("NEW-ADDRESS").v("setOnFocusChangeListener text: ${text} - prefix: ${prefix}")
                    Timber.tag("NEW-ADDRESS").v("setOnFocusChangeListener currentNumberAddress: ${currentNumberAddress} - currentPrefixAddress: ${currentPrefixAddress}")

                    // A lookup runs only when the number is non-empty and differs from the one
                    // parsed in setParams. Those stored values are not refreshed after a lookup.
                    var updateAddress = text.isNotEmpty() && text != currentNumberAddress
                    Timber.tag("NEW-ADDRESS").v("setOnFocusChangeListener text == currentNumberAddress: ${text == currentNumberAddress}")
                    Timber.tag("NEW-ADDRESS").v("setOnFocusChangeListener prefix == currentPrefixAddress: ${prefix == currentPrefixAddress}")
                    if (updateAddress) {
                        when {
                            (prefix == currentPrefixAddress && text != currentNumberAddress) -> {
                                updateAddress = true
                                Timber.tag("NEW-ADDRESS").v("setOnFocusChangeListener else 1")
                            }

                            (prefix != currentPrefixAddress ) -> {
                                updateAddress = true
                                Timber.tag("NEW-ADDRESS").v("setOnFocusChangeListener else 2")
                            }

                            else -> {
                                updateAddress = false
                            }
                        }

                        Timber.tag("NEW-ADDRESS").v("setOnFocusChangeListener: updateAddress: ${updateAddress}")
                        if(updateAddress) {
                            val label = "$prefix $text"
                            updateAddressLocation(label)
                        }
                    }
                }
            }
        }
    }

    // Configuramos el TextView de "Promociones y Descuentos" con su enlace
    private fun setupClickableTextView() {
        val textView = binding.addressLayout.titlePromsDiscountsTV
        val spans: Array<ClickableSpan> = arrayOf(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Abre la seccion de promociones y descuentos
                    val intent = Intent(context, BlockActivity().javaClass)
                    // The identifier extra selects the promotions and discounts block in
                    // BlockActivity.
                    intent.putExtra("identifier", BlockHelper.PromosDiscounts.getIdentifier())
                    startActivity(intent)
                }
            }
        )

        // The link text and the span are passed as parallel single-element arrays.
        val links: Array<String> = arrayOf(getString(R.string.promos_discounts_link))
        StringFormatHelper.makeLinks(textView, links, spans)
    }

    private fun initEvents() {
        binding.closeIV.setOnClickListener(this)
        binding.addressLayout.confirmBTN.setOnClickListener(this)

        binding.addressLayout.mzltCB.setOnCheckedChangeListener{v,n->
            if (n) binding.addressLayout.contentmzltLL.visibility = View.VISIBLE
            else binding.addressLayout.contentmzltLL.visibility = View.GONE
        }

        binding.addressLayout.confirmNumberBTN.setOnClickListener { v ->
            try {
                // Any exception is logged instead of propagating out of the click handler.
                setResultAddress(this)
            } catch (e: Exception) {
                Timber.tag("NEW-FPA -> confirmNumberBTN").wtf(e)
            }
        }


    }
}
