/*
 * Builds one ProductFragment page per CategoryEntity in items for a fragment pager, with the page
 * count and tab titles read from the same list, so position N always maps to items[N].
 */
package com.sybebex.projects.bembos.ui.presentation.category.view.adapters

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.ui.presentation.category.view.fragment.ProductFragment

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page.
 */
class TabsSubCategoryAdapter(fm: FragmentManager, var items: List<CategoryEntity>, var isAnotherChannel: Boolean = false, var parentName: String, val categoryParent: String? = null) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(index: Int): Fragment {
        val itemsList = items[index]
        Log.v("ProductFragment", "TabsSubCategoryAdapter itemsList: " + itemsList.name)
        Log.v("product", "TabsSubCategoryAdapter isAnotherChannel: $isAnotherChannel")

        // A null name becomes "-" in the second argument, but the raw nullable name goes unchanged
        // into the later ones.
        return ProductFragment.newInstance(
            itemsList.id,
            if (itemsList.name != null) itemsList.name!! else "-",
            true,
            parentName,
            isAnotherChannel, itemsList.id, itemsList.name, categoryParent, itemsList.name
        )
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * A null name is returned as-is.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].name
    }

}
