/*
 * Binds one product into a grid card with its name, formatted prices and image. It tints the card
 * when the cyber promotion preference is on and the product is flagged as cyber. In search mode
 * only, it overlays a lock with the level icon and title on products from loyalty levels above the
 * customer's own. Each bind first resets the overlay and icon visibility, because the card may be
 * a recycled view. Taps go to doTap with the bound position.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.items

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.databinding.ItemProductBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.LoyaltyHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.sybebex.projects.bembos.ui.utils.below
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import timber.log.Timber

/** Loyalty category ids, lowest level first. */
fun getCategoryLoyaltyId() = LoyaltyHelper.LEVEL_ID.run { listOf(FRIENDZONE, GILEOS, RELACION, DESTINADOS) }

class ProductItem(val item: ProductEntity, private val isSearching:Boolean = false) :
    ItemGroupie<ProductEntity>(R.layout.item_product, item) {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
       val binding = ItemProductBinding.bind(viewHolder.itemView)
       val context: Context = viewHolder.itemView.context

       // Uses janaqNameApp unless it is an empty string, in which case name is shown.
       binding.txtProductName.setText(if(item.janaqNameApp != "") item.janaqNameApp else item.name)
       if(PreferencesUtil.isCyberWow() && item.isCyber){
           // Color.parseColor throws on a malformed theme string, so the color falls back to the
           // cyber_wow_color resource instead of crashing the bind.
           var color = try{
               Color.parseColor(PreferencesUtil.getCyberWowColorTheme())
           }catch (e:Exception){
               Log.v("CategoryItem","wrong color")
               ContextCompat.getColor(binding.root.context, R.color.cyber_wow_color)
           }
           binding.txtProductName.setTextColor(color)
           Log.v("CategoryItem","Promotion Adapter2 name cyber: ${binding.txtProductName.text}")
           binding.iContentMCV.strokeWidth = 7
           binding.iContentMCV.strokeColor = color
       }else{
           binding.txtProductName.setTextColor(ContextCompat.getColor(binding.root.context,
               android.R.color.white))
           // Clearing the stroke matters because a recycled card may still carry the cyber border
           // from an earlier product.
           binding.iContentMCV.strokeWidth = 0
       }

       var value: String?  = when(val originalPrice = item.originalPrice){
           null -> "0.00"
           else -> ProductDetailHelper.convertMoneyString(originalPrice)
       }

       binding.txtProductPrice.setText("S/ "+ value)

       // A null regular price and an empty one both become "0.00", which the next check treats as
       // having no old price.
       var money = when(val regularPrice = item.regularPrice){
           "" -> "0.00"
           null -> "0.00"
           else -> ProductDetailHelper.convertMoneyString(regularPrice)
       }

       if(money != "" && money != "0.00"){
           binding.txtOldPrice.visibility = View.GONE
           binding.txtOldPrice.setText("S/ "+ money)
       } else {
           binding.txtOldPrice.visibility = View.GONE
       }
       Timber.tag("ProductAdapter").v("product image: ${item.image} - price: ${item.price} - category: ${item.categoryId} - entityId: ${item.entityId} - jnq_segment_availability: ${item.jnqSegmentAvailability}")
       if(item.typeId == "simple"){
           binding.imgProductCategory.below(binding.txtProductName)
       }
       if(!item.image.toString().equals("")){
           Glide.with(context).load(item.image).apply(GlideHelper.getRequestOptions(R.drawable.placeholder_burguer, R.drawable.img_product_default)).into(binding.imgProductCategory)
       } else {
           binding.imgProductCategory.setImageResource(R.drawable.img_product_default)
       }
       // The strike-through flag is OR-ed into the current paint flags, so any other flags already
       // on the old-price text are kept.
       binding.txtOldPrice.setPaintFlags(binding.txtOldPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
        // These are the defaults for an unlocked card, and only the search branch below can show
        // the overlay again.
        binding.contentDisableRL.visibility = View.GONE
        binding.iconLoyaltyIV.visibility = View.VISIBLE
        if(isSearching) {
            var myCategoryLoyaltyId = PreferencesUtil.getCustomerCategoryId()
            Timber.tag("product").v("myCategoryLoyaltyId: myCategoryLoyaltyId")
            var listNotShow = mutableListOf<Int>()
            listNotShow.addAll(getCategoryLoyaltyId())
            // indexOf returns -1 when the customer's id is not in the list, so every index passes
            // the filter and every loyalty product ends up locked.
            val itemLoyalty = listNotShow.indexOf(myCategoryLoyaltyId)
            // loyalty levels above the customer's own level stay locked
            val filterByItem =
                listNotShow.filterIndexed { index, i -> !(index <= itemLoyalty) }

            if (filterByItem.isNotEmpty()) {
                // Example: a customer at GILEOS has index 1, so RELACION and DESTINADOS are
                // removed and listNotShow keeps FRIENDZONE and GILEOS as the unlocked levels.
                listNotShow.removeAll(filterByItem)
            }
            // A product is locked only when its category is a loyalty level the customer has not
            // reached, so ordinary categories are never overlaid.
            if (getCategoryLoyaltyId().contains(item.categoryId) && !listNotShow.contains(
                    item.categoryId
                )
            ) {
                binding.contentDisableRL.visibility = View.VISIBLE
                var res = LoyaltyHelper.getIconResourceNoLoaded(item.categoryId)
                if (res != null) {
                    binding.iconLoyaltyIV.setImageResource(res)
                } else binding.iconLoyaltyIV.visibility = View.GONE
                // Falls back to a fixed Spanish prompt when LoyaltyHelper has no title for the
                // category.
                binding.nameloyaltyTV.text = LoyaltyHelper.getTitle(item.categoryId)
                    ?: "Disponible cuando subas de nivel"
            }
        }
        binding.iContentMCV.setOnClickListener {
            doTap(position)
        }
    }

    /**
     * Uses integer division: with 4 spans each card takes 2, giving two per row, and with 3 spans
     * each card takes 1.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount / 2
    }
}
