/*
 * Shows product entities as cards in a RecyclerView. onBindViewHolder fills in the name, the
 * price, the struck-through regular price and the image. onCreateViewHolder attaches a click
 * handler that opens the product detail screen for logged-in customers who have a shipping method.
 * With isSearching set, binding also compares each product's loyalty category with the customer's
 * group and covers products from higher levels with a disabled overlay.
 */
package com.sybebex.projects.bembos.ui.presentation.category.view.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.datasource.db.repositories.LoyaltyRoomRepository
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.ProductDetailActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.TrackerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper

class ProductAdapter(
    var context: Context,
    var arrayList: List<ProductEntity>,
    val isSearching: Boolean = false
) :
    RecyclerView.Adapter<ProductAdapter.ProductHolder>() {
    val firebaseAnalytics = TrackerHelper.getFirebaseAnalyticsInstance(context)
    /**
     * Ordered loyalty category ids; onBindViewHolder treats an id's position as its level when
     * comparing it with the customer group id.
     */
    val categoryLoyaltyId = arrayListOf(40,41,42,73)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
        val mViewHolder =
            ProductHolder(
                view
            )
        mViewHolder.iContentMCV.setOnClickListener {
            // The position is read at click time, not at creation, because the holder is rebound
            // to other positions as the list scrolls.
            val product = arrayList[mViewHolder.adapterPosition]
            if(PreferencesUtil.isLogged()) {
                if(ValidatorHelper.hasShippingMethod()) {
                    val pathThumbnail = product.thumbnail.toString()
                    val pathImage = product.image.toString()
                    // Only bundle products get a computed price extra; every other type, and any
                    // bundle whose price or options fail to parse, passes "0.00".
                    var defPrice = "0.00"
                    try {
                        if (product.typeId == "bundle") {
                            // A null price counts as 0.0, and the comma is replaced so "12,90"
                            // parses as 12.9.
                            val basePriceIn = if(product.price == null) 0.0 else product.price.toString().replace(",", ".")
                                    .toDouble()
                            val priceMin = ProductDetailHelper.calculateBundlePriceMin(
                                product.options.toString(), basePriceIn
                            )
                            defPrice = ProductDetailHelper.convertMoneyString(priceMin.toString())
                        }
                    } catch (ex: Exception) {
                        // Falls back to the default price
                    }
                    // The context must be an AppCompatActivity, since the result-returning launch
                    // below casts it; the request code lets that activity recognise this screen's
                    // result.
                    val intent = Intent(context, ProductDetailActivity::class.java)
                    intent.putExtra("productId", product.entityId)
                    intent.putExtra("typeId",product.typeId)
                    intent.putExtra("name", product.name)
                    intent.putExtra("thumbnail", pathThumbnail)
                    intent.putExtra("image", pathImage)
                    intent.putExtra("options", product.options)
                    intent.putExtra("price", defPrice)
                    intent.putExtra("terms_and_conditions", product.termsConditions)
                    intent.putExtra("points", product.points)
                    intent.putExtra("url", product.productUrl.toString())
                    (context as AppCompatActivity).startActivityForResult(
                        intent,
                        RequestCodeHelper.Activity.REQUEST_CODE_DETAIL_PRODUCT
                    )
                }else{
                    RedirectHelper.showShippingMethodDialog(context)
                }
            }else{
                RedirectHelper.redirectToWelcome(context)
            }
        }
        return mViewHolder
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        val product = arrayList[position]
        holder.product_name.text = product.name
        holder.product_price.text = "S/ ${if (product.price == null) "0.00" else ProductDetailHelper.convertMoneyString(product.price.toString())}"
        val basePrice:String = if (product.regularPrice == null) "0.00"
        else ProductDetailHelper.convertMoneyString(product.regularPrice!!)
        // INVISIBLE rather than GONE keeps the old-price view's space in the layout when there is
        // no regular price to show.
        if (basePrice == "" || basePrice == "0.00") holder.product_old_price.visibility = View.INVISIBLE
        else {
            holder.product_old_price.visibility = View.VISIBLE
            holder.product_old_price.text = "S/ $basePrice"
        }

        Log.v("ProductAdapter","product image: ${product.image} - price: ${product.price} - category: ${product.categoryId} - entityId: ${product.entityId}")
        // An empty image string gets the default drawable directly; otherwise Glide loads the
        // image with request options built from the placeholder and default drawables.
        if (product.image.toString() != "") {
            Glide.with(context)
                .load(product.image)
                .apply(GlideHelper.getRequestOptions(R.drawable.placeholder_burguer, R.drawable.img_product_default))
                .into(holder.image)
        } else {
            holder.image.setImageResource(R.drawable.img_product_default)
        }
        // The flag is OR-ed in, so applying it again on every bind changes nothing.
        holder.product_old_price.paintFlags = holder.product_old_price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        if(isSearching) {
            val currentLevel = PreferencesUtil.getCustomerGroupId()
            // Keeps only the levels the customer has reached by removing the ids after the
            // customer group's position. Example: group 41 sits at position 1, so 42 and 73 are
            // removed and [40, 41] remains. A group id not in the list gives index -1, which
            // removes every id and leaves the list empty.
            val list = ArrayList<Int>()
            list.addAll(categoryLoyaltyId)
            val index = list.indexOf(currentLevel)
            val itemsCustomerGroup = list.filterIndexed { i, _ -> i > index }
            if (itemsCustomerGroup.isNotEmpty())
                list.removeAll(itemsCustomerGroup)
            // Both views are reset first because a recycled holder may still show the overlay from
            // a previous product.
            holder.iconLoyaltyIV.visibility=View.VISIBLE
            holder.contentDisableRL.visibility=View.GONE
            // Only loyalty-category products the customer has not reached get the overlay, e.g.
            // category 73 for group 41. When no loyalty record exists, the icon is hidden and a
            // fallback text is shown.
            if(categoryLoyaltyId.contains(product.categoryId) && !list.contains(product.categoryId)){
                val bembosCategoryLoyaltyById = LoyaltyRoomRepository(BembosApp.getInstance()).get(product.categoryId)
                if(bembosCategoryLoyaltyById!=null){
                    val nameLoyalty = bembosCategoryLoyaltyById.name.toString()
                    holder.nameloyaltyTV.text=nameLoyalty //Obtener el nombre en modo bd
                }else{
                    holder.iconLoyaltyIV.visibility=View.GONE
                    val text="Disponible cuando subas de nivel"
                    holder.nameloyaltyTV.text=text
                }
                holder.contentDisableRL.visibility=View.VISIBLE
            }
        }
    }

    /**
     * The id is just the position, so it does not follow a product when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Looks up the card's views once per holder, so binding does not repeat findViewById.
     */
    class ProductHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iContentMCV: MaterialCardView
        var image: ImageView
        var product_name: TextView
        var product_price: TextView
        var product_old_price: TextView

        var contentDisableRL: RelativeLayout
        var iconLoyaltyIV: ImageView
        var nameloyaltyTV: TextView

        init {
            iContentMCV = itemView.findViewById(R.id.iContentMCV)
            image = itemView.findViewById(R.id.imgProductCategory)
            product_name = itemView.findViewById(R.id.txtProductName)
            product_price = itemView.findViewById(R.id.txtProductPrice)
            product_old_price = itemView.findViewById(R.id.txtOldPrice)

            contentDisableRL=itemView.findViewById(R.id.contentDisableRL)
            iconLoyaltyIV=itemView.findViewById(R.id.iconLoyaltyIV)
            nameloyaltyTV=itemView.findViewById(R.id.nameloyaltyTV)
        }
    }
}
