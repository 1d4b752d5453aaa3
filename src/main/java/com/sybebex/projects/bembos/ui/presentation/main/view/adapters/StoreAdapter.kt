/*
 * Shows a filterable list of store cards in a RecyclerView and lets one store be selected at a
 * time. Rows are bound from filteredItems, which the Filter replaces with the stores whose names
 * contain the typed text, while items keeps the full list. Selection is held in each StoreData's
 * isChecked flag, and selectedPosition is that row's index in filteredItems. Clicks go through
 * doChecked and code-driven picks go through setSelection. Both uncheck the previous row when its
 * index is still in range, check the new one and call the listener. onBindViewHolder repaints
 * every card from isChecked, so the selection is kept in the data and survives view recycling.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.shipping.StoreData
import timber.log.Timber
import java.util.Locale

class StoreAdapter(
    private var context: Context,
    private var items: List<StoreData>
) : RecyclerView.Adapter<StoreAdapter.AddressHolder>(), Filterable {

    private var defalut_selected: Int = 0
    private var listener: OnClickItemListener? = null
    /**
     * Starts as a copy of items that holds the same StoreData objects, so an isChecked change made
     * through one list is seen through the other.
     */
    private var filteredItems: MutableList<StoreData> = items.toMutableList()
    /**
     * Index into filteredItems of the checked row, or -1 when none. It is updated by binding, by
     * doChecked and by setSelection.
     */
    private var selectedPosition: Int = -1
    /**
     * Holds the previous selection just before a change, so that row can be unchecked and redrawn.
     */
    private var lastSelectedPosition: Int = -1
    private val iconNoSelected: Int = R.color.colorPrimary
    private val iconSelected: Int = R.color.colorWhite
    private val iconDisable: Int = R.color.colorWhite
    private val colorNoSelected = android.R.color.white
    private val colorSelected = R.color.colorPrimary
    private val colorStrokeNoSelected = R.color.colorDarkGrey
    private val colorStrokeSelected = R.color.colorPrimary
    private val colorNameNoSelected = R.color.colorTitle_01
    private val colorNameSelected = android.R.color.white
    private val colorDescriptionNoSelected = R.color.colorDarkGrey
    private val colorDescriptionSelected = android.R.color.white

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        return AddressHolder(layoutInflater.inflate(R.layout.item_store, parent, false))
    }

    /**
     * Counts only the rows currently shown, while getCount counts the full unfiltered list.
     */
    override fun getItemCount(): Int = filteredItems.size
    fun getCount(): Int = items.size

    override fun onBindViewHolder(holder: AddressHolder, position: Int) {

        val item: StoreData = filteredItems[position]
        // A null phone becomes empty, and surrounding spaces are dropped before the checks below.
        val phone = item.phone?.trim() ?: ""

        holder.iStoreNameTV.text = item.storeName

        // The phone line is only shown when a real number is present
        var phoneString =
            if (phone.isNotBlank() && phone != "-") "\nTelf: ${item.phone}" else ""

        Timber.tag("StoreAdapter")
            .v("onBindViewHolder phone: $phone - phoneString: $phoneString")

        // The address is followed by the phone on its own line, so a phone of "555" gives
        // "<address>\nTelf: 555". The text uses the untrimmed item.phone.
        holder.iStoreDescriptionTV.text = "${item.address ?: ""}${phoneString}"
        holder.iStoreDistanceTV.text= ""

        // position is captured at bind time and is used by doChecked as an index into
        // filteredItems. It only stays valid because filtering calls notifyDataSetChanged, which
        // rebinds every row.
        holder.iContentMCV.setOnClickListener {

            doChecked(holder, position)

        }

        // Binding a checked row also moves selectedPosition to it. For example, a checked store
        // that lands at filtered index 3 after filtering sets selectedPosition to 3.
        if (item.isChecked) {
            selectedPosition = position
            drawSelected(holder)
        } else drawNoSelected(holder)
    }

    fun getCurrentSelectedIndex(): Int = selectedPosition

    /**
     * Returns null for negative or out-of-range indexes. The index refers to filteredItems, so
     * getItem(getCurrentSelectedIndex()) gives the checked store.
     */
    fun getItem(index: Int): StoreData? = if (index > -1) filteredItems.getOrNull(index) else null

    /**
     * The clicked holder is repainted directly, while the old row is redrawn through
     * notifyItemChanged. Clicking the row that is already selected skips the repaint but still
     * re-marks it and calls the listener again.
     */
    private fun doChecked(holder: AddressHolder, position: Int) {
        lastSelectedPosition = selectedPosition
        Timber.tag("Address").v("lastSelectedPosition: $lastSelectedPosition")
        if (lastSelectedPosition != position) {
            Timber.tag("Address").v("lastSelectedPosition != position")
            drawSelected(holder)

            // Guards against a stale index after filtering shrinks the list, for example
            // selectedPosition 5 when only 3 rows remain.
            if (lastSelectedPosition > -1 && filteredItems.size > lastSelectedPosition) {
                filteredItems[lastSelectedPosition].isChecked = false
                notifyItemChanged(lastSelectedPosition)
            }
        }
        selectedPosition = position
        filteredItems[position].isChecked = true
        Timber.tag("Address").v("selectedPosition: $selectedPosition")
        listener?.onClickItem(filteredItems[position])
    }

    fun setOnClickItemListener(listener: OnClickItemListener) {
        this.listener = listener
    }

    private fun drawSelected(holder: AddressHolder) {
        holder.iContentMCV.setCardBackgroundColor(
            ContextCompat.getColor(context, colorSelected)
        )
        holder.iContentMCV.setStrokeColor(ContextCompat.getColor(context, colorStrokeSelected))
        holder.iStoreIconIV.setColorFilter(ContextCompat.getColor(context, iconSelected))
        holder.iStoreNameTV.setTextColor(ContextCompat.getColor(context, colorNameSelected))
        holder.iStoreDescriptionTV.setTextColor(ContextCompat.getColor(context, colorDescriptionSelected))
        holder.iStoreDistanceTV.setTextColor(ContextCompat.getColor(context, colorNameSelected))
    }

    private fun drawNoSelected(holder: AddressHolder) {
        holder.iContentMCV.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                colorNoSelected
            )
        )
        holder.iContentMCV.setStrokeColor(ContextCompat.getColor(context, colorStrokeNoSelected))
        holder.iStoreIconIV.setColorFilter(ContextCompat.getColor(context, iconNoSelected))
        holder.iStoreNameTV.setTextColor(ContextCompat.getColor(context, colorNameNoSelected))
        holder.iStoreDescriptionTV.setTextColor(ContextCompat.getColor(context, colorDescriptionNoSelected))
        holder.iStoreDistanceTV.setTextColor(ContextCompat.getColor(context, colorNameNoSelected))
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread. A null or empty constraint brings back the full items list.
     */
    override fun getFilter(): Filter {

        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
                val results = Filter.FilterResults()

                val filteredItems: List<StoreData> = if (constraint.isNullOrEmpty()) items
                else getFilteredResults(constraint.toString().toLowerCase(Locale.getDefault()))

                results.values = filteredItems
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
                // Every visible card is rebound, and any checked store still shown moves
                // selectedPosition to its new index.
                filteredItems = results?.values as MutableList<StoreData>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * position indexes the full items list and is mapped to a filtered row by identity. The call
     * does nothing if position is out of range or the store is already checked. If the filter
     * hides the store, filteredPosition is -1: the store is still checked and reported to the
     * listener, but selectedPosition becomes -1.
     */
    fun setSelection(position: Int) {
        if (position < items.size && position > -1 && !items[position].isChecked) {
            Timber.tag("Store").v("here 2 ")
            lastSelectedPosition = selectedPosition
            val selectedItem = items[position]
            val filteredPosition = filteredItems.indexOfFirst { it === selectedItem }
            // The old row is unchecked only when it differs from the new row and still falls
            // inside the filtered list.
            if (lastSelectedPosition != filteredPosition && lastSelectedPosition > -1 &&
                lastSelectedPosition < filteredItems.size) {
                filteredItems[lastSelectedPosition].isChecked = false
                notifyItemChanged(lastSelectedPosition)
            }
            Timber.tag("Store").v("here 4 ")
            selectedPosition = filteredPosition
            selectedItem.isChecked = true
            if (filteredPosition > -1) notifyItemChanged(filteredPosition)
            listener?.onClickItem(selectedItem)
        }

    }

    /**
     * Matches store names by case-insensitive substring using the default locale. The caller
     * lowercases the constraint first, so "lar" matches a store named "Larco".
     */
    protected fun getFilteredResults(constraint: String): List<StoreData> {
        val results: MutableList<StoreData> = mutableListOf()

        for (item in items) {
            if (item.storeName.toString().toLowerCase(Locale.getDefault()).contains(constraint)) {
                results.add(item)
            }
        }
        return results
    }

    /**
     * Receives the chosen store after a click or a setSelection call.
     */
    interface OnClickItemListener {
        fun onClickItem(store: StoreData)
    }

    /**
     * Looks up the card's views once per inflated item_store row, so binding does not search the
     * view tree again.
     */
    class AddressHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var iContentMCV: MaterialCardView = itemView.findViewById(R.id.iContentMCV)
        var iStoreIconIV: ImageView = itemView.findViewById(R.id.iStoreIconIV)
        var iStoreNameTV: TextView = itemView.findViewById(R.id.iStoreNameTV)
        var iStoreDescriptionTV: TextView = itemView.findViewById(R.id.iStoreDescriptionTV)
        var iStoreDistanceTV: TextView = itemView.findViewById(R.id.iStoreDistanceTV)
    }

}
