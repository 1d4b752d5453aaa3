/*
 * Placeholder grid item with a fixed layout. bind does nothing, and the wrapped value is the
 * constant 0.
 */
package com.sybebex.projects.bembos.ui.presentation.loyalty.view.items

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class ProductLoyaltyTemplateItem: ItemGroupie<Int>(R.layout.item_product_loyalty_template, 0) {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {}
}
