/*
 * Binds one locally stored product into a promotion card row: description, name, current price,
 * struck-through regular price, discount badge, thumbnail and tap handling. The regular price and
 * the percent together decide whether the price block and badge appear. When isSearching is set,
 * the customer's loyalty category id from preferences is checked against the ordered ids from
 * getCategoryLoyaltyId(). A product whose category lies beyond the customer's level is covered by
 * a disabled overlay showing a loyalty icon and title. Both the add button and the card body call
 * doTap with the row position.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.items

import android.graphics.Paint
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.databinding.ItemPromoOnlineBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.LoyaltyHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import timber.log.Timber

class NewProductItem(val item: ProductEntity, private val isSearching: Boolean = false): ItemGroupie<ProductEntity>(R.layout.item_promo_online, item) {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val binding = ItemPromoOnlineBinding.bind(viewHolder.itemView)
        val context = viewHolder.itemView.context

        try {
            //display maximum of lines of description
           binding.descriptionPromotionTV.maxLines = 3
            binding.descriptionPromotionTV.text =
                StringFormatHelper.fromHtml(item.shortDescription?.replace("\n", "<br />")
                    ?: "")

        } catch (e: Exception) {
            // If formatting fails, the raw description is tried again without turning newlines
            // into line breaks.
            binding.descriptionPromotionTV.text = StringFormatHelper.fromHtml(item.shortDescription?.toString() ?: "")
        }

        // An empty janaqNameApp falls back to the plain product name.
        binding.nameTV.text =
            (if (item.janaqNameApp != "") item.janaqNameApp else item.name)

        val priceNormal = item.price?.let { ProductDetailHelper.convertMoneyString(it.toString()) } ?: "0.00"
        binding.specialPricePromotionTV.text = "S/ $priceNormal"

        // A null regular price and an empty one both become 0.00, which the check below treats as
        // having no regular price.
        val priceTached = item.regularPrice?.let { if(it != "") ProductDetailHelper.convertMoneyString(it) else "0.00" } ?: "0.00"


        // Both "0.00" and "0,00" count as zero because the formatted money string may use either
        // decimal separator.
        if (priceTached != "" && priceTached != "0.00" && priceTached != "0,00") {
            binding.pricePromotionTV.visibility = View.VISIBLE
            binding.pricePromotionTV.text = "S/ $priceTached"
            var percentPrice = item.percentPrice
            var discount = (100 - ((priceNormal.replace(",", ".").toDouble() * 100) / priceTached.replace(",", ".").toDouble()))
            Timber.tag("PromotionAdapter").v("discount: $discount")
            var percentPriceLocal = discount.toInt()
            // A positive item.percentPrice replaces the computed value in the badge; a null or
            // non-positive one sets both values to 0, and the badge is then hidden.
            if(percentPrice != null && percentPrice > 0){
                percentPriceLocal = percentPrice
            }else{
                percentPrice = 0
                percentPriceLocal = 0
            }
            binding.pricePercentTV.text = "-$percentPriceLocal%"
            Timber.tag("MapperHelper").v("PromotionAdapter percentPrice: ${percentPrice} - local percentPrice: $percentPriceLocal")
            // percentPrice cannot be null here, because the branch above sets it to 0 in that
            // case.
            binding.pricePercentTV.visibility = if (percentPrice!! > 0) View.VISIBLE else View.GONE
        } else {
            binding.pricePromotionTV.visibility = View.GONE
            binding.pricePercentTV.visibility = View.GONE
        }
        // The price block follows the badge, so it is hidden whenever no positive percent is
        // shown, even when a regular price exists.
        binding.priceLayout.visibility = binding.pricePercentTV.visibility

        // OR-ing the flag keeps the other paint flags and has no further effect if a recycled view
        // already carries it.
        binding.pricePromotionTV.paintFlags = binding.pricePromotionTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        val imageUrl = item.image.toString()
        val thumbnail = item.thumbnail.toString()
        Timber.tag("Promotion").v("image: $imageUrl - thumbnail: $thumbnail")

        /***LOAD IMAGES THUMBNAIL OR IMAGE */
        val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        val options = RequestOptions()
            .placeholder(R.drawable.placeholder_burguer)
            .error(R.drawable.img_product_default)
        // Only the thumbnail is loaded. The placeholder shows while it loads, the default product
        // image shows on error, and the loaded image cross-fades in.
        if (thumbnail != "") {
            Glide.with(binding.root.context)
                .load(thumbnail)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .apply(options)
                .into(binding.imageRIV)
        } else {
            binding.imageRIV.setImageResource(R.drawable.img_product_default)
        }
        binding.addBTN.setOnClickListener {
            doTap(position)
        }

        // Both views are reset on every bind so a recycled row does not keep the locked state of a
        // previous product.
        binding.contentDisableRL.visibility = View.GONE
        binding.iconLoyaltyIV.visibility = View.VISIBLE
        if(isSearching){

            //#Loyalty
            val myCategoryLoyaltyId = PreferencesUtil.getCustomerCategoryId()
            Timber.tag("product").v("myCategoryLoyaltyId: myCategoryLoyaltyId")
            val categoryLoyaltyIdList = ArrayList<Int>()
            categoryLoyaltyIdList.addAll(getCategoryLoyaltyId())
            /**CASE A CATEGORY LOYALTY REMOVE IN THE LIST OF ALL CATEGORY LOYALTY ID FROM MY CATEGORY LOYALTY ID*/
            val positionMyCategory: Int = categoryLoyaltyIdList.indexOf(myCategoryLoyaltyId)
            val cateoryRemoveList =ArrayList<Int>()
            categoryLoyaltyIdList.forEachIndexed { index, i ->
                if(index > positionMyCategory) cateoryRemoveList.add(i)
            }
            if (cateoryRemoveList.isNotEmpty()) {
                categoryLoyaltyIdList.removeAll(cateoryRemoveList)
            }
            //Verify if the product is in all List and not in categoryLoyaltyIdList
            if (getCategoryLoyaltyId().contains(item.categoryId) && !categoryLoyaltyIdList.contains(item.categoryId)){
                val idResource = LoyaltyHelper.getIconResourceNoLoaded(item.categoryId)
                if (idResource != null)
                    binding.iconLoyaltyIV.setImageResource(idResource)
                else
                    binding.iconLoyaltyIV.visibility = View.GONE

                val textId = LoyaltyHelper.getTitle(item.categoryId) ?: "Disponible cuando subas de nivel"
                binding.nameloyaltyTV.text = textId

                binding.contentDisableRL.visibility = View.VISIBLE
            }
        }

        // Tapping the card body does the same as the add button.
        binding.iContentMCV.setOnClickListener {
            doTap(position)
        }
    }
}
