package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.OnMapReadyCallback
import com.huawei.hms.maps.OnMapReadyCallback as HmsOnMapReadyCallback
import com.sybebex.projects.bembos.databinding.FragmentBtNewAddressBinding
import com.sybebex.projects.bembos.ui.interfaces.INewAddress
import com.sybebex.projects.bembos.ui.presentation.utils.views.SuperBottomSheetFragmentResultable
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.kodein.di.KodeinAware

/**
 * Both Google and HMS map-ready callbacks are implemented so one sheet works with either map
 * provider.
 */
class NewAddressFragmentBottomSheet : SuperBottomSheetFragmentResultable(),
    View.OnClickListener, OnMapReadyCallback, KodeinAware, INewAddress,
    HmsOnMapReadyCallback {

    private var _binding: FragmentBtNewAddressBinding? = null
    private var canMoveMap = false
    private var job: Job? = null
    private var lat: String? = null
    private var lng: String? = null
    private var showMzLt = false
    private var secundaryText: String? = null

    override fun onDestroyView() {
        // Cancelling the scope's context cancels its Job, so coroutines launched there stop before
        // the view is torn down and any later launch in this scope never starts.
        viewLifecycleOwner.lifecycleScope.coroutineContext.cancel()
        super.onDestroyView()
        job?.cancel()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    /**
     * Dismissing also cancels the view scope, since the sheet can close without waiting for
     * onDestroyView.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewLifecycleOwner.lifecycleScope.coroutineContext.cancel()
        super.onDismiss(dialog)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            lat: String,
            lng: String,
            street_marker: String,
            street: String,
            label: String,
            number_house: String,
            region_id: String,
            canMoveMap: Boolean = false,
            showMzLt: Boolean = false,
            secundaryText: String = ""
        ): NewAddressFragmentBottomSheet {
            // Values travel in arguments so they survive when the system recreates the fragment
            // through its no-arg constructor.
            return NewAddressFragmentBottomSheet().apply {
                val bundle = Bundle()
                bundle.putString(PARAM_LAT, lat)
                bundle.putString(PARAM_LNG, lng)
                bundle.putString(PARAM_STREET_MARKER, street_marker)
                bundle.putString(PARAM_STREET, street)
                bundle.putString(PARAM_NUMBER_HOUSE, number_house)
                bundle.putString(PARAM_REGION_ID, region_id)

                bundle.putString(PARAM_LABEL, label)
                bundle.putBoolean(PARAM_CAN_MOVE, canMoveMap)
                bundle.putBoolean(PARAM_SHOW_MYLT, showMzLt)
                bundle.putString(PARAM_SECONDARY_TEXT, secundaryText)
                arguments = bundle
            }
        }

        /**
         * This variant leaves arguments null, so none of the keys below are present.
         */
        fun newInstance(): NewAddressFragmentBottomSheet {
            return NewAddressFragmentBottomSheet()
        }

        private const val PARAM_LAT = "lat"
        private const val PARAM_LNG = "lng"
        private const val PARAM_STREET_MARKER = "street_marker"
        private const val PARAM_STREET = "street"
        private const val PARAM_NUMBER_HOUSE = "number_house"
        private const val PARAM_REGION_ID = "region_id"
        private const val PARAM_LABEL = "label"
        private const val PARAM_CAN_MOVE = "can_move_map"
        private const val PARAM_SHOW_MYLT = "show_mz_lt"
        private const val PARAM_SECONDARY_TEXT = "secundary_text"
    }
}
