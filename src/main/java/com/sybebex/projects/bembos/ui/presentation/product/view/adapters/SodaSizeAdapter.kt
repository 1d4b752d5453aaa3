/*
 * Lists the sizes of a soda option, each with a price surcharge and a stepper, and caps every
 * stepper so the total chosen across rows stays within max. The caller sets max, min and
 * currentQty before binding. These values are read only in onBindViewHolder, so a change shows
 * only after the rows rebind, for example through update's notifyDataSetChanged. Each stepper
 * change writes the new count back into the item's qty and forwards it to listener.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.product.SelectionData
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.StepperSizeView

class SodaSizeAdapter(var items: List<SelectionData> = emptyList()) : RecyclerView.Adapter<SodaSizeAdapter.SodaSizeHolder>() {

    /**
     * Receives the changed item, its new count and the position the row was bound at.
     */
    var listener: ((SelectionData, Int, Int) -> Unit)? = null

    var max: Int = 0
    var min: Int = 0
    var currentQty: Int = 0

    class SodaSizeHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var nameTV: TextView = itemView.findViewById(R.id.nameTV)
        var priceTV: TextView = itemView.findViewById(R.id.priceTV)
        var stepperSSV: StepperSizeView = itemView.findViewById(R.id.stepperSSV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SodaSizeHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_soda_size, parent, false)
        return SodaSizeHolder(view)
    }

    override fun onBindViewHolder(holder: SodaSizeHolder, position: Int) {
        val item = items[position]
        holder.nameTV.text = item.sodaName

        val textPrice = if(item.price != null) ProductDetailHelper.convertMoneyString(item.price ?: "0.00") else "0.00"
        holder.priceTV.text = "+S/ $textPrice"


        holder.stepperSSV.run {
            setMinValue(0)
            counter = item.qty

            // True only when currentQty equals max and min is not above it, and then each stepper
            // can go no higher than its current count. Otherwise the cap is the remaining room
            // plus this row's count: with max 3, currentQty 1 and item.qty 1, the cap is 3 - 1 + 1
            // = 3.
            val qtyComplete = (min <= currentQty && currentQty <= max && max == currentQty)
            Log.v("SizeAdapter", "qtyComplete: $qtyComplete")

            if(qtyComplete){
                setMaxValue(item.qty)
            }else{
                val localMax = (max - currentQty) + item.qty
                Log.v("SizeAdapter", "qtyComplete: $qtyComplete")
                setMaxValue(localMax)
            }

            // The second callback argument is ignored, and the new count is stored in the item
            // before the listener runs.
            setOnChangeCounterListener { i, s ->
                item.qty = i
                listener?.invoke(item, i, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun update(newData: MutableList<SelectionData>) {
        items = newData
        notifyDataSetChanged()
    }
}
