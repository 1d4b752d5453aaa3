/*
 * After the radio list's first layout, copies a preselected radio item into the option and reports
 * the loaded default radio adapter to the parent adapter's loaded listener.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import com.sybebex.projects.bembos.data.network.response.product.OptionData
import com.sybebex.projects.bembos.ui.presentation.utils.interfaces.RecyclerViewReadyCallback

import kotlin.jvm.internal.Ref

class OptionDetailRadioDefaultReadyCallback(
    val adapterRa: Ref.ObjectRef<RadioAdapter?>,
    val option: OptionData,
    val adapter: OptionDetailProductOptionAdapter,
    val position: Int
): RecyclerViewReadyCallback {
    override fun onLayoutReady() {
        // An index of -1 means nothing is selected, so nothing is recorded or reported; a null
        // boxed adapter makes this assertion throw.
        if (adapterRa.element!!.getIndexSelected() > -1) {
            option.apply {
                previousSelectedPosition = adapterRa.element?.lastSelectedPosition ?: -1
            }
            option.apply {
                listSelected.clear()
                listSelected[adapterRa.element!!.getIndexSelected()] = adapterRa.element!!.getSelectionIdSelected()
            }
            adapter.mOnAdapterLoadedListener.onAdapterLoaded(
                adapter.TYPE_RADIO,
                position,
                RadioAdapter.Type.DEFAULT.name,
                -1
            )
        }
    }
}
