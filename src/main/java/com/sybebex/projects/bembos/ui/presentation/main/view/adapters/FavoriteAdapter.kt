/*
 * Renders wishlist entries from BaseAdapter's dataSet as cards with a name, a price prefixed with
 * "S/", and an image. The detail and remove buttons do no work themselves; they pass the entry,
 * and for removal also its position, to handlers set from outside. getItem and getIndex let
 * callers map between positions and entity ids, for example to find the row to update after a
 * removal.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.WishlistEntity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import timber.log.Timber

class FavoriteAdapter(dataSet: List<WishlistEntity> = emptyList()) : BaseAdapter<WishlistEntity, FavoriteAdapter.FavoriteHolder>(dataSet) {

    /**
     * Called with the entry when its detail button is tapped; when it is null the tap does
     * nothing.
     */
    var clickHandler: ((WishlistEntity) -> Unit)? = null
    /**
     * Called with the entry and the position captured when the row was last bound.
     */
    var deleteHandler: ((WishlistEntity, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_favourites, parent, false)
        return FavoriteHolder(view)
    }

    override fun getItemCount(): Int {
        return this.dataSet.size
    }

    override fun onBindViewHolder(holder: FavoriteHolder, position: Int) {

        val ctx = holder.itemView.context
        val detail: WishlistEntity = this.dataSet[position]

        holder.product_name.text = detail.name

        val originalPrice = detail.originalPrice
        lateinit var price : String
        // A null or empty originalPrice is shown as "0.00"; any other value is formatted by
        // ProductDetailHelper.convertMoneyString.
        if (originalPrice != null && originalPrice != "") {
            price = ProductDetailHelper.convertMoneyString(originalPrice)
        } else {
            price = "0.00"
        }

        holder.product_price.text = "S/ $price"

        // Uses the thumbnail first and falls back to the full image when the thumbnail string is
        // empty.
        var image = detail.thumbnail.toString()
        if (image == "") {
            image = detail.image.toString()
        }
        // Rows with neither image set the default drawable directly and skip Glide.
        if (image != "") {
            Glide.with(ctx).load(image).apply(GlideHelper.getRequestOptions(R.drawable.placeholder_burguer, R.drawable.img_product_default)).into(holder.image)
        } else {
            holder.image.setImageResource(R.drawable.img_product_default)
        }

        detail.thumbnail.toString()

        holder.btn_product_detail.setOnClickListener{
            clickHandler?.invoke(detail)
        }
        holder.btn_product_remove.setOnClickListener{
            Timber.tag("REMOVE_PRODUCT").v("${detail.entityId}")

            deleteHandler?.invoke(detail, position)
        }
    }

    /**
     * Returns null when the index is at or past the end of dataSet.
     */
    fun getItem(index: Int) : WishlistEntity? {
        if (index < this.dataSet.size) {
            return this.dataSet[index]
        }
        return null
    }

    /**
     * Linear scan that returns the position of the first entry whose entityId matches, or -1 if
     * none does. For ids [7, 9, 9], getIndex(9) returns 1, because the return inside map leaves
     * the whole function at the first match.
     */
    fun getIndex(entityId: Int) : Int {
        var i: Int = 0
        this.dataSet.map {
            if (it.entityId == entityId) {
                return i
            }
            i += 1
        }
        return -1
    }

    class FavoriteHolder(itemView: View) : BaseAdapter.ViewHolder(itemView) {

        var image: ImageView = itemView.findViewById(R.id.imgGridFavorites)
        var product_name: TextView = itemView.findViewById(R.id.txtProductName)
        var product_price: TextView = itemView.findViewById(R.id.txtPrice)
        var btn_product_detail: Button = itemView.findViewById(R.id.btnFProductDetail)
        var btn_product_remove: TextView = itemView.findViewById(R.id.txtProductDelete)
    }
}
