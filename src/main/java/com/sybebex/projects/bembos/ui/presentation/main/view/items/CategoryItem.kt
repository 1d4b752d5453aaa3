/*
 * Binds one CategoryEntity into a grid card: a title, one of two image views, a tap handler and
 * optional promotional styling. The title prefers janaqNameApp over name. The image prefers
 * iconImage over thumbnail: an icon goes into imgGridMenu2 and a thumbnail into imgGridMenu. When
 * the stored cyber wow flags are on and point at this category's id, the title, colors, stroke and
 * an extra icon come from PreferencesUtil; otherwise the plain styling is restored. Finally, the
 * title's line count and height are set from its word count. isSameAs matches rows by id and
 * hasSameContentAs by entity equality.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.items

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.databinding.ItemCategoryBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ScreenHelper
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.Item
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

import java.util.Locale

import org.jetbrains.anko.textColor

import timber.log.Timber

class CategoryItem(
    val item: CategoryEntity
) :
    ItemGroupie<CategoryEntity>(R.layout.item_category, item) {

    /**
     * Worked example: a 1080 px wide screen gives 1080 * 0.67 / 2 = 361.8, truncated to 361.
     */
    private val _height = (ScreenHelper.getScreenWidth() * 0.67 / 2).toInt()

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val binding = ItemCategoryBinding.bind(viewHolder.itemView)

        val context = viewHolder.itemView.context

        Timber.tag("CategoryItem").v("CategoryItem: _height: $_height - width: ${ScreenHelper.getScreenWidth() / 2} - item.thumbnail: " + item.thumbnail)

        // Null and empty janaqNameApp both fall back to name.
        val janaqNameApp = item.janaqNameApp ?: ""

        if (janaqNameApp != ""){
            binding.txtGridTitle.text = janaqNameApp
        }
        else{
            binding.txtGridTitle.text = item.name

        }

        // A null or empty iconImage selects thumbnail, and a null thumbnail becomes an empty
        // string.
        val iconImage = if ((item.iconImage ?: "") != "") {
            item.iconImage ?: ""
        } else {
            item.thumbnail ?: ""
        }

        // True when iconImage is null or empty, that is, when the thumbnail is used; it selects
        // imgGridMenu, otherwise imgGridMenu2.
        val isIconUrl = (item.iconImage ?: "") == ""

        Timber.tag("CategoryItem").v("item.iconImage: %s", item.iconImage)
        Timber.tag("CategoryItem").v("item.thumbnail: %s", item.thumbnail)

        // With both sources empty, both image views are cleared and imgGridMenu is shown empty.
        if (iconImage != "") {
            // Exactly one image view is made visible, so a recycled holder does not show the other
            // view's previous image.
            binding.imgGridMenu.visibility =
                if (!isIconUrl) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            binding.imgGridMenu2.visibility =
                if (isIconUrl) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // Cross-fades in with GlideHelper's request options built from the two drawables, then
            // targets the view picked by isIconUrl.
            with(Glide.with(context).load(iconImage)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(
                    GlideHelper.getRequestOptions(
                        R.drawable.placeholder_burguer,
                        R.drawable.img_product_default
                    )
                )
            ) {
                if (isIconUrl)
                    this.into(binding.imgGridMenu)
                else
                    this.into(binding.imgGridMenu2)
            }
            Timber.tag("CategoryItem").v("item.iconImage if")
        } else {
            Glide.with(context).clear(binding.imgGridMenu)
            Glide.with(context).clear(binding.imgGridMenu2)
            binding.imgGridMenu.visibility = View.VISIBLE
            binding.imgGridMenu2.visibility = View.GONE
        }

        // The click captures the position passed to this bind; doTap comes from ItemGroupie.
        binding.iContentMCV.setOnClickListener {
            doTap(position)
        }

        // Cyber wow styles when this item is the configured cyber wow category

        if (PreferencesUtil.isCyberWow
            && PreferencesUtil.cyberWowCategoryId == item.id.toString()
            && PreferencesUtil.isCyberWowPromoStyles
        ) {

            // Upper-cased with Locale.ROOT, so the letter mapping does not depend on the device
            // locale.
            binding.txtGridTitle.text =
                context.getString(R.string.promotions_online_cyber_buenazo).toUpperCase(
                    Locale.ROOT)
            // The resource color is the fallback; if cyberWowColorTheme cannot be parsed, the
            // error is logged and the fallback stays.
            var color: Int = ContextCompat.getColor(context, R.color.cyber_wow_color)

            try {
                color = Color.parseColor(PreferencesUtil.cyberWowColorTheme)
            } catch (e: Exception) {
                Timber.tag("CategoryItem").v("wrong color")
            }
            binding.contentTitleCV.setCardBackgroundColor(color)
            binding.iContentMCV.apply {
                // strokeWidth is in pixels, so the 5 px border looks thinner on denser screens.
                strokeWidth = 5
                strokeColor = color
            }

            if (PreferencesUtil.isCyberWowIconsActive) {
                // Cleared first, so a recycled holder does not keep a previous icon when the
                // configured URL is empty.
                binding.wowIV.setImageDrawable(null)
                val img = PreferencesUtil.cyberWowIconWowWhite
                if (img != "") {
                    Glide.with(context).load(img)
                        .apply(
                            GlideHelper.getRequestOptions(
                                R.drawable.placeholder_burguer,
                                R.drawable.img_product_default
                            )
                        )
                        .into(binding.wowIV)
                }
                binding.wowIV.visibility = if (img != "") View.VISIBLE else View.GONE
            }

            binding.txtGridTitle.textColor = ContextCompat.getColor(context, android.R.color.white)
            ((binding.txtGridTitle.layoutParams) as? LinearLayout.LayoutParams)?.apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        } else {
            // Resets the icon, color and gravity, because this holder may previously have been
            // bound to the cyber wow category.
            binding.wowIV.visibility = View.GONE
            binding.txtGridTitle.textColor = ContextCompat.getColor(context, R.color.black)
            ((binding.txtGridTitle.layoutParams) as? LinearLayout.LayoutParams)?.apply {
                gravity = Gravity.TOP
            }
        }

        // Splits the trimmed title on spaces: "Burgers" gives one word (one line, dp28 height),
        // and "Family Combos" gives two (two lines, wrap content). An empty title yields [""],
        // which also counts as one word.
        val list = (binding.txtGridTitle.text ?: "").toString().trim().split(" ")

        val hasOneWord = (list.size <= 1)

        binding.txtGridTitle.maxLines = if (hasOneWord) 1 else 2

        binding.txtGridTitle.updateLayoutParams<ViewGroup.LayoutParams> {
            val px28 = context.resources.getDimensionPixelSize(R.dimen.dp28)
            this.height = if (hasOneWord) px28 else ViewGroup.LayoutParams.WRAP_CONTENT
        }

        Timber.tag("CategoryItem").v("CategoryItem: nameApp: $janaqNameApp - maxlines: ${binding.txtGridTitle.maxLines} - hasOneWord: $hasOneWord - list: $list")
    }

    /**
     * The same id means the same row for Groupie's diffing; hasSameContentAs then decides whether
     * to rebind by comparing entities with ==.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is CategoryItem)
            return false
        return this.item.id == other.item.id
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is CategoryItem)
            return false
        return this.item == other.item
    }
}
