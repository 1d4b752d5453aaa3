/*
 * Shows a single-choice list of selection options as cards with an image, a name and a price, and
 * keeps track of the one chosen item. Selection state lives in two places: each
 * SelectionData.isChecked flag and selectedPosition. Binding a checked item copies its position
 * into selectedPosition. A card click moves the check from the old item to the clicked one,
 * redraws the old row through notifyItemChanged, and then reports the new and previous id and
 * price to the registered OnChangeItemSelection. The fragment reads the current choice through
 * getIndexSelected and getSelectionIdSelected.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.content.Context
import android.util.Log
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
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper

class SelectAdapter(var context: Context, var items: List<SelectionData>) : RecyclerView.Adapter<SelectAdapter.SelectHolder>() {

    /**
     * CONFIGURACIONES DE HABILITAR VARAIABLES PARA EL FRAGMENT
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Holds the position that was selected just before the latest click, or -1 when nothing was
     * chosen before it.
     */
    var lastSelectedPosition = -1
    private var mOnChangeItemSelection : OnChangeItemSelection? = null


    /**
     * Registra el listener que se notifica al cambiar la selección
     */
    fun setOnChangeItemSelection(mOnChangeItemSelection: OnChangeItemSelection){
        this.mOnChangeItemSelection = mOnChangeItemSelection
    }

    interface OnChangeItemSelection {
        /**
         * When nothing was selected before the click, idPrevious is -1 and previousPrice is "0.0".
         * price is the clicked item's raw price string, not the formatted label.
         */
        fun onChangeSelect(index: Int, id: Int?, price : String, idPrevious : Int, previousPrice:String)
    }


    class SelectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var iContentMCV: MaterialCardView = itemView.findViewById(R.id.iContentMCV)
        var selectedFill : MaterialCardView = itemView.findViewById(R.id.selectedFill)
        var image: ImageView = itemView.findViewById(R.id.imgSelection)
        var selection_name: TextView = itemView.findViewById(R.id.txtNameSelection)
        var priceTV: TextView = itemView.findViewById(R.id.priceTV)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectHolder {

        return SelectHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_selection_select,
                parent,
                false
            )
        )

    }

    override fun getItemCount(): Int {

        return items.size

    }

    override fun onBindViewHolder(holder: SelectHolder, position: Int) {
        // Reads the item at the holder's current adapter position rather than the position
        // parameter, and the click listener below captures this same value.
        val holder_position = holder.bindingAdapterPosition
        val selection = items[holder_position]

        //Seteamos el nombre del SelectAdapter.
        holder.selection_name.text = selection.name

        Log.v(
            "OptionAdapter",
            "onBindViewHolder: TYPE_SELECT: ${selection.name} - checked: ${selection.isChecked} - custom_qty:${selection.customerQty}"
        )

        //Funcion para cargar la imagen

        if(selection.image.isNullOrEmpty()) holder.image.setImageResource(R.drawable.placeholder_burguer) else Glide.with(context).load(selection.image).apply(GlideHelper.getRequestOptions(R.drawable.placeholder_burguer)).into(holder.image)

        /** Si el size es media la imagen debe estar un poco más pequeña */
        if (holder.selection_name.text == "Mediana") {
            Log.v("SelectHolder", holder.selection_name.text.toString())
            // Only an item whose name is exactly "Mediana" gets 10px padding on every side, which
            // shrinks its image.
            holder.image.setPadding(10, 10, 10, 10)
        }

        // A null price shows as "0.00" and any other price goes through the money formatter, so a
        // free option reads "S/ 0.00".
        val mPrice = if(selection.price == null) "0.00" else ProductDetailHelper.convertMoneyString(selection.price.toString())
        holder.priceTV.text =  "S/ $mPrice"

        // The earlier id and price are read from selectedPosition, which is then copied into
        // lastSelectedPosition below.
        holder.iContentMCV.setOnClickListener {
            var previousSelectionId = -1
            if (selectedPosition > -1){
                previousSelectionId = items[selectedPosition].selectionId
            }
            // If the previously selected item has a null price, "0.00" is reported instead of this
            // default.
            var previousPrice = "0.0"

            if (selectedPosition > -1){
                previousPrice = items[selectedPosition].price ?: "0.00"
            }

            lastSelectedPosition = selectedPosition

            // Clicking a different card paints it selected at once and unchecks the old item,
            // whose row rebinds through notifyItemChanged and turns white. Clicking the card that
            // is already selected skips this step but still fires the listener, with the previous
            // id and price equal to its own.
            if (lastSelectedPosition != holder_position){
                drawSelected(holder)
                if (lastSelectedPosition > -1){
                    items[lastSelectedPosition].isChecked = false
                    notifyItemChanged(lastSelectedPosition)
                }
            }

            //Se actualiza la posición seleccionada
            selectedPosition = holder_position
            items[holder_position].isChecked = true
            mOnChangeItemSelection?.onChangeSelect(holder_position, selection.selectionId, selection.price.toString(), previousSelectionId, previousPrice)
        }
        // Rebinding restores the look from isChecked, and a checked item also resets
        // selectedPosition, so the choice survives view recycling. If several items are checked,
        // the last one bound wins.
        if (selection.isChecked) {
            selectedPosition = holder_position
            drawSelected(holder)
        } else {
            drawNoSelected(holder)
        }

    }

    private fun drawSelected(holder: SelectHolder) {
        holder.selectedFill.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }

    private fun drawNoSelected(holder: SelectHolder) {
        holder.selectedFill.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
    }


    fun getIndexSelected() : Int {
        return selectedPosition
    }

    fun getSelectionIdSelected() : Int {
        // Returns -1 when no item is selected.
        return if (selectedPosition > -1){
            items[selectedPosition].selectionId
        }else -1
    }


}
