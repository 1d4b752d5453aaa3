/*
 * When a dropdown-style select changes, stores the previous and current choice in the option and
 * forwards the new and previous ids and prices to the parent adapter's listener.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import com.sybebex.projects.bembos.data.network.response.product.OptionData

class OptionDetailSelectChangeListener(
    val option: OptionData,
    val adapterSelect: SelectAdapter,
    val adapter: OptionDetailProductOptionAdapter,
    val position: Int,
): SelectAdapter.OnChangeItemSelection {
    override fun onChangeSelect(
        index: Int,
        id: Int?,
        price: String,
        idPrevious: Int,
        previousPrice: String
    ) {
        option.apply {
            previousSelectedPosition = adapterSelect.lastSelectedPosition
        }
        option.apply {
            listSelected.clear()
            listSelected[adapterSelect.getIndexSelected()] = adapterSelect.getSelectionIdSelected()
        }
        // Unlike the radio and multi paths, this call passes the changed index, ids and prices
        // instead of zeros and empty strings, with an empty sub type.
        adapter.mOnChangeSubItemSelection?.onChangeItem(
            adapter.TYPE_SELECT,
            position,
            index,
            id,
            price,
            idPrevious,
            previousPrice,
            ""
        )
    }
}
