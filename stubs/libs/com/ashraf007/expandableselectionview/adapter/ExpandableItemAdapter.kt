// Stand-in for the unserved ExpandableSelectionView library: supplies and binds the header and item views.
package com.ashraf007.expandableselectionview.adapter

import android.view.View
import android.view.ViewGroup
import com.ashraf007.expandableselectionview.view.ExpandableSelectionView

interface ExpandableItemAdapter {
    fun inflateHeaderView(parent: ViewGroup): View
    fun inflateItemView(parent: ViewGroup): View
    fun bindHeaderView(headerView: View, selectedIndices: List<Int>)
    fun bindItemView(itemView: View, position: Int, selected: Boolean)
    fun getItemsCount(): Int
    fun onViewStateChanged(headerView: View, state: ExpandableSelectionView.State)
}
