/*
 * Shows SelectionData entries as a multi-select RecyclerView list in which each row has a name, an
 * image and a price. Tapping a row's card flips that entry's isChecked flag, restyles the card and
 * adds or removes its position in itemsSelected. The registered OnChangeItemMulti then gets that
 * list after each tap. Binding also adds checked entries to the list, so flags already set in
 * items show up in indexesSelected without a tap.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.product.SelectionData
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import de.hdodenhof.circleimageview.CircleImageView

class MultiAdapter(
    var context: Context,
    var items: List<SelectionData>
) : RecyclerView.Adapter<MultiAdapter.MultiHolder>() {

    /**
     * Called after every tap with the adapter's own itemsSelected list, in the order in which
     * positions were selected.
     */
    interface OnChangeItemMulti {
        fun onChange(indexesSelected:ArrayList<Int>)
    }
    enum class Type {
        DEFAULT, CUSTOM_BURGUER
    }

    private var mOnChangeItemMulti: OnChangeItemMulti? = null

    private var selectedPosition = -1

    private val itemsSelected = ArrayList<Int>()
    /**
     * Returns the same list object that the adapter changes, so callers see later taps and
     * anything they change here alters the adapter's state.
     */
    val indexesSelected: ArrayList<Int> get() = itemsSelected

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiHolder {
        Log.v("MultiAdapter", "onCreateViewHolder")
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_selection_multi, parent, false)
        return MultiHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MultiHolder, position: Int) {
        val selection: SelectionData = items[position]
        Log.v("MultiAdapter", "onBindViewHolder $position - priceSelection: ${selection.price}")
        holder.selection_name.text = selection.name
        val image = selection.image
        // A null or empty image uses the placeholder directly, and Glide falls back to the same
        // placeholder for the other cases.
        if (image.isNullOrEmpty()) {
            holder.image.setImageResource(R.drawable.placeholder_burguer)
        } else {
            Glide.with(context)
                .load(image)
                .apply(GlideHelper.getRequestOptions(R.drawable.placeholder_burguer))
                .into(holder.image)
        }

        selection.isAddItem
        // When price is null the text becomes "S/ 0.00". Otherwise the price is passed as a string
        // to convertMoneyString and the result follows the "S/ " prefix.
        val priceText = "S/ ${selection.price?.let { ProductDetailHelper.convertMoneyString(it.toString()) } ?: "0.00"}"
        Log.v(
            "MultiAdapter",
            "onBindViewHolder after $position - priceSelection: ${selection.price}"
        )

        holder.selection_price.text = "Precio:+$priceText"

        // Acción al clicar un ítem
        holder.imageContainer.setOnClickListener {
            if (!selection.isChecked) {
                items[position].isChecked = true
                drawSelected(holder)
                itemsSelected.add(position)

            } else {
                items[position].isChecked = false
                drawNoSelected(holder)
                // Because the argument is an Int, Kotlin calls remove(element) here, so this drops
                // the stored position value and not the entry at that index.
                itemsSelected.remove(position)

            }
            mOnChangeItemMulti?.onChange(itemsSelected)


        }

        // Both branches restyle the card because holders are recycled and would otherwise keep the
        // stroke and elevation from an earlier row.
        if (selection.isChecked) {
            // Rebinding the same item must not register it twice
            if (!itemsSelected.contains(position)) {
                itemsSelected.add(position)
            }
            drawSelected(holder)

        } else {
            drawNoSelected(holder)
        }



    }

    fun getSelectionIdByIndex(index: Int): Int {
        // Any negative index gives -1, while an index at or past items.size throws.
        if (index > -1) {
            return items[index].selectionId;
        } else return (-1)

    }

    //Método dip2px para convertir de DP a PX
    fun dip2px(context: Context, dpValue: Float): Int {
        // Converts by scaling with the screen density and adding 0.5 so that truncation rounds:
        // 8dp at density 2.0 gives 16.5, which becomes 16. Any exception gives 0.
        return try {
            val scale = context.resources.displayMetrics.density
            (dpValue * scale + 0.5f).toInt()
        } catch (e: Throwable) {
            0
        }
    }

    //Setter del listener
    fun setOnChangeItemMulti(listener: OnChangeItemMulti) {
        mOnChangeItemMulti = listener

    }

    //Método que pinta el item seleccionado
    private fun drawSelected(holder: MultiHolder) {

        Log.v("MultiAdapter", "drawSelected")
        // Marks the card as selected with a primary-coloured 1px stroke and elevation 10, and
        // drawNoSelected sets both back to 0.
        holder.imageContainer.strokeColor =
            ContextCompat.getColor(context, R.color.colorPrimary)
        holder.imageContainer.strokeWidth = 1
        holder.imageContainer.elevation = 10f
        holder.imageContainer.cardElevation = 10F

    }

    //Método que pinta el item deseleccionado
    private fun drawNoSelected(holder: MultiHolder) {
        Log.v("MultiAdapter", "drawNoSelected")
        //Restablecemos los estilos del item
        holder.imageContainer.strokeColor =
            ContextCompat.getColor(context, R.color.colorGray)
        holder.imageContainer.strokeWidth = 0
        holder.imageContainer.elevation = 0f
        holder.imageContainer.cardElevation = 0F

    }

    //RecyclerView.ViewHolder
    class MultiHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once when the holder is created and reused on every bind.
         */
        var selection_name: TextView = itemView.findViewById(R.id.txtNameSelection)
        var selection_price: TextView = itemView.findViewById(R.id.txtPriceSelection)
        var imageContainer: MaterialCardView = itemView.findViewById(R.id.imageContainer)
        var image: CircleImageView = itemView.findViewById(R.id.imgSelection)
    }
}
