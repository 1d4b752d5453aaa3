/*
 * Shows four fixed address types as tappable cards in a RecyclerView, with one card highlighted at
 * a time. Binding fills each card and attaches a click listener that moves the selection: it
 * repaints the tapped card, clears isChecked on the previously selected item and asks for that row
 * to be rebound, then reports the position through Callback. The colour helpers resolve resources
 * through context, which the secondary constructor sets, so an adapter built with the empty
 * constructor needs context assigned before its first bind.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.adapters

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
import com.sybebex.projects.bembos.ui.presentation.address.models.TypeAddress
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.PlaceHelper

class TypeAddressAdapter() : RecyclerView.Adapter<TypeAddressAdapter.BuyingMethodHolder>() {

    internal lateinit var context: Context
    var items = listOf(
        TypeAddress(1, "Casa", PlaceHelper.Types.HOME.ICON, false),
        TypeAddress(2, "Oficina", PlaceHelper.Types.OFFICE.ICON, false),
        TypeAddress(3, "Novi@", PlaceHelper.Types.COUPLE.ICON, false),
        TypeAddress(4, "Otro", PlaceHelper.Types.OTHER.ICON, false),
    )
    /**
     * Index of the highlighted item; it starts at 0, so the first type is drawn selected until the
     * user taps another, and getIndexSelected returns it.
     */
    private var selectedPosition: Int = 0
    private var lastSelectedPosition = selectedPosition
    private val backgroundNoSelected = R.color.color_no_selected
    private val backgroundSelected = R.color.colorAccent
    private val backgroundDisable = R.color.colorWhite
    private val colorNoSelected = R.color.colorNoSelected
    private val colorSelected = R.color.colorSelected

    private var callback:Callback? = null

    constructor(context: Context) : this() {
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyingMethodHolder {
        val viewItem = LayoutInflater.from(parent.context).inflate(R.layout.item_type_address, parent, false)
        return BuyingMethodHolder(viewItem)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(index: Int) = items[index]

    override fun onBindViewHolder(holder: BuyingMethodHolder, position: Int) {
        val item = items[position]
        holder.iNameTV.text = item.name
        holder.iIconIV.setImageResource(item.icon)
        holder.iContentMCV.setOnClickListener {
            // The old index is captured before selectedPosition moves, so the previous row can be
            // unchecked and rebound; tapping the selected card again skips that block and only
            // repeats the callback.
            lastSelectedPosition = selectedPosition
            // Highlight the new item and uncheck the previously selected one
            if (lastSelectedPosition != position) {
                drawSelected(holder)
                if (lastSelectedPosition > -1) {
                    items[lastSelectedPosition].isChecked = false
                    notifyItemChanged(lastSelectedPosition)
                }
            }
            selectedPosition = position
            callback?.onClickItem(position)
        }

        // Rebinding the selected row sets its flag again, so a recycled view keeps the highlight;
        // a row cleared by a click has isChecked false and paints unselected when it is rebound.
        if (selectedPosition == position) {
            item.isChecked = true
        }

        if (item.isChecked) {
            drawSelected(holder)
        }else drawNoSelected(holder)
    }

    private fun drawSelected(holder: BuyingMethodHolder) {
        holder.iContentMCV.setCardBackgroundColor(ContextCompat.getColor(context, backgroundSelected))
        holder.iIconIV.setColorFilter(ContextCompat.getColor(context, colorSelected))
        holder.iNameTV.setTextColor(ContextCompat.getColor(context, colorSelected))
    }

    private fun drawNoSelected (holder: BuyingMethodHolder) {
        holder.iContentMCV.setCardBackgroundColor(ContextCompat.getColor(context, backgroundNoSelected))
        holder.iIconIV.setColorFilter(ContextCompat.getColor(context, colorNoSelected))
        holder.iNameTV.setTextColor(ContextCompat.getColor(context, colorNoSelected))
    }

    fun getIndexSelected() = selectedPosition

    /**
     * Finds the card, icon and label once per inflated row, so binding only sets values.
     */
    class BuyingMethodHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var iContentMCV = itemView.findViewById<MaterialCardView>(R.id.iContentMCV)
        var iIconIV = itemView.findViewById<ImageView>(R.id.iIconIV)
        var iNameTV = itemView.findViewById<TextView>(R.id.iNameTV)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }
    /**
     * Called after the adapter has updated selectedPosition, so getIndexSelected already returns
     * the tapped index.
     */
    interface Callback {
        fun onClickItem (position: Int)
    }
}
