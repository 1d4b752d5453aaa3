/*
 * Shows shipping methods as tappable cards and keeps a single selection across them. Each bind
 * parses the entity's JSON types string into types2, paints the card from the entity's isChecked
 * flag, and attaches a click handler. A tap on a row that is not the current selection repaints
 * that card at once, clears isChecked on the old row and asks for it to be rebound, marks the new
 * row checked, and reports the row's code and types to the listener. selectedPosition is shared by
 * the click handler and by binding, so the flags on the items and the stored index stay in step.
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
import com.google.gson.Gson
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.ShippingMethodEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.TypeShippingMethod
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ShippingMethodHelper
import timber.log.Timber

class BuyingMethodAdapter(var context: Context, var items: List<ShippingMethodEntity>)
        :RecyclerView.Adapter<BuyingMethodAdapter.BuyingMethodHolder>() {

    /**
     * Receives the tapped method's code and its parsed types, which is an empty list when nothing
     * was parsed.
     */
    interface OnClickItemListener {
        fun onClickItem(code: String, types: List<TypeShippingMethod>)
    }
    /**
     * Can be set directly or through setOnClickItemListener; when it is null, a tap only changes
     * the selection.
     */
    var listener: OnClickItemListener? = null

    /**
     * Starts at -1 (no row selected), so any row can be clicked first. Binding a checked row
     * moves it to that row.
     */
    private var selectedPosition = -1
    /**
     * Holds the previous selection while a tap is handled; only the click handler reassigns it.
     */
    private var lastSelectedPosition = selectedPosition

    private val backgroundNoSelected = R.color.color_no_selected
    private val backgroundSelected = R.color.colorAccent
    private val backgroundDisable = R.color.colorWhite

    /**
     * Color resource ids used to tint the icon and the title text in the two draw methods.
     */
    private val colorNoSelected = R.color.colorNoSelected
    private val colorSelected = R.color.colorSelected

    /**
     * Read-only view of selectedPosition: -1 until a row is tapped or a checked row is bound.
     */
    val indexSelected get() = this.selectedPosition

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyingMethodHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.item_buying_method, parent, false)
        return BuyingMethodHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setOnClickItemListener(listener: OnClickItemListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: BuyingMethodHolder, position: Int) {
        val detail: ShippingMethodEntity = items[position]

        val gson = Gson()
        // A null types string is parsed as "[]", and a null result from Gson falls back to an
        // empty array, so types2 is filled on every bind.
        val types: Array<TypeShippingMethod> = gson.fromJson(detail.types ?: "[]", Array<TypeShippingMethod>::class.java) ?: arrayOf()
        detail.types2 = types.toMutableList()

        holder.iNameTV.text = detail.title
        holder.iIconIV.setImageResource(ShippingMethodHelper.getIconResource(detail.code))

        // The lambda captures this bind's position and detail, so a tap acts on the row as it was
        // at bind time.
        holder.iContentMCV.setOnClickListener {
            Timber.tag("BuyingMethodAdapter").v("lastSelectedPosition: ${this.lastSelectedPosition} - position: $position - selected: $indexSelected")

            // Saves the old selection before it is overwritten. For example, with row 2 selected
            // and a tap on row 5, lastSelectedPosition becomes 2, row 2 is unchecked and rebound,
            // and selectedPosition becomes 5.
            this.lastSelectedPosition = this.selectedPosition

            // A tap on the row that is already selected changes nothing and does not call the
            // listener.
            if (this.lastSelectedPosition != position) {

                // The tapped card is repainted directly through its holder rather than by waiting
                // for a rebind.
                drawSelected(holder)

                // -1 means there was no earlier selection, so there is no row to clear.
                if (this.lastSelectedPosition > - 1) {
                    this.items[this.lastSelectedPosition].isChecked = false
                    notifyItemChanged(this.lastSelectedPosition)
                }

                this.selectedPosition = position
                items[this.selectedPosition].isChecked = true

                Timber.tag("BuyingMethodAdapter").v("2 lastSelectedPosition: ${this.lastSelectedPosition} - position: $position - selected: $indexSelected")

                this.listener?.onClickItem(detail.code, detail.types2 ?: emptyList())
            }
        }

        // The isChecked flag decides how the row is drawn, so a list that arrives with a
        // preselected item sets selectedPosition here.
        if (detail.isChecked) {
            this.selectedPosition = position
            drawSelected(holder)
        } else {
            drawNoSelected(holder)
        }

    }

    /**
     * Accent card background, with the icon and title tinted in colorSelected.
     */
    private fun drawSelected(holder: BuyingMethodHolder) {
        holder.iContentMCV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        holder.iIconIV.setColorFilter(ContextCompat.getColor(context, colorSelected))
        holder.iNameTV.setTextColor(ContextCompat.getColor(context, colorSelected))
    }

    /**
     * Neutral card background, with the icon and title tinted in colorNoSelected.
     */
    private fun drawNoSelected(holder: BuyingMethodHolder) {
        holder.iContentMCV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_no_selected));
        holder.iIconIV.setColorFilter(ContextCompat.getColor(context, colorNoSelected))
        holder.iNameTV.setTextColor(ContextCompat.getColor(context, colorNoSelected))
    }

    /**
     * Looks up the card, icon and title views once for each inflated row.
     */
    class BuyingMethodHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var iContentMCV: MaterialCardView = itemView.findViewById(R.id.iContentMCV)
        var iIconIV: ImageView = itemView.findViewById(R.id.iIconIV)
        var iNameTV: TextView = itemView.findViewById(R.id.iNameTV)

    }

}
