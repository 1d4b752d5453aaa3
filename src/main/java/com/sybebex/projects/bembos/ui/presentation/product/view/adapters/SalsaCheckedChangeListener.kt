/*
 * Handles check changes in a sauce checkbox list where the first entry stands for all the others.
 * Checking or unchecking entry 0 sets every other entry to 1 or 0. The total is then recomputed,
 * shared with the list, checked against min and max, passed to the parent listener and redrawn.
 * This is the reverse of the cream rule in CheckboxQtyChangeListener.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.util.Log
import com.sybebex.projects.bembos.data.network.response.product.OptionData

internal class SalsaCheckedChangeListener(private val option: OptionData,
                                          private val adapter: OptionDetailProductOptionAdapter,
                                          private val adapterCB: CheckboxAdapter,
                                          private val holder: OptionDetailProductOptionAdapter.OptionDetailProductOptionHolder,
                                          private val max: Int,
                                          private val min: Int,
                                          private val position: Int,
                                          private val subType: String
) :
    (Int, Int, Boolean) -> Unit {
    /**
     * row is not used, and checks on any entry other than 0 change nothing here.
     */
    override fun invoke(row: Int, index: Int, isChecked: Boolean) {
        // Toggling the first entry selects or clears all the others
        if (index == 0) {
            option.selections?.forEachIndexed { i, _ ->
                if (i != 0) {
                    // Sets a fixed 1 or 0 and ignores earlier amounts, so entries at 3 and 0 both
                    // become 1 when checked.
                    option.listSelected[i] = if (isChecked) 1 else 0
                    option.selections?.get(i)?.qty = (if (isChecked) 1 else 0)
                }
            }
            // Computed after all entries change, so the total reflects the whole batch, for
            // example 4 when four other entries are checked.
            val qtyCurrent = adapter.getTotalQtyCheckbox(option)
            option.qtyCurrent = qtyCurrent
            adapterCB.currentQty = qtyCurrent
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

            // Redraws the list so each row's quantity matches its new 1 or 0.
            adapterCB.update(option.selections ?: emptyList())
        }
    }
}
