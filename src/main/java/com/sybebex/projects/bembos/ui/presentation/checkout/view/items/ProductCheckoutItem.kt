/*
 * Shows one cart line in the checkout summary: the quantity and name, a price labelled free when
 * it formats to zero, and the product image. The image is loaded with Glide, or a default drawable
 * is used when there is no image address. Rows are matched by itemId and rebound when the cart
 * data differs.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.items

import com.bumptech.glide.Glide
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.quote.ItemCartData
import com.sybebex.projects.bembos.databinding.ItemCheckoutOrderDetailBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.Item
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class ProductCheckoutItem(
    val item: ItemCartData
) : ItemGroupie<ItemCartData>(R.layout.item_checkout_order_detail, item) {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        val binding = ItemCheckoutOrderDetailBinding.bind(viewHolder.itemView)
        val context = viewHolder.itemView.context

        // For example, qty 2 and name "Combo" display as "2 x Combo".
        binding.nameTV.text = "${item.qty} x ${item.name}"
        val price = ProductDetailHelper.convertMoneyString(item.price.toString())
        // The test is on the formatted string, so a price counts as free only when the helper's
        // output is exactly "0.00"; any other output gets the "S/ " prefix.
        val priceText = if (price == "0.00") "GRATIS" else "S/ $price"
        binding.priceTV.text = priceText

        // Only an empty string skips Glide. The request options carry a placeholder and a default
        // drawable from GlideHelper, and override(200) asks Glide to size the image to 200 by 200
        // pixels.
        if (item.image != ""){

            Glide.with(context)
                .load(item.image)
                .apply(GlideHelper.getRequestOptions(
                    R.drawable.placeholder_burguer,
                    R.drawable.img_product_default
                ).override(200))
                .into(binding.imageRIV)

        }else {

            // The image is set explicitly because a recycled view may still be showing another
            // row's image.
            binding.imageRIV.setImageResource(R.drawable.img_product_default)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is ProductCheckoutItem)
            return false
        return item.itemId == other.item.itemId
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is ProductCheckoutItem)
            return false
        return item == other.item
    }

}
