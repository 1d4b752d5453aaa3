/*
 * After layout, if the select adapter has a chosen index, saves the previous position and that
 * choice in the option, then reports a loaded select adapter with an empty sub type.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import com.sybebex.projects.bembos.data.network.response.product.OptionData
import com.sybebex.projects.bembos.ui.presentation.utils.interfaces.RecyclerViewReadyCallback

class OptionDetailSelectReadyCallback(
    val adapterSelect: SelectAdapter,
    val option: OptionData,
    val adapter: OptionDetailProductOptionAdapter,
    val position: Int
): RecyclerViewReadyCallback {
    override fun onLayoutReady() {
        if (adapterSelect.getIndexSelected() > -1) {
            option.apply {
                previousSelectedPosition = adapterSelect.lastSelectedPosition
            }
            // Unlike the other ready callbacks, this keeps any entries already in the option and
            // only adds or replaces the one for this index.
            option.listSelected[adapterSelect.getIndexSelected()] = adapterSelect.getSelectionIdSelected()
            adapter.mOnAdapterLoadedListener.onAdapterLoaded(
                adapter.TYPE_SELECT,
                position,
                "",
                -1
            )
        }
    }
}
