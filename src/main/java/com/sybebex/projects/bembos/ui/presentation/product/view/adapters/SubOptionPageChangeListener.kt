/*
 * Keeps the radio list and title in step with the sub-option pager. On each page change the title
 * is hidden for the page just past the last sub-option and shown otherwise. The radio adapter,
 * once set in the shared Ref, is moved to the same position, and any exception is caught and
 * dropped.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.sybebex.projects.bembos.data.network.response.product.OptionData
import kotlin.jvm.internal.Ref

class SubOptionPageChangeListener(private val adapterRa: Ref.ObjectRef<RadioAdapter?>, private val option: OptionData, private val suboptions: List<OptionData>, private val holder: OptionDetailProductOptionAdapter.OptionDetailProductOptionHolder) : ViewPager.SimpleOnPageChangeListener(){
    override fun onPageSelected(positionPage: Int) {
        Log.v(
            "DetailProduct",
            "customBurguerPager positionPage: $positionPage"
        )
        Log.v(
            "DetailProduct",
            "SimpleOnPageChangeListener positionPage: $positionPage - (adapterRa != null): ${adapterRa.element != null} - isPagingChanging: ${option.isPagingChanging}"
        )
        try {
            // The log reads option.subOptions, but the check below uses the suboptions passed to
            // the constructor.
            Log.v(
                "DetailProduct",
                "(option.subOptions?.size?:-1): ${option.subOptions?.size ?: -1} - index+1: ${positionPage + 1}"
            )
            // With 3 sub-options, pages 0 to 2 show the title and page 3 hides it.
            if (suboptions.size == positionPage) {
                holder.txtTitleRadio.visibility = View.GONE

            } else {
                holder.txtTitleRadio.visibility = View.VISIBLE
            }
            // Pager and radio list use the same index, so page n selects radio row n.
            adapterRa.element?.let { adapter ->
                adapter.setSelection(positionPage)
            }
        } catch (e: Exception) {

        }
    }
}
