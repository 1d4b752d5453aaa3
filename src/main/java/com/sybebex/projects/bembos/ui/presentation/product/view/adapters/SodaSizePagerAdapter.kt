/*
 * Builds one view pager page per soda option, and each page is a vertical Groupie list of that
 * option's sodaSelections. Pages are plain views, not fragments. instantiateItemObject inflates a
 * page, attaches it to the container and returns the view itself as the page key. isViewFromObject
 * matches that key, and destroyItemObject removes the view. Counts changed on a page are written
 * straight into the matching SelectionData in items, so they persist after the page is destroyed
 * and rebuilt.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.product.SelectionData
import com.sybebex.projects.bembos.ui.presentation.product.view.fragments.SodaSizeFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.ObjectAtPositionPagerAdapter
import com.sybebex.projects.bembos.ui.utils.toSizeSodaItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class SodaSizePagerAdapter(private var items: List<SelectionData>) : ObjectAtPositionPagerAdapter() {


    private var mOnChangeSubItemViewPager : ((Int) -> Unit)? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page key is the inflated view itself, so a plain equality check matches a view to
        // its page.
        return view == `object`
    }


    override fun instantiateItemObject(container: ViewGroup, position: Int): Any {
        val data = items[position]

        Log.v("ProductFragment", "SodaSizePagerAdapter title: ${data.sodaName}")

        // The view is inflated without a parent, so it is attached explicitly with addView below.
        val view = View.inflate(container.context, R.layout.fragment_custom_burguer, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val textTV = view.findViewById<TextView>(R.id.text)

        val adapter2 = GroupAdapter<GroupieViewHolder>().apply {
            addAll(data.sodaSelections.toSizeSodaItem({ rtt , i , index ->

                Log.v("ProductFragment", "SodaSizePagerAdapter title: ${data.sodaName} - index: $index - count: $i")

                // index picks the size within this option's sodaSelections, and the new count i
                // replaces that size's qty.
                data.sodaSelections[index].qty = i
            }, 0, 0, 0))
        }

        recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(false)
            adapter = adapter2
        }

        // The layout's text view is hidden on these pages.
        textTV.visibility = View.GONE

        container.addView(view)
        return view
    }

    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }
    override fun getCount(): Int {
        return items.size
    }

    /**
     * Creates a new SodaSizeFragment from the option's sizes on every call, with no link to the
     * inflated pages.
     */
    fun getItem(index: Int): Fragment{
        val data = items[index]
        return SodaSizeFragment.newInstance(data.sodaSelections)
    }

    override fun destroyItemObject(container: ViewGroup?, position: Int, `object`: Any?) {
        // Removes the page view that instantiateItemObject added.
        container?.removeView(`object` as View);
    }

    override fun getPageTitle(position: Int): CharSequence {
        Log.v("ProductFragment", "SodaSizePagerAdapter getPageTitle title: ${items[position].sodaName} - sizes: ${items[position].sodaSelections.size}")
        // The tab title is the option's name, or an empty string when the name is null, while
        // sodaName appears only in the log.
        return items[position].name ?: ""
    }
}
