/*
 * A Groupie row that shows a category name on a card and recolours the card when selected. The row
 * keeps its own `selected` flag, which is seeded from the entity's flag only on the first bind, so
 * later rebinds keep local state. Tapping an unselected card selects it, repaints it and reports
 * to `handlerSelection`. Tapping a selected card does nothing, so outside code must use
 * `setSelected` to clear it, passing `notify` to trigger a rebind.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.items

import android.content.Context
import android.util.Log

import androidx.core.content.ContextCompat

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.databinding.ItemSubcategoryPromoBinding
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.Item
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class SubcategoryPromoItem(
        val item: CategoryEntity, var handlerSelection: ((SubcategoryPromoItem, CategoryEntity, Int) -> Unit) ?= null
): ItemGroupie<CategoryEntity>(R.layout.item_subcategory_promo, item) {

    private var selected = false
    /**
     * Makes sure `item.selected` is read into `selected` once only; after that, local state wins
     * on every rebind.
     */
    private var isFirstTime = true

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        val binding = ItemSubcategoryPromoBinding.bind(viewHolder.itemView)
        val context = viewHolder.itemView.context

        Log.v("NewPromotionFragment", "SubcategoryPromoItem" +
                " name: ${item.name}" +
                " - handlerSelection != null = ${handlerSelection != null}" +
                " - item.selected: ${item.selected}" +
                " - selected: ${selected}" +
                " - isFirstTime: ${isFirstTime}")

        binding.nameTV.text = item.name

        // The listener is set again on each bind, so the position given to the handler is the one
        // from the most recent bind.
        binding.contentMCV.setOnClickListener {
            if(!selected){
                selected = !selected
                select(context, binding, selected)
                handlerSelection?.invoke(this, item, position)
            }
        }

        // If the entity's flag changes without going through `setSelected`, later binds will not
        // show it, because only the first bind copies it.
        if(isFirstTime){
            isFirstTime = false
            selected = item.selected
        }

        select(context, binding, selected)
    }

    /**
     * Writes both the local and the entity flag so they stay in step; with `notify` false, the
     * card is not repainted until the next bind.
     */
    fun setSelected(selected: Boolean, notify: Boolean = false){
        this.selected = selected
        this.item.selected = selected

        if(notify){ notifyChanged() }

        Log.v("SubcategoryPromoItem", "setSelected: $selected - $notify")
    }

    /**
     * Maps the flag to colours: selected gives an accent card and stroke with primary text,
     * unselected gives the subcategory background, a dark grey stroke and black text.
     */
    private fun select(context: Context, binding: ItemSubcategoryPromoBinding, selected: Boolean = false){

        Log.v("SubcategoryPromoItem", "selected: $selected")

        binding.contentMCV.setCardBackgroundColor(ContextCompat.getColor(
            context,
            if(selected) R.color.colorAccent
            else R.color.colorBackgroundSubcategoryPromo
        ))

        binding.contentMCV.strokeColor = ContextCompat.getColor(
            context,
            if(selected) R.color.colorAccent
            else R.color.colorDarkGrey
        )

        binding.nameTV.setTextColor(ContextCompat.getColor(
            context,
            if(selected) R.color.colorPrimary
            else R.color.black
        ))

    }

    fun getCategoryId() = item.id

    /**
     * Identity compares the whole entity with `==`, while content equality below compares only
     * `id`.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is SubcategoryPromoItem) return false
        return this.item == other.item
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is SubcategoryPromoItem) return false
        return item.id == other.item.id
    }
}
