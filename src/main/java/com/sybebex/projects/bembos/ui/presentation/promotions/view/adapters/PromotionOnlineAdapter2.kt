/*
 * Shows a promotions list that mixes category headers, plain text headers and product cards, all
 * held as DataItem values in a list this adapter owns. getItem is overridden to read that list, so
 * getItemViewType, onBindViewHolder and getItemCount all use it, and update replaces it and
 * redraws everything. Each DataItem kind maps to a view type. Both header kinds share
 * HeaderViewHolder and pick a bind overload, while product rows use ProductViewHolder. Click
 * handlers are copied into each ProductViewHolder when it is created, so they should be set before
 * rows are first laid out, since earlier holders keep the handlers they got.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.adapters

import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.databinding.ItemHeaderSubcategoryBinding
import com.sybebex.projects.bembos.databinding.ItemPromoOnlineBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.CategoryHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SubcategoryPromoType
import com.sybebex.projects.bembos.ui.utils.margin
import org.jetbrains.anko.textColor
import timber.log.Timber

/**
 * View-type ids; onCreateViewHolder throws ClassCastException for any other value.
 */
private const val ITEM_VIEW_TYPE_HEADER = -1
private const val ITEM_VIEW_TYPE_ITEM = -2
private const val ITEM_VIEW_TYPE_SIMPLE_HEADER = -3


class PromotionOnlineAdapter2(private var items: List<DataItem> = listOf())
  : ListAdapter<DataItem, RecyclerView.ViewHolder>(DiffCallbackDataItem()) {

  /**
   * Gets the product, its DataItem index and the subcategory name of the tapped card.
   */
  var clickHandler: ((ProductEntity, Int, String?) -> Unit)? = null
  var termsConditionHandler: ((ProductEntity) -> Unit)? = null
  
  init {
    Log.v("PromotionOnlineAdapter2", "constructor: ${items.size}")
  }
  
  /**
   * Swaps the whole list and rebinds every row with no item-level diffing.
   */
  fun update(newData: List<DataItem>) {
    this.items = newData
    notifyDataSetChanged()
  }
  
  override fun getItemViewType(position: Int): Int {
    return when (getItem(position)) {
      is DataItem.Header -> ITEM_VIEW_TYPE_HEADER
      is DataItem.ProductItem -> ITEM_VIEW_TYPE_ITEM
      is DataItem.SimpleHeader -> ITEM_VIEW_TYPE_SIMPLE_HEADER
    }
  }
  
  /**
   * Both header kinds inflate the same layout, but their view-type ids differ, so RecyclerView
   * recycles them in separate pools.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      ITEM_VIEW_TYPE_HEADER -> {
        HeaderViewHolder.from(parent)
      }
      ITEM_VIEW_TYPE_ITEM -> {
        // The handlers passed here stay fixed for the life of this holder.
        ProductViewHolder.from(parent, clickHandler, termsConditionHandler)
      }
      ITEM_VIEW_TYPE_SIMPLE_HEADER -> {
        HeaderViewHolder.from(parent)
      }
      else -> throw ClassCastException("Unknown viewType $viewType")
    }
  }
  
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is ProductViewHolder -> {
        // The cast holds because only ProductItem rows get the view type that creates a
        // ProductViewHolder.
        val item = getItem(position) as DataItem.ProductItem
        // item.index, not the adapter position, becomes the position later passed to clickHandler.
        holder.bind(item.product, item.index, item.subcategoryName, item.type)
      }
      is HeaderViewHolder -> {
        // A HeaderViewHolder can hold either header kind, so the item is checked to choose the
        // category bind or the plain-name bind.
        if (getItem(position) is DataItem.Header) {
          val item = getItem(position) as DataItem.Header
          holder.bind(item.category, item.type)
        }
        if (getItem(position) is DataItem.SimpleHeader) {
          val item = getItem(position) as DataItem.SimpleHeader
          holder.bind(item.name, item.applyLeftMargin)
        }
      }
    }
  }
  
  override fun getItemCount(): Int = items.size
  
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: ItemPromoOnlineBinding = ItemPromoOnlineBinding.bind(itemView)
  }
  
  class ProductViewHolder(
    private var binding: ItemPromoOnlineBinding,
    var clickHandler: ((item: ProductEntity, position: Int, itemName: String?) -> Unit)? = null,
    var termsConditionHandler: ((item: ProductEntity) -> Unit)? = null
  ) : RecyclerView.ViewHolder(binding.root) {
    
    companion object {
      fun from(
        parent: ViewGroup,
        clickHandler: ((item: ProductEntity, position: Int, itemName: String?) -> Unit)? = null,
        termsConditionHandler: ((item: ProductEntity) -> Unit)? = null
      ): PromotionOnlineAdapter2.ProductViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemPromoOnlineBinding.inflate(layoutInflater, parent, false)
        return PromotionOnlineAdapter2.ProductViewHolder(binding, clickHandler, termsConditionHandler)
      }
    }
    
    fun bind(
      item: ProductEntity,
      position: Int,
      subcategoryName: String?,
      type: SubcategoryPromoType = SubcategoryPromoType.None
    ) {
      /**
       * Description
       */
      try {
        // A null shortDescription renders as empty text. Newlines become <br /> before HTML
        // parsing, and on an exception the text is rendered without that step.
        binding.descriptionPromotionTV.text =
          StringFormatHelper.fromHtml(item.shortDescription?.replace("\n", "<br />") ?: "")
      } catch (e: Exception) {
        binding.descriptionPromotionTV.text =
          StringFormatHelper.fromHtml(item.shortDescription?.toString() ?: "")
      }
      
      /**
       * Name
       */
      val name = if (item.janaqNameApp != "") item.janaqNameApp else (item.name ?: "")
      Log.v("AlexDev", "name: $name - item.shortDescription: ${item.shortDescription}")
      binding.nameTV.text = name
      
      /**
       * Entel badge visibility
       */
      binding.entelLayout.visibility = when (type) {
        // The Entel badge shows for the Entel type, or for a Custom type whose categoryName
        // contains SubcategoryPromoType.Entel.key in any letter case; otherwise it is hidden.
        SubcategoryPromoType.Entel -> View.VISIBLE
        is SubcategoryPromoType.Custom -> {
          if (type.categoryName?.contains(SubcategoryPromoType.Entel.key, ignoreCase = true) == true) View.VISIBLE
          else View.GONE
        }
        else -> View.GONE
      }
      
      
      /**
       * Prices: special price and crossed-out regular price
       */
      var price = item.price?.run { ProductDetailHelper.convertMoneyString(this.toString()) } ?: "0.00"
      // A null price, or one that formats to 0.00, falls back to originalPrice, and to 0.00 if
      // that is null as well.
      if (price == "0.00") {
        price = item.originalPrice?.run { ProductDetailHelper.convertMoneyString(this) } ?: "0.00"
      }
      
      binding.specialPricePromotionTV.text = "S/ $price"
      
      // A null or empty regularPrice becomes 0.00, which the check below treats as no regular
      // price.
      var strPrice = item.regularPrice?.run {
        if (this != null && this != "") {
          ProductDetailHelper.convertMoneyString(this)
        } else "0.00"
      } ?: "0.00"
      
      // A regular price is split at the dot into whole part and decimals, shown in two struck
      // views: 19.90 shows as S/ 19 and .90. Without a dot, as with 19,90, the whole string goes
      // in the first view and the second is hidden.
      if (strPrice != "" && strPrice != "0.00" && strPrice != "0,00") {
        binding.pricePromotionTV.visibility = TextView.VISIBLE
        val priceArr = strPrice.split(".")
        
        if (priceArr.isNotEmpty()) {
          val priceArr1 = priceArr[0]
          
          if (priceArr.size > 1) {
            val priceArr2 = priceArr[1]
            
            binding.pricePromotionTV.text = "S/ $priceArr1"
            binding.pricePromotion2TV.text = ".$priceArr2"
            binding.pricePromotion2TV.visibility = TextView.VISIBLE
          } else {
            binding.pricePromotionTV.text = "S/ $strPrice"
            binding.pricePromotion2TV.visibility = TextView.GONE
          }
        } else {
          binding.pricePromotionTV.text = "S/ $strPrice"
          binding.pricePromotion2TV.visibility = TextView.GONE
        }
        
        // Commas become dots so both prices parse as Double.
        val priceProduct = price.replace(",", ".").toDouble()
        val originalPrice = strPrice.replace(",", ".").toDouble()
        
        // Discount from the prices: 15.90 against 19.90 is 100 - 1590/19.90 = 20.10, truncated to
        // 20.
        val priceReduce = (100 - priceProduct * 100 / originalPrice).toInt().toString()
        // The badge uses percentPrice truncated to an Int; null, zero or negative values give 0,
        // which hides the badge.
        val percent = item.percentPrice?.let {
          if (it.toInt() > 0) {
            it.toInt()
          } else 0
        } ?: 0
        binding.pricePercentTV.text = "-$percent%"
        binding.pricePercentTV.visibility =
          if (percent > 0) View.VISIBLE
          else View.GONE
      } else {
        binding.pricePromotionTV.visibility = TextView.GONE
        binding.pricePercentTV.visibility = TextView.GONE
        binding.pricePromotion2TV.visibility = TextView.GONE
      }
      
      // The price block mirrors the badge, so it is hidden whenever no positive percent is shown.
      binding.priceLayout.visibility = binding.pricePercentTV.visibility
      
      // Both halves of the regular price are struck through, and OR-ing keeps this idempotent
      // across rebinds.
      binding.pricePromotionTV.paintFlags = binding.pricePromotionTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      binding.pricePromotion2TV.paintFlags = binding.pricePromotion2TV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      
      /**
       * IMAGE
       */
      val imageUrl = item.image.toString()
      // The thumbnail, not the image, is loaded, with placeholder and default-product drawables
      // and a cross-fade. An empty thumbnail shows the default drawable directly.
      val thumbnailUrl = item.thumbnail.toString()
      if (thumbnailUrl != "") {
        GlideHelper.loadImage(
          binding.root.context,
          thumbnailUrl,
          binding.imageRIV,
          GlideHelper.getRequestOptions(R.drawable.placeholder_burguer, R.drawable.img_product_default),
          GlideHelper.getCrossTransition()
        )
      } else {
        binding.imageRIV.setImageResource(R.drawable.img_product_default)
      }
      
      /**
       * Clicks on the add button and on the card
       */
      binding.addBTN.setOnClickListener { clickHandler?.invoke(item, position, subcategoryName) }
      // The add button and the whole card report the same product, index and subcategory name
      // captured in this bind.
      binding.iContentMCV.setOnClickListener { clickHandler?.invoke(item, position, subcategoryName) }
  
      /**
       * Cyber Wow highlight color
       */
      if (PreferencesUtil.isCyberWow && item.isCyber) {
        // Cyber items use the preference colour if Color.parseColor accepts it, otherwise the
        // resource colour, for the title and a 7-pixel card stroke. Other items reset both, so
        // recycled cards lose the highlight.
        var colorCode = ContextCompat.getColor(binding.root.context, R.color.cyber_wow_color)
        try {
          val colorThemeCyber = PreferencesUtil.cyberWowColorTheme
          colorCode = Color.parseColor(colorThemeCyber)
        } catch (e: Exception) {
          Log.v("CategoryItem", "wrong color")
        }
        binding.nameTV.textColor = colorCode
        binding.iContentMCV.strokeWidth = 7
        binding.iContentMCV.strokeColor = colorCode
      } else {
        binding.nameTV.textColor = ContextCompat.getColor(
          binding.root.context,
          R.color.colorTitle_01
        )
        binding.iContentMCV.strokeWidth = 0
      }
      
    }
  }
  
  /**
   * Draws either a category header with an icon or a plain text header from the same layout.
   */
  class HeaderViewHolder(
    private var binding: ItemHeaderSubcategoryBinding
  ) : RecyclerView.ViewHolder(binding.root) {
    
    companion object {
      fun from(parent: ViewGroup): HeaderViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemHeaderSubcategoryBinding.inflate(layoutInflater, parent, false)
        return HeaderViewHolder(binding)
      }
    }
    
    fun bind(category: CategoryEntity, type: SubcategoryPromoType = SubcategoryPromoType.None) {
      // The title prefers a non-empty janaqNameApp, then name, then empty text.
      val name = category.janaqNameApp?.takeIf { it != "" } ?: (category.name ?: "")
      binding.titleTV.text = name
      // The icon resource is chosen by category name; a Custom header below replaces it with a
      // remote image or hides it.
      binding.iconTV.setImageResource(CategoryHelper.PromotionSubcategories.getIconByName(category.name))
      
      // Non-Custom headers get the standard title colour, a visible icon, a 5dp margin and large
      // text. Only the Entel type shows the subtitle.
      if (type !is SubcategoryPromoType.Custom) {
        binding.titleTV.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorTitle_01))
        
        binding.iconTV.visibility = View.VISIBLE
        binding.titleContainer.margin(binding.root.context.resources.getDimensionPixelSize(R.dimen.dp5))
        
        binding.subtitleTV.visibility = if (type == SubcategoryPromoType.Entel) View.VISIBLE else View.GONE
        
        // The params are changed and reassigned so the view lays itself out again: 30dp icon width
        // for Entel, wrap content otherwise.
        binding.iconTV.layoutParams = binding.iconTV.layoutParams.apply {
          width = if (type == SubcategoryPromoType.Entel)
            binding.root.context.resources.getDimensionPixelSize(R.dimen.dp30)
          else
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        
        // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        binding.titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.root.context.resources.getDimension(R.dimen.sp35))
        
      } else {
        // custom
        binding.titleTV.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorPrimaryNew))
        
        // Custom headers use the primary colour and load iconImage remotely; a null or blank
        // iconImage hides the icon.
        if (category.iconImage.isNullOrBlank()) {
          binding.iconTV.visibility = View.GONE
        } else {
          binding.iconTV.visibility = View.VISIBLE
          GlideHelper.loadImage(
            binding.root.context,
            category.iconImage ?: "",
            binding.iconTV,
            GlideHelper.getRequestOptions(),
            GlideHelper.getCrossTransition()
          )
        }
        
        // The title container gets 15dp when the icon is hidden and 5dp when it shows.
        binding.titleContainer.margin(binding.root.context.resources.getDimensionPixelSize(
          if (binding.iconTV.visibility == View.GONE) R.dimen.dp15 else R.dimen.dp5
        ))
        
        // Custom titles use the smaller sp28 dimension, again given in pixels.
        binding.titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.root.context.resources.getDimension(R.dimen.sp28))
      }
      
      Timber.tag("HeaderViewHolder").v("category.name: ${category.name} - type: ${type.key} - ${category.iconImage}")
    }
    
     /**
      * Plain text header: the icon is hidden, with a 15dp margin when applyLeftMargin is set and
      * 5dp otherwise.
      */
     fun bind(name: String, applyLeftMargin: Boolean = false) {
      binding.titleTV.text = name
  
      binding.iconTV.visibility = View.GONE
      binding.titleContainer.margin(binding.root.context.resources.getDimensionPixelSize(
        if (applyLeftMargin) R.dimen.dp15 else R.dimen.dp5
      ))
    }
  }
  
  /**
   * Get item en funcion de la posicion
   *
   * @param position
   */
  override fun getItem(position: Int): DataItem = items[position]
  
}
