/*
 * Rebuilds an option's selected entries whenever the multi-choice list changes, then notifies the
 * parent adapter's sub-item listener with the multi type, the row position and the sub type.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.util.Log

import com.sybebex.projects.bembos.data.network.response.product.OptionData

class OptionDetailMultiChangeListener(
    val option: OptionData,
    val adapter: OptionDetailProductOptionAdapter,
    val position: Int,
    val subType: String,
    val adapterMulti: MultiAdapter
): MultiAdapter.OnChangeItemMulti {

    override fun onChange(indexesSelected: ArrayList<Int>) {
        // Cleared first so that deselected indexes drop out; with an empty index list the option
        // ends with no entries.
        option.listSelected.clear()
        Log.v("DetailProduct", "adapterMulti -  $indexesSelected")
        if (indexesSelected.isEmpty()) {
            adapter.mOnChangeSubItemSelection?.onChangeItem(
                adapter.TYPE_MULTI,
                position,
                0,
                0,
                "",
                0,
                "",
                subType
            )
        } else {
            // Example: indexes [0, 2] store the selection ids found at index 0 and index 2 under
            // those two keys.
            indexesSelected.forEach {
                option.listSelected[it] = adapterMulti.getSelectionIdByIndex(it)
            }
            adapter.mOnChangeSubItemSelection?.onChangeItem(
                adapter.TYPE_MULTI,
                position,
                0,
                0,
                "",
                0,
                "",
                subType
            )
        }
    }
}
