/*
 * Shows a list of SelectionData cards where only one can be chosen, and keeps track of which one
 * is checked. onBindViewHolder fills each card according to Type. COMPLEMENT cards use the item's
 * own title and image, and the other types look up the product by productId in the Room
 * repository. SODA cards hide the price. The selection is kept in two places: each item's
 * isChecked flag and selectedPosition. A card tap or setSelection clears the previous item, marks
 * the new one, redraws through notifyItemChanged and, if a Callback is set, reports the index and
 * whether it is the last item.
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
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.datasource.db.repositories.ProductRoomRepository
import com.sybebex.projects.bembos.data.network.response.product.SelectionData
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import timber.log.Timber

class RadioAdapter(var context: Context, var items: List<SelectionData>) : RecyclerView.Adapter<RadioAdapter.RadioHolder>() {

    /**
     * Set to -1 when nothing is selected. It is set by taps and setSelection, and also whenever a
     * checked item is bound.
     */
    private var selectedPosition = -1
    /**
     * Copy of selectedPosition taken just before a tap or setSelection replaces it, so it holds
     * the previous choice.
     */
    var lastSelectedPosition = -1
    private var callback: Callback? = null
    /**
     * Stays DEFAULT unless the three-argument constructor is used.
     */
    private var typeRadio = Type.DEFAULT

    class RadioHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iContentMCV: MaterialCardView = itemView.findViewById(R.id.iContentMCV)
        var image: ImageView = itemView.findViewById(R.id.imgSelection)
        var selection_name: TextView = itemView.findViewById(R.id.txtNameSelection)
        var titleTV: TextView = itemView.findViewById(R.id.titleTV)
        var priceTV: TextView = itemView.findViewById(R.id.priceTV)
    }

    constructor(context: Context, arrayList: List<SelectionData>, type: Type) : this(context, arrayList) {
        typeRadio = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioHolder {
        // Inflate the layout, initialize the View Holder
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_selection_radio, parent, false)
        return RadioHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RadioHolder, position: Int) {
        // The click listener below captures this pos, so each tap acts on the index the card had
        // when it was last bound.
        val pos  = holder.bindingAdapterPosition
        val selection : SelectionData = items[pos]
        var isTitleEmpty : Boolean = false

        if (typeRadio == Type.COMPLEMENT){
            val image = selection.imageUrl
            Timber.tag("RadioAdapter").v("${selection.titleMakeYourCombo} - complement: image: ${image} checked : ${selection.isChecked} - selection.iconMakeYourCombo: ${selection.iconMakeYourCombo}")
            Timber.tag("List_Radio").v("${selection.isChecked}")
            // A card shows an image only when the URL is non-empty and iconMakeYourCombo is not
            // -1. Otherwise it becomes a text-only title card, and isTitleEmpty picks that look
            // both here and in drawSelected/drawNoSelected.
            if (image.isNotEmpty() && selection.iconMakeYourCombo != -1) {
                ContextCompat.getDrawable(context, selection.iconMakeYourCombo)
                Glide.with(context)
                        .load(image)
                        .apply(GlideHelper.getRequestOptions())
                        .into(holder.image)
            } else {
                isTitleEmpty = true
                holder.image.setImageResource(R.drawable.img_all_creams)
            }
            // INVISIBLE rather than GONE keeps the hidden views' space, so both card styles keep
            // the same layout size.
            if(isTitleEmpty){
                holder.selection_name.visibility = View.INVISIBLE
                holder.image.visibility = View.INVISIBLE
                holder.priceTV.visibility = View.INVISIBLE
                holder.titleTV.visibility = View.VISIBLE
                holder.titleTV.text = selection.titleMakeYourCombo
            }else{
                holder.selection_name.visibility = View.VISIBLE
                holder.image.visibility = View.VISIBLE
                holder.priceTV.visibility = View.VISIBLE
                holder.titleTV.visibility = View.INVISIBLE
                holder.selection_name.text = selection.titleMakeYourCombo
            }
            //check or clear checked view
            if(selection.isChecked) {
                Timber.tag("RadioAdapter").v("drawSelected bind")
                drawSelected(holder, isTitleEmpty, pos)
            }else{
                Timber.tag("RadioAdapter").v("drawNoSelected bind")
                drawNoSelected(holder, isTitleEmpty, pos)
            }

        }else {

            // A new repository is built on every bind, and getName returns the entity straight
            // away. The result is null when no product matches productId, and the name then shows
            // as empty.
            val repository = ProductRoomRepository(BembosApp.getInstance())
            val product: ProductEntity? = repository.getName(selection.productId)
            var name  = product?.name
            // Combo names keep the selection name between parentheses
            if(product != null && product.name?.contains("Medianas + Gaseosa") == true){
                // Splitting on both parentheses and taking index 1 keeps the text inside them. For
                // example, "X (Y) Z" splits to ["X ", "Y", " Z"] and shows "Y".
                name = product.name.toString().split("(", ")")[1]
            }else if(product != null && product.name?.contains("Grandes + Gaseosa") == true){
                name = product.name.toString().split("(", ")")[1]
            } else if(product != null && product.name?.contains("Regulares + Gaseosa") == true){
                name = product.name.toString().split("(", ")")[1]
            }
            holder.selection_name.text = name
            val image = product?.image
            // Null or empty image URLs fall back to the same img_all_creams drawable that
            // complement cards use.
            if (!image.isNullOrEmpty()) {
                Glide.with(context)
                        .load(image)
                        .apply(GlideHelper.getRequestOptions(R.drawable.placeholder_burguer, R.drawable.img_product_default))
                        .into(holder.image)
            } else {

                holder.image.setImageResource(R.drawable.img_all_creams)
            }
        }
        // A null price, or the literal text "null", prints as "+S/ 0.00". Any other value goes
        // through convertMoneyString before the "+S/ " prefix is added.
        if (typeRadio != Type.SODA) {
                var price = if (selection.price == null || selection.price.equals("null")) {
                    "0.00"
                } else {
                    ProductDetailHelper.convertMoneyString("${selection.price}")
                }
                holder.priceTV.text = "+S/ $price"
        }else{
            holder.priceTV.visibility = View.INVISIBLE
        }

        // A new listener is set on every bind, replacing the one left from the holder's previous
        // item.
        holder.iContentMCV.setOnClickListener {
            Timber.tag("RadioAdapter").v("lastSelectedPosition: $lastSelectedPosition - position: ${pos} - selected: ${getIndexSelected()}")
            lastSelectedPosition = selectedPosition
                Timber.tag("RadioAdapter").v("lastSelectedPosition2: $lastSelectedPosition - position: ${pos} - selected: ${getIndexSelected()}")
                // The newly tapped card is redrawn directly on this holder, and only the old card
                // is redrawn through notifyItemChanged. Tapping the card that is already selected
                // skips all redrawing but still marks it and fires the callback.
                if(lastSelectedPosition != pos) {
                    drawSelected(holder, isTitleEmpty, pos)
                    if (lastSelectedPosition > -1) {
                        // Updating old as well as new positions
                        Timber.tag("RadioAdapter").v("lastSelectedPosition > -1")
                        items[lastSelectedPosition].isChecked = false
                        notifyItemChanged(lastSelectedPosition)
                    }
                }
                selectedPosition = pos
                items[pos].isChecked = true
                Timber.tag("RadioAdapter").v("last lastSelectedPosition: $lastSelectedPosition - position: ${pos} - selected: ${getIndexSelected()}")
                // The second argument is true only for the final index. With 4 items, tapping
                // index 3 gives true.
                callback?.onClickItem(pos, (selectedPosition == items.size - 1))
        }

        Timber.tag("RadioAdapter").v("selection true: $pos")
        // This runs after the type-specific setup for every type, so a recycled holder never keeps
        // the stroke or background of the item it showed before.
        if(selection.isChecked){
            Timber.tag("RadioAdapter").v("selection true: $pos")
            selectedPosition = pos
            drawSelected(holder, isTitleEmpty, pos)
        }else{
            drawNoSelected(holder, isTitleEmpty, pos)
        }
    }

    /**
     * Title cards turn into a solid primary-colour block with white text. Image cards get a
     * 4-pixel primary stroke on a white background.
     */
    private fun drawSelected(holder: RadioHolder, isTitleEmpty: Boolean = false, position: Int) {
        Timber.tag("RadioAdapter").v("drawSelected isTitleEmpty: $isTitleEmpty - position: $position")
        if(isTitleEmpty){
            holder.iContentMCV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            holder.titleTV.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        }else{
            holder.iContentMCV.strokeWidth = 4
            holder.iContentMCV.setStrokeColor(ContextCompat.getColor(context, R.color.colorPrimary))
            holder.iContentMCV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        }
    }



    /**
     * Title cards go back to white with a 2-pixel primary outline and primary text. Image cards
     * lose their stroke entirely.
     */
    private fun drawNoSelected(holder: RadioHolder, isTitleEmpty: Boolean = false, position: Int) {
        Timber.tag("RadioAdapter").v("drawNoSelected isTitleEmpty: $isTitleEmpty - position: $position")
        if(isTitleEmpty){
            holder.iContentMCV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
            holder.iContentMCV.strokeWidth = 2
            holder.iContentMCV.setStrokeColor(ContextCompat.getColor(context, R.color.colorPrimary))
            holder.titleTV.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }else {
            holder.iContentMCV.strokeWidth = 0
            holder.iContentMCV.setStrokeColor(ContextCompat.getColor(context, R.color.colorWhite))
            holder.iContentMCV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        }
    }

    /**
     * Returns the chosen item's selectionId, or -1 when nothing has been selected or bound as
     * checked yet.
     */
    fun getSelectionIdSelected() : Int{
        if(selectedPosition > -1){
            return items[selectedPosition].selectionId
        }else{
            return -1
        }
    }

    fun getIndexSelected() : Int{
        return selectedPosition
    }

    /**
     * Calls are ignored when the position is at or beyond items.size or the item is already
     * checked. No redraw or callback happens then, so repeated calls for the same position are
     * cheap.
     */
    fun setSelection(position: Int) {
        //check to avoid unnecessary notifyItemChanged
        if(position < items.size && !items[position].isChecked){
            Timber.tag("RadioAdapter").v("here 2 $position")
            lastSelectedPosition = selectedPosition
            // Clears the old item only when it differs from the new one and a previous selection
            // exists.
            if(selectedPosition != position && selectedPosition > -1) {
                items[selectedPosition].isChecked = false
                notifyItemChanged(selectedPosition)
            }
            Timber.tag("RadioAdapter").v("here 4 ")
            selectedPosition = position
            items[position].isChecked = true
            // Unlike a tap, the new item is redrawn through the adapter, because there is no
            // holder at hand.
            notifyItemChanged(position)
            callback?.onClickItem(position, (selectedPosition == items.size - 1))
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    enum class Type{
        DEFAULT,
        COMPLEMENT,
        SODA
    }

    /**
     * Called after each tap and each effective setSelection with the chosen index and whether it
     * is the last item.
     */
    interface Callback{
        fun onClickItem(index: Int, isLastPosition: Boolean)
    }
}
