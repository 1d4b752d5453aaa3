/*
 * Renders one bundle selection as a single text line in the format "qty x name price", used in the
 * nested list of a cart row.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.items

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.quote.CartSelection
import com.sybebex.projects.bembos.databinding.ItemCartProductOptionBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class SelectionCartItem(val item: CartSelection) :
    ItemGroupie<CartSelection>(R.layout.item_cart_product_option, item) {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val b = ItemCartProductOptionBinding.bind(viewHolder.itemView)
        // A null price is treated as "0.00", so the line ends with GRATIS.
        val priceToTal = "${if (item.price==null) "0.00" else ProductDetailHelper.convertMoneyString(
            item.price.toString()
        )}"
        val price = if (priceToTal == "0.00") { "GRATIS" } else { "S/ $priceToTal" }
        // qty goes through its string form to a Double and is then truncated, so 2.0 becomes "2"
        // and a null or unparsable value becomes 0.
        val qty = "${ (item.qty.toString().toDoubleOrNull() ?: 0.0).toInt() }"
        // A quantity of 0 drops the "x" prefix. For example, qty 2 named Nuggets at price 0 reads
        // "2 x Nuggets GRATIS".
        b.txtProductSelection.text = "${if (qty.toInt() > 0)  "${qty} x " else "" }${item.name} $price"
    }

    private fun getColoredSpanned(text: String, color: String): String {
        return "<font color=$color>$text</font>"
    }


}
