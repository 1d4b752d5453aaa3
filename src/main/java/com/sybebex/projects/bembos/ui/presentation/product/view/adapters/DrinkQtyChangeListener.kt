/*
 * Keeps drink quantities in step when one soda size's quantity changes for the flavor at
 * option.indexSelection. The quantity is stored twice: in selectionDrinkDict, a map of size index
 * to quantity for each flavor, and in that flavor's sodaSelections. The option total is then
 * recomputed and shared with the size list. After that the error state and the parent listener are
 * refreshed. Last, the flavor's count and the size list are redrawn. It relies on
 * OptionIndexSelectedCallback having set indexSelection to the flavor being edited.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.util.Log
import com.sybebex.projects.bembos.data.network.response.product.OptionData
import com.sybebex.projects.bembos.data.network.response.product.SelectionData

internal class DrinkQtyChangeListener(private val option: OptionData,
                                      private val adapter: OptionDetailProductOptionAdapter,
                                      private val adapterSize: SodaSizeAdapter,
                                      private val holder: OptionDetailProductOptionAdapter.OptionDetailProductOptionHolder,
                                      private val max: Int,
                                      private val min: Int,
                                      private val position: Int,
                                      private val subType: String,
                                      private val adapterCB:CheckboxAdapter
) :
    (SelectionData, Int, Int) -> Unit {
    override fun invoke(item: SelectionData, qty: Int, index: Int) {
        // A missing entry, or one of a different map type, gives null, and the branch below starts
        // a new map.
        val map = option.selectionDrinkDict[option.indexSelection] as HashMap<Int, Int>?
        map?.let { it ->
            it[index] = qty
            option.selectionDrinkDict[option.indexSelection] = it
        } ?: run {
            // This is the first quantity stored for this flavor, so the map starts with only this
            // size index.
            val mapItem = HashMap<Int, Int>()
            mapItem[index] = qty
            option.selectionDrinkDict[option.indexSelection] = mapItem
        }
        // Assumes indexSelection and index are valid positions in selectionsDrink and its
        // sodaSelections.
        option.selectionsDrink[option.indexSelection].sodaSelections[index].qty =
            qty
        // Computed after both stores, so the total counts this change.
        val qtyCurrent = adapter.getTotalQtyDrinks(option)
        option.qtyCurrent = qtyCurrent
        adapterSize.currentQty = qtyCurrent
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
            "SizeAdapter",
            "qty: $qtyCurrent - option.selectionDrinkDict: ${option.selectionDrinkDict} - qty flavor: ${option.selectionsDrink[option.indexSelection].qty}"
        )
        // Tells the checkbox list this flavor's own qty so its row shows the updated count.
        adapterCB.updateQty(option.indexSelection, option.selectionsDrink[option.indexSelection].qty)

        adapterSize.update(option.selectionsDrink[option.indexSelection].sodaSelections)
    }

}
