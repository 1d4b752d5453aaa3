/*
 * Shows product promotions as RecyclerView cards, each with a name, a price, a discount badge, an
 * image and a points badge, and allows buying only up to a level number. Binding first formats the
 * price, using the bundle minimum for bundle products. The discount and the points are then worked
 * out from that formatted string. A card whose categoryId is at most current_nivel gets a
 * transparent foreground and a buy button that opens the product detail screen for a result. Any
 * other card gets back the foreground the holder saved from the layout, and its click listener is
 * removed.
 */
package com.sybebex.projects.bembos.ui.presentation.loyalty.view.adapters

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.ProductDetailActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper

import timber.log.Timber

class LoyaltyPromotionAdapter(var context: Context,
                              var items: List<ProductEntity>,
                              var current_nivel:Int):
        RecyclerView.Adapter<LoyaltyPromotionAdapter.PaymentMethodHolder>(){


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_promo_loyalty, parent, false)
        return PaymentMethodHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PaymentMethodHolder, position: Int) {

        val loyaltyEntity = items.get(position)


                holder.nameTV.text = loyaltyEntity.name
                // A null price shows as 0.00, which also gives zero points and, against a regular
                // price, a 100% discount.
                var productDetail = "0.00"

                if (loyaltyEntity.price != null) {
                    productDetail = ProductDetailHelper.convertMoneyString( loyaltyEntity.price.toString())
                }

                try {
                    // A bundle product shows the minimum that calculateBundlePriceMin works out
                    // from the options string and the base price, in place of the plain price.
                    if (loyaltyEntity.typeId == "bundle"){
                        var precio: Double = 0.0
                        if (loyaltyEntity.price != null) {

                            precio = loyaltyEntity.price.toString().replace(",",".").toDouble()
                        }
                        val precio_max = (ProductDetailHelper.calculateBundlePriceMin(loyaltyEntity.options.toString(),precio)).toString()

                        productDetail = ProductDetailHelper.convertMoneyString(precio_max)
                    }
                } catch (e: Exception) {
                    // keeps the plain price when the bundle price can't be computed
                }

                holder.priceTV.text = "S/ $productDetail"

                var regular_price: String = "0.00"
                if (loyaltyEntity.regularPrice != null) {
                    regular_price = ProductDetailHelper.convertMoneyString(loyaltyEntity.regularPrice.toString())
                }
                // An empty or zero regular price, written with either decimal mark, means there is
                // no discount, so the badge is hidden.
                if(regular_price == "" || regular_price == "0.00" || regular_price == "0,00"){
                    holder.pricePercentTV.visibility = View.GONE

                } else{
                    holder.pricePercentTV.visibility = View.VISIBLE
                    var priceDouble = productDetail.toString().replace(",",".").toDouble()
                    var regular_priceDouble = regular_price.replace(",",".").toDouble()

                    // The discount is the share of the regular price that is saved, cut to a whole
                    // number: a price of 15.00 against a regular price of 20.00 gives 100 - 75 =
                    // 25, shown as -25%.
                    var pricePercent  = (100-((100*priceDouble)/regular_priceDouble)).toInt().toString()
                    holder.pricePercentTV.text = "-${pricePercent}%"

                }

                // A non-empty image string is loaded through Glide with GlideHelper's options.
                // Otherwise the default drawable is set directly, so a recycled holder does not
                // keep the previous card's image.
                var url = loyaltyEntity.image.toString()
                if(url != "") {
                    Glide.with(context)
                            .load(loyaltyEntity.image)
                            .apply(GlideHelper.getRequestOptions(R.drawable.placeholder_burguer, R.drawable.img_product_default))
                            .into(holder.imageRIV)
                }else{
                    url = ""
                    holder.imageRIV.setImageResource(R.drawable.img_product_default)
                }

                var thumbnail = loyaltyEntity.thumbnail.toString()


                // Points are the whole part of the displayed price, so "25.90" gives 25. A string
                // that cannot be parsed counts as 0, and the badge is then hidden.
                val points = (productDetail.toDoubleOrNull() ?: 0.0).toInt()
                Timber.tag("Loyalty").v("points $points")
                if (points > 0){
                    holder.gotPointsBTN.visibility = View.VISIBLE
                    holder.gotPointsBTN.text = "ACUMULA ¡$points"+" Pts!"}else{
                    // INVISIBLE keeps the badge's space in the layout, whereas GONE would remove
                    // it.
                    holder.gotPointsBTN.visibility = View.INVISIBLE
                }

                // only levels already reached can be bought
                if(loyaltyEntity.categoryId <= current_nivel){
                    holder.contentPromoFL.foreground = ColorDrawable(ContextCompat.getColor(context, R.color.transparent))
                    holder.buyBTN.setOnClickListener(View.OnClickListener {

                        // When no shipping method is set, the shipping-method dialog opens instead
                        // of the detail screen.
                        if (ValidatorHelper.hasShippingMethod()) {
                            // The extras carry the displayed price string, not the raw price. The
                            // result comes back to the hosting activity under
                            // REQUEST_CODE_DETAIL_PRODUCT, so context must be an AppCompatActivity
                            // or the cast throws.
                            val intent = Intent(context, ProductDetailActivity::class.java)
                            intent.putExtra("productId", loyaltyEntity.entityId)
                            intent.putExtra("typeId", loyaltyEntity.typeId)
                            intent.putExtra("name", loyaltyEntity.name)
                            intent.putExtra("thumbnail", thumbnail)
                            intent.putExtra("image", url)
                            intent.putExtra("options", loyaltyEntity.options)
                            intent.putExtra("price", productDetail)
                            intent.putExtra("points", loyaltyEntity.points)
                            intent.putExtra("url", loyaltyEntity.productUrl.toString())
                            (context as AppCompatActivity).startActivityForResult(intent, RequestCodeHelper.Activity.REQUEST_CODE_DETAIL_PRODUCT)
                        }else{
                            RedirectHelper.showShippingMethodDialog(context)
                        }
                    })
                } else {
                    // The listener is cleared because a recycled holder may still hold one from an
                    // unlocked item.
                    holder.contentPromoFL.foreground = holder.lockedForeground
                    holder.buyBTN.setOnClickListener(null)
                }


    }


    class PaymentMethodHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageRIV: ImageView
        var nameTV: TextView
        var priceTV: TextView
        var gotPointsBTN: Button
        var buyBTN: Button
        var contentPromoFL: FrameLayout
        val pricePercentTV: TextView
        val lockedForeground: Drawable?

        init {
            imageRIV = itemView.findViewById(R.id.imageRIV)
            nameTV = itemView.findViewById(R.id.nameTV)
            priceTV = itemView.findViewById(R.id.priceTV)
            gotPointsBTN = itemView.findViewById(R.id.gotPointsBTN)
            buyBTN = itemView.findViewById(R.id.buyBTN)
            contentPromoFL = itemView.findViewById(R.id.contentPromoFL)
            // The foreground is read before any binding changes it, so locked cards can put the
            // inflated foreground back.
            lockedForeground = contentPromoFL.foreground
            pricePercentTV = itemView.findViewById(R.id.pricePercentTV)
        }
    }
}
