/*
 * Groupie row with a fixed value of 0 that inflates item_product_cart_template and binds nothing,
 * so the layout is shown unchanged.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.items

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class ProductCartTemplateItem : ItemGroupie<Int>(R.layout.item_product_cart_template, 0) {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

    }
}
