/*
 * Handles sub-item changes in the custom burger pager by logging the sub-option position. It
 * changes no state and ignores type and typeSubOption.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.util.Log

class SubItemPagerChangeListener : CustomBurguerPagerAdapter.OnChangeSubItemViewPager {
    override fun onChangeSubItem(
            type: String,
            subOptionPosition: Int,
            typeSubOption: String
    ) {
        Log.v("DetailProduct", "customBurguerPager setOnChangeSubItemViewPager: $subOptionPosition")
    }
}
