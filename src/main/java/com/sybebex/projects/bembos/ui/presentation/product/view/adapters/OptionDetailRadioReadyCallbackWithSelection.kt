/*
 * Works like the default radio ready callback, but once layout is done it reports the loaded radio
 * list as a complement under the select type.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.util.Log

import com.sybebex.projects.bembos.data.network.response.product.OptionData
import com.sybebex.projects.bembos.ui.presentation.utils.interfaces.RecyclerViewReadyCallback

import kotlin.jvm.internal.Ref

class OptionDetailRadioReadyCallbackWithSelection(
    val adapterRa: Ref.ObjectRef<RadioAdapter?>,
    val option: OptionData,
    val adapter: OptionDetailProductOptionAdapter,
    val position: Int
): RecyclerViewReadyCallback {
    override fun onLayoutReady() {
        Log.v("DetailProduct", "addToBundleRadioComplement onLayoutReady radio")
        // A missing adapter falls back to -1, so an unset box skips the work instead of throwing.
        val selection = adapterRa.element?.getIndexSelected() ?: -1
        if (selection > -1) {
            option.apply {
                previousSelectedPosition = adapterRa.element?.lastSelectedPosition ?: -1
            }
            option.apply {
                // After the previous position is saved, only the current index stays in the
                // option, keyed to its selection id.
                listSelected.clear()
                listSelected[adapterRa?.element?.getIndexSelected()!!] = adapterRa?.element?.getSelectionIdSelected()!!
            }
            adapter.mOnAdapterLoadedListener.onAdapterLoaded(
                adapter.TYPE_SELECT,
                position,
                RadioAdapter.Type.COMPLEMENT.name,
                -1
            )
        }
    }
}
