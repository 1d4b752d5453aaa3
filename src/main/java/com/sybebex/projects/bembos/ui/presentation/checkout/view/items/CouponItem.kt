/*
 * Renders one applied coupon in the checkout list. bind shows the coupon code and a negative soles
 * amount, and wires the delete icon to doTap with the row position. isSameAs and hasSameContentAs
 * let Groupie's diffing match rows by coupon code and rebind only when the whole Coupon differs.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.items

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.ItemCouponBinding
import com.sybebex.projects.bembos.ui.presentation.checkout.models.Coupon
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.Item
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class CouponItem(
    val item: Coupon
) : ItemGroupie<Coupon>(R.layout.item_coupon, item) {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        val binding = ItemCouponBinding.bind(viewHolder.itemView)

        binding.nameTV.text = item.coupon
        // The amount is turned into a string before formatting, and the minus sign and currency
        // symbol are added here rather than by the helper.
        binding.discountTV.text = "-S/ "+ProductDetailHelper.convertMoneyString(item.amount.toString())

        binding.deleteIV.setOnClickListener {
            doTap(position)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is CouponItem)
            return false
        // Equal codes mean the same row even if the amount changed; hasSameContentAs then decides
        // whether the row is redrawn.
        return item.coupon == other.item.coupon
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is CouponItem)
            return false
        return item == other.item
    }

}
