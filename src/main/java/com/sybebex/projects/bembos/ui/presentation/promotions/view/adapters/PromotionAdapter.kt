/*
 * Feeds a ViewPager with one promotion card per ProductEntity, creating and removing page views on
 * demand. instantiateItem inflates a card, and setupItem fills in its name, HTML description,
 * prices, percent badge, thumbnail and Cyber Wow styling. The page View itself is the key that
 * isViewFromObject and destroyItem work with. When Cyber Wow is on, each pager not yet registered
 * gets a page-change listener that reports whether the selected product is a Cyber item. update
 * swaps the list, and because getItemPosition answers POSITION_NONE, every page is rebuilt.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import org.jetbrains.anko.textColor

/**
 * Adapter encargado de setear la información de cada promocion
 */
class PromotionAdapter(
    private var items: List<ProductEntity> = emptyList()
) : PagerAdapter() {

    /**
     * Called with the tapped product and its page index. It is read at click time, so it may be
     * set after pages already exist.
     */
    var clickHandler: ((ProductEntity, Int) -> Unit)? = null
    /**
     * Receives the isCyber flag of the page that becomes selected, and of the first item after
     * each update.
     */
    var pageChangeSelectedListener: ((Boolean) -> Unit)? = null
    /**
     * The pager that already carries this adapter's page-change listener. Comparing against it
     * stops repeated instantiateItem calls from adding the same listener again.
     */
    private var registeredPager: ViewPager? = null

    /**
     * instantiateItem returns the page View as its key, so a page matches only that same View.
     */
    override fun isViewFromObject(view: View, anyObject: Any): Boolean {
        return view == anyObject
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated without a parent; the pager becomes its parent when the view is added below.
        val view = inflater.inflate(R.layout.item_promotion, null)

        val item = items[position]

        setupItem(context, view, item, position)

        val viewPagerContainer = container as ViewPager

        viewPagerContainer.addView(view, 0)

        // The pager is watched only while Cyber Wow is enabled in preferences, and a different
        // pager instance triggers a fresh registration.
        if (PreferencesUtil.isCyberWow() && registeredPager !== viewPagerContainer) {
            registeredPager = viewPagerContainer
            viewPagerContainer.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    Log.v("PromotionAdapter", "onPageSelected: " + position)
                    // Looks up the current items list at selection time, so after update the flag
                    // comes from the new data.
                    pageChangeSelectedListener?.invoke(items[position].isCyber)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }

        // With state saving off, the pager keeps no saved state, such as its current page, across
        // recreation.
        viewPagerContainer.setSaveEnabled(false)

        return view
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and re-instantiate
     * all pages instead of keeping existing ones.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Removes the page View that instantiateItem returned as the key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val viewPagerContainer = container as ViewPager
        val view = `object` as View
        viewPagerContainer.removeView(view)
    }

    /**
     * Configuracion de los elementos del view de Promotion
     */
    @SuppressLint("SetTextI18n")
    private fun setupItem(
        context: Context,
        view: View,
        item: ProductEntity,
        position: Int
    ) {
        val nameTV = view.findViewById<TextView>(R.id.titlePromotionTV)
        val pricePercentTV = view.findViewById<TextView>(R.id.pricePercentTV)
        val descriptionPromotionTV = view.findViewById<TextView>(R.id.descriptionPromotionTV)
        val specialPricePromotionTV = view.findViewById<TextView>(R.id.specialPricePromotionTV)
        val regularPricePromotionTV = view.findViewById<TextView>(R.id.pricePromotionTV)
        val iContentMCV = view.findViewById<MaterialCardView>(R.id.iContentMCV)

        //Render html return salto de linea
        try {
            var descriptionProduct = item.description.toString()
            // Raw newlines would collapse when parsed as HTML, so they become <br /> first. A null
            // description becomes the text "null" through toString. If formatting throws, the text
            // is rendered without the replacement.
            descriptionProduct = descriptionProduct.replace("\n", "<br />")
            descriptionPromotionTV.text = StringFormatHelper.fromHtml(descriptionProduct)
        } catch (e: Exception) {
            descriptionPromotionTV.text = StringFormatHelper.fromHtml(item.description.toString())
        }
        // An empty janaqNameApp falls back to name.
        nameTV.text = if (item.janaqNameApp != "") item.janaqNameApp else item.name

        // A null price shows as S/ 0.00.
        var priceFormatted = "0.00"
        if (item.price != null) {
            priceFormatted = ProductDetailHelper.convertMoneyString(item.price.toString())
        }
        specialPricePromotionTV.text = "S/ $priceFormatted"

        var regularPriceFormatted = "0.00"
        if (item.regularPrice != null && item.regularPrice != "") {
            regularPriceFormatted = ProductDetailHelper.convertMoneyString(item.regularPrice!!)
        }

        // The regular price counts as missing when it is empty or zero, written with a dot or a
        // comma; then both the struck price and the percent badge are hidden.
        if (regularPriceFormatted != "" && regularPriceFormatted != "0.00" && regularPriceFormatted != "0,00") {
            regularPricePromotionTV.visibility = View.VISIBLE
            regularPricePromotionTV.text = "S/ $regularPriceFormatted"

            var formNewPrice = priceFormatted.replace(",", ".")
            var formOldPrice = regularPriceFormatted.replace(",", ".")
            // Discount from the two prices: 15.90 against 19.90 gives 100 - 1590/19.90 = 20.10,
            // which toInt truncates to 20.
            val disc = 100.0 - ((100.0 * formNewPrice.toDouble()) / formOldPrice.toDouble())
            Log.v("PromotionAdapter", "discount: " + disc.toString())
            val percentPrice = disc.toInt().toString()

            // The badge text comes from the product's percentPrice, with null or non-positive
            // values turned into 0.
            val utilPrie = if (item.percentPrice != null && item.percentPrice!! > 0) item.percentPrice else 0

            pricePercentTV.setText("-" + utilPrie + "%")
            // The struck regular price stays visible only when that percent is above zero.
            regularPricePromotionTV.visibility = if (utilPrie!! > 0) View.VISIBLE else View.GONE
        } else {
            regularPricePromotionTV.visibility = View.GONE
            pricePercentTV.visibility = View.GONE
        }

        // OR keeps any existing paint flags and adds the strike-through line.
        regularPricePromotionTV.paintFlags = regularPricePromotionTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val imageRIV = view.findViewById<ImageView>(R.id.imgGridMenu)

        val urlImg = item.image.toString()
        val urlThumb = item.thumbnail.toString()

        Log.v("Promotion", "image: " + urlImg + " - thumbnail: " + urlThumb)

        val factory = DrawableCrossFadeFactory
            .Builder()
            .setCrossFadeEnabled(true)
            .build()

        val requestOptions = RequestOptions
            .centerCropTransform()
            .placeholder(R.drawable.placeholder_burguer)
            .error(R.drawable.img_product_default)

        // Only the thumbnail is loaded: centre-cropped, cross-faded in over the placeholder, with
        // the default product image on error. An empty thumbnail shows the default image directly.
        if (urlThumb != "") {
            Glide
                .with(context)
                .load(item.thumbnail)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .apply(requestOptions)
                .into(imageRIV)

        } else {
            imageRIV.setImageResource(R.drawable.img_product_default)
        }

        // Tapping the image reports the product and the page position captured when this page was
        // built.
        imageRIV.setOnClickListener {

            Log.v("product", "promotion adapter: " + position)
            Log.v("product", "promotion adapter clickHandler == null: " + (clickHandler == null))

            clickHandler?.invoke(item, position)

        }

        // Cyber items take the theme colour from preferences; if Color.parseColor rejects it, the
        // colour resource is kept. The title and a 7-pixel card stroke use that colour, while
        // other items get the standard title colour and no stroke.
        if (PreferencesUtil.isCyberWow() && item.isCyber) {
            var mainColor: Int = ContextCompat.getColor(context, R.color.cyber_wow_color)

            try {
                mainColor = Color.parseColor(PreferencesUtil.getCyberWowColorTheme())
            } catch (e: java.lang.Exception) {
                Log.v("CategoryItem", "wrong color")
            }

            nameTV.textColor = mainColor
            iContentMCV.setStrokeWidth(7)
            iContentMCV.setStrokeColor(mainColor)
        } else {
            nameTV.textColor = ContextCompat.getColor(context, R.color.colorTitle_01)
            iContentMCV.setStrokeWidth(0)
        }

    }

    /**
     * Replaces the list and rebuilds every page. If the new list is not empty, the listener gets
     * the first item's isCyber flag, so the caller can style for page 0 without waiting for a page
     * change.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun update(newData: List<ProductEntity>) {
        items = newData
        notifyDataSetChanged()
        if(!items.isEmpty()) pageChangeSelectedListener?.invoke(items[0].isCyber)
    }

}
