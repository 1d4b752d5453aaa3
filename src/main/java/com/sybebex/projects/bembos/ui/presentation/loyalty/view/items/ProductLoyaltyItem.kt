/*
 * Binds one product card in the loyalty grid. It shows the name and formatted price. It shows a
 * discount badge when the regular price differs from zero, loads the image with Glide, and shows
 * the points the product earns. Both prices pass through ProductDetailHelper.convertMoneyString,
 * and commas become dots before the strings are parsed as numbers. The card is dimmed and left
 * inert when the product's categoryId is above current_nivel. Otherwise a tap reports the adapter
 * position through doTap.
 */
package com.sybebex.projects.bembos.ui.presentation.loyalty.view.items

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.databinding.ItemPromoLoyaltyBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import timber.log.Timber

class ProductLoyaltyItem(val item: ProductEntity, private val current_nivel: Int): ItemGroupie<ProductEntity>(R.layout.item_promo_loyalty, item) {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        with(ItemPromoLoyaltyBinding.bind(viewHolder.itemView)){
            viewHolder.itemView.context.apply {

                nameTV.text = item.name

                val finalPrice =
                if(item.price != null)
                    // A null price is shown as "0.00" without going through the formatter.
                    ProductDetailHelper.convertMoneyString(item.price!!.toString())
                else
                    "0.00"

                priceTV.text = "S/ $finalPrice"


                item.regularPrice.let {

                    // A null or empty regular price collapses to "0.00", which the check below
                    // treats as no discount.
                    val convertNewPrice =
                        if(item.regularPrice != null)
                            if (item.regularPrice == "")
                                "0.00"
                            else
                                ProductDetailHelper.convertMoneyString(item.regularPrice!!)
                        else
                            "0.00"

                    // The check covers the zero value with either decimal separator, as well as an
                    // empty string.
                    if(convertNewPrice != "" && convertNewPrice != "0.00" && convertNewPrice != "0,00"){

                        pricePercentTV.visibility = View.VISIBLE

                        val price = finalPrice.replace(",",".").toDouble()
                        val newPrice = convertNewPrice.replace(",",".").toDouble()

                        // Discount equals 100 minus the final price as a percentage of the regular
                        // price, truncated by toInt. For example, 15.00 against 20.00 gives 100 −
                        // 75 = 25, shown as "-25%". And 14.00 against 19.90 gives 29.65, shown as
                        // "-29%".
                        val percent = (100 - ((price * 100)/newPrice)).toInt().toString()
                        pricePercentTV.text = "-$percent%"

                    }else{

                        pricePercentTV.visibility = View.GONE
                    }
                }


                // A non-empty image goes to Glide with request options built from the placeholder
                // and default drawables. Otherwise the default drawable is set directly.
                if(item.image.toString() != ""){

                    Glide.with(this)
                        .load(item.image)
                        .apply(
                            GlideHelper.getRequestOptions(
                                R.drawable.placeholder_burguer,
                                R.drawable.img_product_default))
                        .into(imageRIV)

                }else{

                    imageRIV.setImageResource(R.drawable.img_product_default)
                }


                // Points are the integer part of the final price, so "12.90" gives 12 Pts. An
                // unparseable price becomes 0.0, which hides the button.
                val points = finalPrice.replace(",",".").toDoubleOrNull() ?: 0.0

                if(points.toInt() > 0) {

                    gotPointsBTN.visibility = View.VISIBLE
                    gotPointsBTN.text = "ACUMULA ¡${points.toInt()} Pts!"

                }else{

                    // INVISIBLE keeps the button's space, so cards with and without points keep
                    // the same layout.
                    gotPointsBTN.visibility = View.INVISIBLE
                }

                Timber.tag("product").v("loyalty current: current_nivel: $current_nivel - item.categoryId: ${item.categoryId} - name: ${item.name}")

                // Both branches set the overlay, focusability and clickability because views are
                // recycled. Only unlocked cards get a click listener that reports the bound
                // position.
                if(item.categoryId > current_nivel){

                    contentPromoFL.foreground = ColorDrawable(ContextCompat.getColor(this, R.color.whiteTranslucent))
                    iContentMCV.isFocusable = false
                    iContentMCV.isClickable = false

                }else{

                    contentPromoFL.foreground = ColorDrawable(ContextCompat.getColor(this, R.color.transparent))
                    iContentMCV.isFocusable = true
                    iContentMCV.isClickable = true
                    iContentMCV.setOnClickListener { doTap(position) }
                }

            }
        }
    }

}
