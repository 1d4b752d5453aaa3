/*
 * Binds promotion products to RecyclerView rows, each inflated from item_promo_online and accessed
 * through its view binding. Rows come from the items list given to the constructor, and both
 * getItemCount and onBindViewHolder index that list. onBindViewHolder fills the name, HTML
 * description, prices, percent badge, product image and Cyber Wow styling, and wires the add
 * button to clickHandler. Because rows are recycled, visibility of the price views, title colour
 * and card stroke width are set in both branches of every bind.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.databinding.ItemPromoOnlineBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import org.jetbrains.anko.textColor

/**
 * Adapter encargado de setear la información de cada promocion
 */
class PromotionOnlineAdapter(
    private var items: List<ProductEntity> = emptyList()
) : ListAdapter<ProductEntity, PromotionOnlineAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Called when a row's add button is tapped, with the product and the adapter position captured
     * at bind time.
     */
    var clickHandler: ((ProductEntity, Int) -> Unit)? = null
    var termsConditionHandler: ((ProductEntity) -> Unit)? = null

    /**
     * Encargado de Inflar el layout del item promotion
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated against the parent so its layout params apply, but left unattached because
        // RecyclerView attaches rows itself.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_promo_online, parent, false)
        return ViewHolder(view)
    }

    /**
     * Configuracion de los elementos del view de Promotion
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Obtener el producto en la posicion actual
        val productEntity = items[position]

        // subcategoryId
        Log.v("MapperHelper", "PromotionAdapter subcategoryId: " + productEntity.subcategoryId)

        //Render html return salto de linea
        try {
            var descriptionProduct = productEntity.description.toString()
            // Newlines become <br /> so line breaks survive HTML parsing. If that throws, the text
            // is rendered without the replacement.
            descriptionProduct = descriptionProduct.replace("\n", "<br />")
            holder.binding.descriptionPromotionTV.setText(StringFormatHelper.fromHtml(descriptionProduct))
        } catch (e: Exception) {
            holder.binding.descriptionPromotionTV.setText(StringFormatHelper.fromHtml(productEntity.description.toString()))
        }
        // An empty janaqNameApp falls back to name.
        holder.binding.nameTV.text = if (productEntity.janaqNameApp != "") productEntity.janaqNameApp else productEntity.name

        // A null price shows as S/ 0.00.
        var priceFormatted = "0.00"
        if (productEntity.price != null) {
            priceFormatted = ProductDetailHelper.convertMoneyString(productEntity.price.toString())
        }
        holder.binding.specialPricePromotionTV.text = "S/ $priceFormatted"

        var regularPriceFormatted = "0.00"
        if (productEntity.regularPrice != null && productEntity.regularPrice != "") {
            regularPriceFormatted =
                ProductDetailHelper.convertMoneyString(productEntity.regularPrice!!)
        }

        // An empty or zero regular price, written with a dot or a comma, hides both the struck
        // price and the badge.
        if (regularPriceFormatted != "" && regularPriceFormatted != "0.00" && regularPriceFormatted != "0,00") {
            holder.binding.pricePromotionTV.visibility = View.VISIBLE
            holder.binding.pricePromotionTV.text = "S/ $regularPriceFormatted"

            var formNewPrice = priceFormatted.replace(",", ".")
            var formOldPrice = regularPriceFormatted.replace(",", ".")
            // Discount from the prices: 9.90 against 12.90 gives 100 - 990/12.90 = 23.26,
            // truncated by toInt to 23.
            val disc = 100.0 - ((100.0 * formNewPrice.toDouble()) / formOldPrice.toDouble())
            Log.v("PromotionAdapter", "discount: " + disc.toString())
            val percentPrice = disc.toInt().toString()

            // The badge uses percentPrice, with null or non-positive values becoming 0.
            val localPercentPrice =
                if (productEntity.percentPrice != null && productEntity.percentPrice!! > 0) productEntity.percentPrice else 0

            holder.binding.pricePercentTV.setText("-" + localPercentPrice + "%")

            Log.v("MapperHelper", "PromotionAdapter percentPrice: " + localPercentPrice + " - local percentPrice: " + localPercentPrice)

            // The badge shows only for a positive percent, while the struck regular price stays
            // visible in this branch either way.
            holder.binding.pricePercentTV.visibility =
                if (localPercentPrice!! > 0) View.VISIBLE else View.GONE
        } else {
            holder.binding.pricePromotionTV.visibility = View.GONE
            holder.binding.pricePercentTV.visibility = View.GONE
        }

        // OR-ing the flag is idempotent, so repeated binds of a recycled row keep a single
        // strike-through setting.
        holder.binding.pricePromotionTV.paintFlags =
            holder.binding.pricePromotionTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        val urlImg = productEntity.image.toString()

        Log.v("Promotion", "image: " + urlImg + " - thumbnail: " + productEntity.thumbnail)

        val factory = DrawableCrossFadeFactory
            .Builder()
            .setCrossFadeEnabled(true)
            .build()

        val requestOptions = RequestOptions
            .centerCropTransform()
            .placeholder(R.drawable.placeholder_burguer)
            .error(R.drawable.img_product_default)

        // This adapter loads the full image field rather than the thumbnail, cross-faded over the
        // placeholder and with the default product image on error.
        if (urlImg != "") {
            Glide
                .with(holder.binding.root.context)
                .load(productEntity.image)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .apply(requestOptions)
                .into(holder.binding.imageRIV)
        } else {
            holder.binding.imageRIV.setImageResource(R.drawable.img_product_default)
        }

        // The listener captures productEntity and position from this bind, so a row moved without
        // being rebound still reports its old position.
        holder.binding.addBTN.setOnClickListener {
            Log.v("product", "promotion adapter: " + position)
            Log.v("product", "promotion adapter clickHandler == null: " + (clickHandler == null))
            clickHandler?.invoke(productEntity, position)
        }

        // Both branches set the title colour and stroke width so Cyber styling does not linger on
        // a recycled row bound to a normal product. A colour string that parseColor rejects leaves
        // the resource colour in place.
        if (PreferencesUtil.isCyberWow() && productEntity.isCyber) {
            var mainColor: Int = ContextCompat.getColor(holder.binding.root.context, R.color.cyber_wow_color)
            try {
                mainColor = Color.parseColor(PreferencesUtil.getCyberWowColorTheme())
            } catch (e: java.lang.Exception) {
                Log.v("CategoryItem", "wrong color")
            }

            holder.binding.nameTV.textColor = mainColor
            holder.binding.iContentMCV.setStrokeWidth(7)
            holder.binding.iContentMCV.setStrokeColor(mainColor)
        } else {
            holder.binding.nameTV.textColor = ContextCompat.getColor(holder.binding.root.context, R.color.colorTitle_01)
            holder.binding.iContentMCV.setStrokeWidth(0)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Utilizamos ViewHolder para reutilizar los recursos del elemento 'promotion'
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds to the view made in onCreateViewHolder, so child views are looked up once per
         * holder rather than on every bind.
         */
        val binding = ItemPromoOnlineBinding.bind(itemView)
    }
    
}
