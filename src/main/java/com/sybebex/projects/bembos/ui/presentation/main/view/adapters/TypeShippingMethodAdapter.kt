/*
 * Shows shipping method cards in a RecyclerView, allows a single selection, and reports the chosen
 * method's code and title through clickHandler. Each row's colors follow its TypeShippingMethod
 * isChecked flag. The click listener set in onBindViewHolder unchecks the previous row, checks the
 * clicked one, repaints it and invokes clickHandler. selectedPosition is an index into items and
 * is updated both by clicks and whenever a checked row is bound.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.TypeShippingMethod
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ShippingMethodHelper
import timber.log.Timber

class TypeShippingMethodAdapter(
    var context: Context,
    var items: List<TypeShippingMethod> = ArrayList()
) : RecyclerView.Adapter<TypeShippingMethodAdapter.BuyingMethodHolder>() {

    /**
     * Called with item.code.toString() and the title, or an empty string when the title is null.
     */
    var clickHandler: ((id: String, name: String) -> Unit)? = null
    /**
     * Starts at 0; until a checked item is bound, a first click on row 0 still selects it
     * because its isChecked flag is false.
     */
    private var selectedPosition: Int = 0
    private var lastSelectedPosition = selectedPosition
    private val backgroundNoSelected: Int = R.color.color_no_selected
    private val backgroundSelected: Int = R.color.colorAccent
    private val backgroundDisable: Int = R.color.colorWhite
    private val colorNoSelected: Int = R.color.colorNoSelected
    private val colorSelected: Int = R.color.colorSelected

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyingMethodHolder {

        return BuyingMethodHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_buying_method, parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BuyingMethodHolder, position: Int) {

        val item = items[position]

        holder.iNameTV.text = item.title
        // The icon is chosen from the method code, and a null code is passed as "".
        var idDrawable = ShippingMethodHelper.getIconTypeShippingResource(item.code ?: "")
        holder.iIconIV.setImageResource(idDrawable)

        holder.iContentMCV.setOnClickListener {
            Timber.tag("BuyingMethodAdapter")
                .v("lastSelectedPosition: $lastSelectedPosition - position: $position - selected: ${getIndexSelected()}")
            lastSelectedPosition = selectedPosition
            // Clicking the row that is already selected and checked does nothing. A row at
            // selectedPosition that is still unchecked is selected anyway, which is how row 0 can
            // be picked first.
            if (lastSelectedPosition != position || !items[position].isChecked) {
                drawSelected(holder)
                // When the previous row is the clicked one, it is briefly unchecked and then
                // checked again on the next line. The rebind queued by notifyItemChanged therefore
                // still draws it as selected.
                if (lastSelectedPosition > -1) {
                    items[lastSelectedPosition].isChecked = false
                    notifyItemChanged(lastSelectedPosition)
                }
                selectedPosition = position
                items[selectedPosition].isChecked = true
                Timber.tag("BuyingMethodAdapter")
                    .v("2 lastSelectedPosition: $lastSelectedPosition - position: $position - selected: ${getIndexSelected()}")
                clickHandler?.invoke(item.code.toString(), item.title ?: "")
            }
        }

        // Binding a checked row moves selectedPosition to it, so preset selections are picked up
        // when they are drawn.
        if (item.isChecked) {
            selectedPosition = position
            drawSelected(holder)
        } else drawNoSelected(holder)
    }

    private fun drawSelected(holder: BuyingMethodHolder) {
        holder.iContentMCV.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                backgroundSelected
            )
        )
        holder.iIconIV.setColorFilter(ContextCompat.getColor(context, colorSelected))
        holder.iNameTV.setTextColor(ContextCompat.getColor(context, colorSelected))
    }

    private fun drawNoSelected(holder: BuyingMethodHolder) {
        holder.iContentMCV.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                backgroundNoSelected
            )
        )
        holder.iIconIV.setColorFilter(ContextCompat.getColor(context, colorNoSelected))
        holder.iNameTV.setTextColor(ContextCompat.getColor(context, colorNoSelected))
    }

    /**
     * Returns an index into items. It is 0 even when no row has been checked yet.
     */
    fun getIndexSelected(): Int = selectedPosition

    /**
     * Caches the card, icon and title views of each inflated item_buying_method row.
     */
    class BuyingMethodHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var iContentMCV: MaterialCardView = itemView.findViewById(R.id.iContentMCV)
        var iIconIV: ImageView = itemView.findViewById(R.id.iIconIV)
        var iNameTV: TextView = itemView.findViewById(R.id.iNameTV)
    }

}
