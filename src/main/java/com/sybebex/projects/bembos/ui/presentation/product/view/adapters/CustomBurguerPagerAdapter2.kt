/*
 * Gives ViewPager2 one CustomBurguerFragment2 per OptionData, passing the option's selections to
 * it as a Gson JSON string. The page count and titles come from the same items list. getItem
 * builds the other fragment type, CustomBurguerFragment, from the same JSON, outside ViewPager2's
 * own fragment creation.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.google.gson.Gson
import com.sybebex.projects.bembos.data.network.response.product.OptionData
import com.sybebex.projects.bembos.ui.presentation.product.view.fragments.CustomBurguerFragment
import com.sybebex.projects.bembos.ui.presentation.product.view.fragments.CustomBurguerFragment2
import timber.log.Timber

class CustomBurguerPagerAdapter2(
    fa: FragmentActivity,
    private val context: Context,
    private val items: List<OptionData>,
    private val type: String
) : FragmentStateAdapter(fa) {

    private var mOnChangeSubItemViewPager: OnChangeSubItemViewPager? = null

    init {
        Timber.tag("CB_PAGERADAPTER2").v("CustomBurguerPagerAdapter: items: ${items.size}")
    }

    /**
     * FragmentStateAdapter calls this only for a position it holds no fragment for, so each call
     * returns a new instance. State kept inside the fragment is restored by the base adapter, not
     * rebuilt here.
     */
    override fun createFragment(position: Int): Fragment {
        Timber.tag("CB_PAGERADAPTER2").v(" List_Radio CustomBurguerPagerAdapter: getItem: $position")
        val data = items[position]
        Timber.tag("CB_PAGERADAPTER2").v("TabsSubCategoryAdapter itemsList: ${data.title}")

        val jsonString = Gson().toJson(data.selections)
        return CustomBurguerFragment2.newInstance(jsonString)
    }

    /**
     * Must agree with the list that createFragment indexes, or a position past its end would
     * throw.
     */
    override fun getItemCount(): Int = items.size

    fun getItem(index: Int): Fragment {
        Timber.tag("CB_PAGERADAPTER2").v(" List_Radio CustomBurguerPagerAdapter: getItem: $index")
        val data = items[index]
        Timber.tag("CB_PAGERADAPTER2").v("TabsSubCategoryAdapter itemsList: ${data.title}")

        val jsonString = Gson().toJson(data.selections)
        return CustomBurguerFragment.newInstance(jsonString)
    }

    fun setOnChangeSubItemViewPager(listener: OnChangeSubItemViewPager) {
        this.mOnChangeSubItemViewPager = listener
    }

    /**
     * Not part of FragmentStateAdapter, so callers must ask for titles directly. A position
     * outside items throws.
     */
    fun getPageTitle(position: Int): CharSequence? {
        Timber.tag("CB_PAGERADAPTER2").v("CustomBurguerPagerAdapter title: ${items[position].title}")
        return items[position].title
    }

    /**
     * Only delegates, so binding behaves exactly as in the base class.
     */
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Has the same shape as the interface in CustomBurguerPagerAdapter but is a separate type, so
     * a listener for one does not fit the other.
     */
    interface OnChangeSubItemViewPager {
        fun onChangeSubItem(type: String, subOptionPosition: Int, typeSubOption: String)
    }

}
