/*
 * Handles a tap on a radio item by recording the option's previous and current selection from the
 * radio adapter, then tells the parent adapter's listener that a radio choice changed.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import com.sybebex.projects.bembos.data.network.response.product.OptionData

import kotlin.jvm.internal.Ref

class OptionDetailRadioClickCallback(
    val option: OptionData,
    val adapterRa: Ref.ObjectRef<RadioAdapter?>,
    val adapter: OptionDetailProductOptionAdapter,
    val position: Int
): RadioAdapter.Callback {
    override fun onClickItem(index: Int, isLastPosition: Boolean) {
        option.apply {
            // This is read before the selection is rewritten; the boxed adapter must already be
            // set, or the non-null assertion throws.
            previousSelectedPosition = adapterRa.element!!.lastSelectedPosition
        }
        option.apply {
            listSelected.clear()
            listSelected[adapterRa.element!!.getIndexSelected()] = adapterRa.element!!.getSelectionIdSelected()
        }
        adapter.mOnChangeSubItemSelection?.onChangeItem(adapter.TYPE_RADIO, position, 0, 0, "", 0, "", "")
    }
}
