/*
 * Keeps a checkbox option's quantities in step when one entry's quantity changes. It records the
 * new quantity in the option, recomputes the option total through the parent adapter, and shares
 * that total with the checkbox list. It then refreshes the holder's error state, tells the
 * parent's selection listener, and redraws the list. For cream options it also keeps the first
 * entry's checked flag in step with the others.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.util.Log
import com.sybebex.projects.bembos.data.network.response.product.OptionData

internal class CheckboxQtyChangeListener(
    private val option: OptionData,
    private val adapter: OptionDetailProductOptionAdapter,
    private val adapterCB: CheckboxAdapter,
    private val holder: OptionDetailProductOptionAdapter.OptionDetailProductOptionHolder,
    private val max: Int,
    private val min: Int,
    private val position: Int,
    private val subType: String
) :
    (Int, Int) -> Unit {
    override fun invoke(qty: Int, index: Int) {
        Log.v(
            "CheckboxAdapter",
            "BEFORE option.listSelected: ${option.listSelected} - qty: ${option.selections?.get(index)?.qty}"
        )

        // Both the listSelected entry and the selection's qty are written, so either view of the
        // choice gives the new value.
        option.listSelected[index] = qty

        option.selections?.get(index)?.qty = qty
        // The total is recomputed from the option after both writes, so it already includes this
        // change.
        val qtyCurrent = adapter.getTotalQtyCheckbox(option)
        option.qtyCurrent = qtyCurrent
        adapterCB.currentQty = qtyCurrent

        if (option.isForCreams) {
            // The first entry is checked only when every other entry has a quantity
            val shouldSelectedAll = option.selections?.let { selections ->
                for (i in 0 until selections.size) {
                    // Entry 0 is skipped. For example, quantities [0,2,1] give true and [0,2,0]
                    // give false. If selections is null, the result is false and the first entry
                    // is left as it is.
                    if (selections[i].qty < 1 && i != 0) {
                        return@let false
                    }
                }
                true
            } ?: false

            Log.v(
                "CheckboxAdapter",
                "BEFORE option.listSelected: ${option.listSelected} - shouldSelectedAll: $shouldSelectedAll}"
            )
            option.selections?.get(0)?.isChecked = shouldSelectedAll
        }

        // Runs after the total is stored, so the min/max check uses the new quantity.
        adapter.setErrorCheckbox(holder, qtyCurrent, max, min)

        adapter.mOnChangeSubItemSelection?.onChangeItem(
            adapter.TYPE_CHECKBOX,
            position,
            0,
            0,
            "",
            0,
            "",
            subType
        )
        Log.v(
            "CheckboxAdapter",
            "qty: $qtyCurrent - option.listSelected: ${option.listSelected} - qty: ${option.selections?.get(
                index
            )?.qty}"
        )

        // Redraws last, so the list shows the new quantities and the first entry's checked state.
        adapterCB.update(option.selections ?: emptyList())
    }
}
