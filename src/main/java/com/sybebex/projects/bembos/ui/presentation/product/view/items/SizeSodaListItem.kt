/*
 * Shows one soda selection as a card that holds a vertical nested list. The rows come from
 * groupAdapter, which this item owns and attaches to the inner RecyclerView on each bind.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.items

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.product.SelectionData
import com.sybebex.projects.bembos.databinding.ItemSodaSizeListBinding
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class SizeSodaListItem(
    val item: SelectionData
) :
    ItemGroupie<SelectionData>(R.layout.item_soda_size_list, item) {
        var listener : ((SelectionData, Int, Int) -> Unit)? = null

    /**
     * It is created once per item instance, so rows added to it persist when the card is rebound.
     */
    val groupAdapter = GroupAdapter<GroupieViewHolder>()
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val binding = ItemSodaSizeListBinding.bind(viewHolder.itemView)
        val context: Context = viewHolder.itemView.context

        Log.v("ProductFragment","SodaSizePagerAdapter SizeSodaListItem: ${item.sodaName} - sizes: ${item.sodaSelections.size}")
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The size is not fixed, so the inner list can grow or shrink as rows are added to or
            // removed from groupAdapter.
            setHasFixedSize(false)
            adapter = groupAdapter
        }
    }
}
