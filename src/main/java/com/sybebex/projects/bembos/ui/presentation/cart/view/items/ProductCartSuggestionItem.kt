/*
 * Renders a suggested product card with name, price, image and a purchase button. Its size comes
 * from ScreenHelper.getSizeSuggestionItem() and is applied on every bind. A purchase tap hands the
 * bound position to doTap. Rows are matched by entityId and compared by data equality.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.items

import android.util.Size
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.databinding.ItemProductCartSuggestionBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ScreenHelper
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.Item
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class ProductCartSuggestionItem (val item: ProductEntity) :
    ItemGroupie<ProductEntity>(R.layout.item_product_cart_suggestion, item) {

    private val _width : Int = (ScreenHelper.getScreenWidth() * 0.4).toInt()
    private val _height: Int = (_width * 1.4).toInt()
    /**
     * Read once when the item is constructed and reused for every bind of this item.
     */
    private val size: Size = ScreenHelper.getSizeSuggestionItem()

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val b = ItemProductCartSuggestionBinding.bind(viewHolder.itemView)
        val context = viewHolder.itemView.context
        // A null originalPrice shows as "S/ 0.00"; unlike cart lines, zero prices are not labelled
        // GRATIS here.
        val priceTotal = "${item.originalPrice?.let { ProductDetailHelper.convertMoneyString(it) } ?: "0.00" }"
        b.priceTV.text = "S/ $priceTotal"
        b.nameTV.text = item.name
        // Set explicitly on each bind so a recycled card takes this item's size, not its previous
        // one's.
        b.contentMCV.updateLayoutParams {
            height = size.height
            width = size.width
        }

        // An empty image string shows the default drawable; otherwise Glide loads it with the
        // placeholder and error drawables.
        if (item.image.toString() != "") {
            GlideHelper.getRequestOptions(
                R.drawable.placeholder_burguer,
                R.drawable.img_product_default
            ).let {
                Glide.with(context)
                    .load(item.image)
                    .apply(
                        it
                    )
                    .into(b.iconPromotionRIV)
            }
        } else {
            b.iconPromotionRIV.setImageResource(
                R.drawable.img_product_default
            )
        }

        b.purchaseMCV.setOnClickListener {
            doTap(position)
        }
    }
    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is ProductCartSuggestionItem) this.item.entityId == other.item.entityId
        else false
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is ProductCartSuggestionItem) this.item == other.item
        else false
    }

}
