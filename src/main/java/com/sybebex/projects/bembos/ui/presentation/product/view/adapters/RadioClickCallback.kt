/*
 * Handles a tap on a complement radio row. It records the radio adapter's current selection in the
 * option and tells the parent adapter's listener of a radio change. It then shows or hides the
 * title and pager: the last row hides both, and any other row shows them and moves the pager to
 * the tapped index. Nothing happens until the shared Ref holds a RadioAdapter, and any exception
 * in the handler is caught and dropped.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.util.Log
import android.view.View
import com.sybebex.projects.bembos.data.network.response.product.OptionData
import com.sybebex.projects.bembos.data.network.response.product.SelectionData
import kotlin.jvm.internal.Ref

/**
 * adapterRa is read at tap time, so a RadioAdapter assigned to the Ref after this callback is
 * built is still seen.
 */
class RadioClickCallback(private val adapterRa: Ref.ObjectRef<RadioAdapter?>, private val list: List<SelectionData>, private val option: OptionData,
                         private val adapter: OptionDetailProductOptionAdapter,private val position: Int, private val holder: OptionDetailProductOptionAdapter.OptionDetailProductOptionHolder) : RadioAdapter.Callback{
    override fun onClickItem(index: Int, isLastPosition: Boolean) {
        try {
            adapterRa.element?.let {
                Log.v(
                    "MakeCombo",
                    "Complementos change: $index - ${list[index].titleMakeYourCombo} - isLastPosition: $isLastPosition"
                )
                Log.v(
                    "DetailProduct",
                    "Complementos change: $index before - isLastPosition: $isLastPosition"
                )
                // Keeps the adapter's previous position before listSelected is replaced.
                option.previousSelectedPosition = it.lastSelectedPosition
                // Clearing first leaves only the newly selected entry, so a radio option records
                // one choice at a time.
                option.listSelected.clear()
                option.listSelected[it.getIndexSelected()] = it.getSelectionIdSelected()

                Log.v("DetailProduct", "Complementos getIndexSelected: ${option.listSelected}")
                // The listener is notified before the views change, with the COMPLEMENT radio
                // subtype.
                adapter.mOnChangeSubItemSelection?.onChangeItem(
                    adapter.TYPE_RADIO,
                    position,
                    0,
                    0,
                    "",
                    0,
                    "",
                    RadioAdapter.Type.COMPLEMENT.name
                )
                if (isLastPosition) {
                    // Hiding is posted to each view's queue, while the other branch shows the
                    // views at once.
                    holder.txtTitleRadio.post {
                        holder.txtTitleRadio.visibility = View.GONE
                    }
                    holder.customBurguerPager.post {
                        holder.customBurguerPager.visibility = View.GONE
                    }
                } else {
                    Log.v("DetailProduct", "Complementos !isLastPosition")
                    holder.txtTitleRadio.visibility = View.VISIBLE
                    holder.customBurguerPager.visibility = View.VISIBLE
                    // Flags that the next pager move comes from this tap, not a swipe.
                    option.isPagingChanging = true

                    // The move is posted, so it runs after the pager is made visible, and it
                    // scrolls smoothly to the tapped index.
                    holder.customBurguerPager.post {
                        holder.customBurguerPager.setCurrentItem(index, true)
                    }

                }
            }
        } catch (e: Exception) {

        }
    }

}
