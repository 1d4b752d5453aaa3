/*
 * Renders one line per bundle selection as HTML text: the ordered quantity, the name, the price or
 * GRATIS, and a red "No disponible" tag when the selection is unavailable. It holds a fixed list
 * passed in at construction and keeps no other state.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.adapters

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.cart.models.SelectionOptionCart
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import timber.log.Timber

class SelectionAdapter(
    private val selection: List<SelectionOptionCart>): RecyclerView.Adapter<SelectionAdapter.SelectionHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionHolder {
        return SelectionHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cart_product_option, parent, false))
    }

    override fun getItemCount(): Int {
        return selection.size
    }

    override fun onBindViewHolder(holder: SelectionHolder, position: Int) {
        val item = selection[position]
        Timber.tag("CartHelper").v("CarItem:  ${item.name}")
        // A null price is treated as "0.00", so it shows as GRATIS like any other price that
        // formats to zero.
        val price = if (item.price == null ) "0.00" else ProductDetailHelper.convertMoneyString(item.price!!)
        val priPrice = if (price == "0.00") "GRATIS" else "S/ $price"
        var availability = ""
        // Availability is non-null-asserted, so a null value throws during binding.
        if (!item.availability!!)
            availability = getColoredSpanned(" No disponible", "#E10B19")
        // Html.fromHtml turns the font tag into colored text, and the name and other fields are
        // read as HTML too.
        holder.txtProductSelection.text = Html.fromHtml("${item.qty_ordered} x ${item.name} $priPrice $availability")

    }
    private fun getColoredSpanned(text: String, color: String): String {
        return "<font color=$color>$text</font>"
    }

    class SelectionHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var txtProductSelection = itemView.findViewById<TextView>(R.id.txtProductSelection)
    }
}
