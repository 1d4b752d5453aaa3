/*
 * A skeleton placeholder row with fixed data 0 whose bind only paints the card white, for showing
 * loading slots before real address rows arrive.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.items

import android.graphics.Color
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.ItemAddress2SkeletonBinding
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class AddressTemplateItem : ItemGroupie<Int>(R.layout.item_address_2_skeleton, 0) {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val binding = ItemAddress2SkeletonBinding.bind(viewHolder.itemView)
        binding.iContentMCV.setCardBackgroundColor(Color.WHITE)
    }
}
