/*
 * Binds each LoyaltyEntity in the list to one RecyclerView row, in list order, and writes the
 * entity's name into that row's title view. Rows are inflated from the category layout. Each
 * holder looks up the title view and a nested RecyclerView once, when it is created, so binding
 * only has to set the text.
 */
package com.sybebex.projects.bembos.ui.presentation.loyalty.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.LoyaltyEntity

class CategoryLoyaltyAdapter(private val context: Context,
                             private val items: List<LoyaltyEntity>,
                             var current_nivel: Int):
    RecyclerView.Adapter<CategoryLoyaltyAdapter.CategoryLoyaltyHolder>() {

    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryLoyaltyHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_promo_category_loyalty, parent, false)
        return CategoryLoyaltyHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CategoryLoyaltyHolder, position: Int) {

        // RecyclerView asks only for positions below getItemCount, which is items.size, so get
        // stays within the list.
        val loyaltyEntity = items.get(position)
                holder
                        .titleCategoryLoyaltyTV
                        .setText(loyaltyEntity.name)

    }

    class CategoryLoyaltyHolder(itemView: View):
        RecyclerView.ViewHolder(itemView) {
        var recyclerView: RecyclerView
        var titleCategoryLoyaltyTV: TextView
        init {
            recyclerView = itemView.findViewById(R.id.promoLoyaltyRV)
            titleCategoryLoyaltyTV = itemView.findViewById(R.id.titleCategoryLoyaltyTV)
        }

    }
}
