/*
 * Groupie item that binds a category header row. It shows the HeaderLoyalty title and shows or
 * hides an included error layout depending on hasError.
 */
package com.sybebex.projects.bembos.ui.presentation.loyalty.view.items

import android.view.View
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.ItemHeaderCategoryLoyaltyBinding
import com.sybebex.projects.bembos.ui.presentation.loyalty.models.HeaderLoyalty
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class HeaderLoyaltyItem(val item: HeaderLoyalty): ItemGroupie<HeaderLoyalty>(R.layout.item_header_category_loyalty, item) {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(ItemHeaderCategoryLoyaltyBinding.bind(viewHolder.itemView)){
            titleTV.text = item.title
            // Both branches set visibility because a recycled row keeps whatever state the last
            // binding left. Setting it only to VISIBLE would leave old errors showing.
            if(item.hasError){
                errorLayout.root.visibility = View.VISIBLE
            }else
                errorLayout.root.visibility = View.GONE
        }
    }

}
