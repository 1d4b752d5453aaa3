/*
 * Keeps the custom views of the holder's burger tab layout in step with selection: the newly
 * selected tab's view is marked selected through the parent adapter and the deselected one is
 * unmarked, with each change logged alongside the layout's current selected position.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.util.Log

import com.google.android.material.tabs.TabLayout

class OptionDetailTabSelectedListener(
    val holder: OptionDetailProductOptionAdapter.OptionDetailProductOptionHolder,
    val adapter: OptionDetailProductOptionAdapter
): TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        Log.v("NewPromotion", "onTabSelected before binding.tabLayout: ${tab?.position} - ${holder.customBurguerTAB.selectedTabPosition}")
        tab?.customView?.let { adapter.setTabSelection(it, true) }
        Log.v("NewPromotion", "onTabSelected before binding.tabLayout: ${tab?.position} - ${holder.customBurguerTAB.selectedTabPosition}")
    }

    /**
     * Reselecting a tab leaves its look as it is.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) { }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        Log.v("NewPromotion", "onTabUnselected before binding.tabLayout: ${tab?.position} - ${holder.customBurguerTAB.selectedTabPosition}")
        if (tab == null) return
        // Tabs without a custom view are skipped.
        tab.customView?.let { adapter.setTabSelection(it, false) }
        Log.v("NewPromotion", "onTabUnselected after binding.tabLayout: ${tab.position} - ${holder.customBurguerTAB.selectedTabPosition}")
    }
}
