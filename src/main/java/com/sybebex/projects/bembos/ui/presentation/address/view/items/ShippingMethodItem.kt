package com.sybebex.projects.bembos.ui.presentation.address.view.items

import androidx.core.content.ContextCompat
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.ShippingMethodEntity
import com.sybebex.projects.bembos.databinding.ItemShippingMethodBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ShippingMethodHelper
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.Item
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

/**
 * A list row for one shipping method in which the icon, description and card colors are all looked
 * up by the entity's code through ShippingMethodHelper, and only the name comes from the entity's
 * title. A tap sends the row's position to doTap. Diffing treats rows with the same code as the
 * same method and redraws them when the entities are not equal.
 */
class ShippingMethodItem(val item: ShippingMethodEntity) : ItemGroupie<ShippingMethodEntity>(R.layout.item_shipping_method, item) {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val binding = ItemShippingMethodBinding.bind(viewHolder.itemView)
        val context = viewHolder.itemView.context

        binding.iIconIV.setImageResource(ShippingMethodHelper.getIconResource(item.code))
        binding.iNameTV.text = item.title
        binding.iDescriptionTV.text = ShippingMethodHelper.getDescription(context, item.code)

        // backgroundColor and tintColor are color resource ids, so each is turned into a color
        // with ContextCompat.getColor.
        val color = ShippingMethodHelper.getConfigColor(item.code)
        binding.iContentMCV.setCardBackgroundColor(ContextCompat.getColor(context, color.backgroundColor))

        // One tint is shared by the icon, the name and the description.
        binding.iIconIV.setColorFilter(ContextCompat.getColor(context, color.tintColor))
        binding.iNameTV.setTextColor(ContextCompat.getColor(context, color.tintColor))
        binding.iDescriptionTV.setTextColor(ContextCompat.getColor(context, color.tintColor))

        // The position passed is the one captured when the row was bound.
        binding.iContentMCV.setOnClickListener { doTap(position) }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is ShippingMethodItem)
            return false
        // A row's identity is its shipping code, not a database id.
        return this.item.code == other.item.code
    }

    //NOTE: this is called only if isSameAs return true
    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is ShippingMethodItem)
            return false
        return this.item == other.item
    }
}
