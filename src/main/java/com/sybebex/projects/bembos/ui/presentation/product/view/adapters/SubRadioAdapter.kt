/*
 * Shows a list of SelectionData as single-choice cards in a RecyclerView, where tapping a card
 * outlines it, unchecks the previously chosen item and reports the index to an optional Callback.
 * The selection lives in two places that must agree: each item's isChecked flag, which
 * onBindViewHolder reads to draw the outline, and selectedPosition, which the click handler and
 * the getters use. Binding a checked item resets selectedPosition to that item. Callers read the
 * choice through getIndexSelected or getSelectionIdSelected, and both return -1 while nothing is
 * chosen.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.product.SelectionData
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper

/**
 * Clase del adaptador
 */
class SubRadioAdapter(
    var context: Context,
    var items: List<SelectionData>
) : RecyclerView.Adapter<SubRadioAdapter.SubRadioHolder>() {
    /**
     * Optional listener set through setCallback; clicks still update the selection when it is
     * null.
     */
    private var mCallback: Callback? = null
    /**
     * Index of the current choice, or -1 for none; binding a checked item also overwrites it.
     */
    private var selectedPosition = -1
    /**
     * Holds the previous choice during a click so that item can be unchecked and rebound.
     */
    var lastSelectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubRadioHolder =
        SubRadioHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_selection_radio, parent, false)
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SubRadioHolder, position: Int) {
        val item = items[position]
        var list: List<String> = listOf()
        var name: String? = item.name.toString()
        // Names containing one of three combo phrases show only the text inside the first
        // parentheses: splitting "Medianas + Gaseosa (X)" on "(" and ")" gives ["Medianas +
        // Gaseosa ", "X", ""], so list[1] is "X"; a name without parentheses splits into one part
        // and is kept whole.
        name = if (item.name.toString().contains("Medianas + Gaseosa")) {
            list = item.name.toString().split("(", ")")
            if (list.size >= 2) list[1] else item.name
        } else if (item.name.toString().contains("Grandes + Gaseosa")) {
            list = item.name.toString().split("(", ")")
            if (list.size >= 2) list[1] else item.name
        } else if (item.name.toString().contains("Regulares + Gaseosa")) {
            list = item.name.toString().split("(", ")")
            if (list.size >= 2) list[1] else item.name
        } else {
            name
        }
        holder.selection_name.text = name

        if (item.image.isNullOrEmpty()) {
            holder.image.setImageResource(R.drawable.placeholder_burguer)
        } else {
            Glide.with(context).load(item.image).apply(
                GlideHelper.getRequestOptions(R.drawable.placeholder_burguer, R.drawable.img_product_default)
            ).into(holder.image)
        }

        // The price text is hidden for every item in this list.
        holder.priceTV.visibility = View.GONE

        holder.iContentMCV.setOnClickListener {
            lastSelectedPosition = selectedPosition
            // Tapping the card that is already chosen skips the redraw and unchecking, but the
            // click is still reported.
            if (lastSelectedPosition != position) {
                drawSelected(holder)
                if (lastSelectedPosition > -1) {
                    items[lastSelectedPosition].isChecked = false
                    // Rebinding the old row lets onBindViewHolder see isChecked false and remove
                    // its outline.
                    notifyItemChanged(lastSelectedPosition)
                }
            }
            selectedPosition = position
            items[position].isChecked = true
            mCallback?.onClickItem(position)
        }

        /**
         * Evaluar si es el ultimo item seleccionado
         */
        if (item.isChecked) {
            selectedPosition = position
            drawSelected(holder)
        } else {
            // The stroke is reset explicitly because a recycled holder may still carry another
            // item's outline.
            drawNoSelected(holder)
        }
    }

    private fun drawSelected(holder: SubRadioHolder) {
        holder.iContentMCV.strokeWidth = 4
        holder.iContentMCV.setStrokeColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }

    private fun drawNoSelected(holder: SubRadioHolder) {
        holder.iContentMCV.strokeWidth = 0
    }

    fun getIndexSelected(): Int = selectedPosition

    interface Callback {
        fun onClickItem(index: Int)
    }

    fun setCallback(callback: Callback) {
        this.mCallback = callback
    }

    fun getSelectionIdSelected(): Int {
        if (selectedPosition > -1)
            return items[selectedPosition].selectionId
        return -1
    }


    /**
     * Looks up the card, image, name and price views of item_selection_radio once per holder, so
     * binding does not repeat the lookups.
     */
    class SubRadioHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iContentMCV: MaterialCardView = itemView.findViewById(R.id.iContentMCV)
        var image: ImageView = itemView.findViewById(R.id.imgSelection)
        var selection_name: TextView = itemView.findViewById(R.id.txtNameSelection)
        var priceTV: TextView = itemView.findViewById(R.id.priceTV)

    }
}
