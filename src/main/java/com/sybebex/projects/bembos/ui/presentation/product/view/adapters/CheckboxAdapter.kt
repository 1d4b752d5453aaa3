/*
 * Binds a list of SelectionData rows to cards in one of three modes, and writes each user choice
 * back into the shared item objects. In DEFAULT and SALSAS mode every row gets a stepper whose
 * upper limit comes from the caller-set max and currentQty. A row flagged is_creams becomes a
 * tap-to-toggle card reported through listenerSalsas. In DRINKS mode the cards act as a single
 * choice, tracked in selectedPosition, and each tap is reported through drinkListener. Callers
 * must set max, min and currentQty before rows bind, because the stepper limits are read only
 * during binding.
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
import com.nex3z.notificationbadge.NotificationBadge
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.product.SelectionData
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.StepperCheckoutView

/**
 * Adapter whose rows edit the SelectionData objects in items directly, so the caller's list sees
 * every change to qty and isChecked.
 */
class CheckboxAdapter : RecyclerView.Adapter<CheckboxAdapter.CheckBoxHolder> {

    var context: Context
    var items: List<SelectionData>
    private var type: Type = Type.DEFAULT
    /**
     * Called from the stepper in non-drink modes, with the new count first and the row position
     * second.
     */
    var listener: ((position: Int, value: Int) -> Unit)? = null
    /**
     * Called when the is_creams card is toggled, with 0, the row position and the new checked
     * state.
     */
    var listenerSalsas: ((value: Int, i: Int, isSelected: Boolean) -> Unit)? = null
    /**
     * Called on every drink tap, even a repeat tap on the row already selected.
     */
    var drinkListener: ((itemPosition: Int, selectionId: Int, price: String) -> Unit)? = null
    /**
     * Read only during binding, together with currentQty, to cap each row's stepper.
     */
    var max: Int = 0
    var min: Int = 0

    /**
     * Compared with max during binding, so a change here shows only on rows that are bound again.
     */
    var currentQty: Int = 0


    constructor(context: Context, items: List<SelectionData>) {
        this.context = context
        this.items = items
    }

    constructor(context: Context, items: List<SelectionData>, type: Type) {
        this.context = context
        this.items = items
        this.type = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckBoxHolder {
        Log.v("DetailExpandibleAdapter", "CheckboxAdapter onCreateViewHolder")
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_selection_checkbox, parent, false)

        return CheckBoxHolder(v)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Resets every view property the modes change, because a recycled holder keeps whatever the
     * previous row set.
     */
    override fun onBindViewHolder(viewHolder: CheckBoxHolder, i: Int) {
        // The row index is taken from bindingAdapterPosition, and the click lambdas below capture
        // that value.
        val position = viewHolder.bindingAdapterPosition
        val data: SelectionData = items[position]

        // The card is hidden by default and the name shown; later branches turn the card back on
        // where a row needs it.
        viewHolder.iContentMCV.visibility = View.GONE
        viewHolder.txtNameSelection.visibility = View.VISIBLE

        if (type != Type.DRINKS) {

            viewHolder.badgeNB.visibility = View.GONE

            var selection_name: String

            // A null is_creams counts as false, so such rows get the ordinary stepper.
            if (data.is_creams == true) {
                viewHolder.ckeckboxSHV.visibility = View.GONE
                viewHolder.iContentMCV.isClickable = true
                viewHolder.iContentMCV.visibility = View.VISIBLE

                if (data.isChecked) {
                    drawSelected(viewHolder, true, position)
                } else {
                    drawNoSelected(viewHolder, true, position)
                }

                // Both labels are hidden on the cream card, but the price check below can make the
                // price visible again unless this is SALSAS row 0.
                viewHolder.txtPriceSelection.visibility = View.INVISIBLE
                viewHolder.txtNameSelection.visibility = View.INVISIBLE

                // This label goes into the same view that was hidden just above, because
                // selection_name and txtNameSelection find the same id.
                selection_name = "Todas las cremas"
                // Flips isChecked on the shared item, redraws the card filled or outlined, then
                // reports the new state.
                viewHolder.iContentMCV.setOnClickListener {

                    if (!data.isChecked) {
                        data.isChecked = true
                        drawSelected(viewHolder, true, position)
                    } else {
                        items[position].isChecked = false
                        drawNoSelected(viewHolder, true, position)
                    }

                    listenerSalsas?.invoke(
                        0,
                        position,
                        data.isChecked,
                    )
                }

            } else {
                viewHolder.ckeckboxSHV.visibility = View.VISIBLE
                selection_name = data.name.toString()
                viewHolder.iContentMCV.isClickable = false

            }

            // Only SALSAS row 0 skips the price, so every other row shows one.
            if (type != Type.SALSAS || (type == Type.SALSAS && position != 0)) {

                // A null price displays as "0.00"; any other value goes through
                // convertMoneyString.
                val price =
                    if (data.price == null) "0.00" else ProductDetailHelper.convertMoneyString(
                        data.price.toString()
                    )

                viewHolder.txtPriceSelection.visibility = View.VISIBLE
                viewHolder.txtPriceSelection.text = "+S/ " + price
            }


            viewHolder.selection_name.text = selection_name
            viewHolder.ckeckboxSHV.setMinValue(0)
            viewHolder.ckeckboxSHV.setCounter(data.qty)
            Log.v("CheckboxAdapter", "no drinks selection.qty: " + data.qty + " - position: " + position)

            // This reduces to max == currentQty once min <= max. With max 3 and currentQty 3 the
            // row is complete and its stepper cannot rise above its own qty.
            val qtyComplete = (min <= currentQty && currentQty <= max && max == currentQty)
            Log.v("SizeAdapter", "qtyComplete: " + qtyComplete + " - (currentQty in min..max): " + (min <= currentQty && currentQty <= max) + " - (max == currentQty) - " + (max == currentQty) )
            if (qtyComplete) {
                viewHolder.ckeckboxSHV.setMaxValue(
                    data.qty
                )
            } else {
                // This item may still take whatever is left until the global max is reached
                val qty = max + data.qty - currentQty
                Log.v("SizeAdapter", "qtyComplete: " + qtyComplete )

                viewHolder.ckeckboxSHV.setMaxValue (
                    qty
                )
            }

            viewHolder.ckeckboxSHV.setOnChangeCounterListener(object :
                StepperCheckoutView.OnChangeCounterListener {

                // Writes the count to the item and treats any value above 0 as checked. It then
                // redraws the outline and notifies listener. currentQty is not updated here, so
                // other rows keep their old limits until rebound.
                override fun onChangeCounter(value: Int, type: Int) {
                    data.qty = value

                    data.isChecked = value > 0

                    if (data.isChecked) drawSelected(viewHolder, false, position)
                    else drawNoSelected(viewHolder, false, position)

                    Log.v("CheckboxAdapter", "onChangeCounter: value: " + value + " - position: " + position)
                    listener?.invoke(
                        value,
                        position
                    )
                }

            })

            // SALSAS row 0 keeps the checked state set by its toggle, while every other row takes
            // it from qty.
            if (type != Type.SALSAS || (type == Type.SALSAS && position != 0)) {
                data.isChecked = data.qty > 0
            }

            if(type == Type.SALSAS){
                Log.v("CheckboxAdapter", "No Drinks i: " + position + " | isChedked: " + data.isChecked)
            }

            // This redraw always uses the filled style, while stepper changes use the outline
            // style.
            if (data.isChecked) {
                drawSelected(viewHolder, true, position)
            } else {
                drawNoSelected(viewHolder, true, position)
            }


        } else {

            // In drinks mode the badge shows the chosen quantity and is hidden when qty is 0 or
            // less.
            if (data.qty > 0) {
                viewHolder.badgeNB.visibility = View.VISIBLE
                viewHolder.badgeNB.setNumber(data.qty, false)

            } else {
                viewHolder.badgeNB.visibility = View.GONE
            }

            viewHolder.ckeckboxSHV.visibility = View.GONE
            // The drink card is the tap target; it carries no "all creams" label.
            viewHolder.iContentMCV.visibility = View.VISIBLE
            viewHolder.txtNameSalsasSelection.visibility = View.GONE

            // The drink name comes from sodaName instead of name.
            val selection_name = data.sodaName
            viewHolder.selection_name.text = selection_name

            viewHolder.iContentMCV.setOnClickListener {
                // Remembers the previous choice so it can be unchecked and rebound; a tap on the
                // current row only reasserts isChecked and calls drinkListener again.
                lastSelectedPosition = selectedPosition
                if (lastSelectedPosition != position) {
                    drawSelected(viewHolder, false, position)
                    if (lastSelectedPosition > -1) {
                        items[lastSelectedPosition].isChecked = false
                        notifyItemChanged(lastSelectedPosition)
                    }
                }

                selectedPosition = position
                items[position].isChecked = true

                drinkListener?.invoke(
                    position,
                    data.selectionId,
                    data.price.toString()
                )

            }

            Log.v("CheckboxAdapter", "drinks isChecked: " + data.isChecked)
            // A checked drink claims selectedPosition while it binds, so the choice is known again
            // after a refresh or update.
            if (data.isChecked) {
                selectedPosition = position
                drawSelected(viewHolder, false, position)
            } else {
                drawNoSelected(viewHolder, false, position)
            }
        }

        // A null or empty image shows the bundled all-creams drawable; otherwise Glide loads the
        // URL and uses a burger placeholder.
        val image: String? = data.image
        if (image.isNullOrEmpty()) {
            viewHolder.image.setImageResource(R.drawable.img_all_creams)
        } else {
            Glide.with(context)
                .load(image)
                .apply(GlideHelper.getRequestOptions(R.drawable.placeholder_burguer))
                .into(viewHolder.image)
        }
    }

    /**
     * Indexes at or beyond the list size are ignored. A valid index has its qty replaced and only
     * that row is rebound.
     */
    fun updateQty(index: Int, qty: Int) {
        if (index < items.size) {
            items[index].qty = qty
            notifyItemChanged(index)
        }
    }

    /**
     * Single-choice index for drinks mode; NO_POSITION means nothing is chosen yet.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION
    var lastSelectedPosition = RecyclerView.NO_POSITION
    /**
     * The filled style paints the card primary with white cream text. The other style adds a 4 px
     * primary outline and leaves the fill unchanged.
     */
    private fun drawSelected(viewHolder: CheckBoxHolder, isForAllCream: Boolean, position : Int) {
        Log.v("CheckboxAdapter", "drawSelected isForAllCream: " + isForAllCream + " - position: " + position)
        if (isForAllCream) {
            viewHolder.iContentMCV.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )

            viewHolder.txtNameSalsasSelection.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorWhite
                )
            )
        } else {
            viewHolder.iContentMCV.setStrokeWidth(4)
            viewHolder.iContentMCV.setStrokeColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
        }
    }

    /**
     * Undoes drawSelected. The filled style goes back to a white card with a 2 px primary outline
     * and primary text, and the outline style simply drops the stroke to 0.
     */
    private fun drawNoSelected(viewHolder: CheckBoxHolder, isForAllCream: Boolean, position : Int) {
        Log.v("CheckboxAdapter", "drawNoSelected isForAllCream: " + isForAllCream + " - position: " + position)
        if (isForAllCream) {
            viewHolder.iContentMCV.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorWhite
                )
            )

            viewHolder.iContentMCV.setStrokeWidth(2)
            viewHolder.iContentMCV.setStrokeColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )

            viewHolder.txtNameSalsasSelection.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            Log.v("CheckboxAdapter", "drawNoSelected isForAllCream")

        } else {
            viewHolder.iContentMCV.setStrokeWidth(0)
        }
    }

    /**
     * Replaces the list and clears the drink choice, then rebinds every row. Items arriving with
     * isChecked set will claim selectedPosition again as they bind.
     */
    fun update(newData: List<SelectionData>) {
        items = newData
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    /**
     * Caches the row's views once, so binding does no lookups.
     */
    class CheckBoxHolder : RecyclerView.ViewHolder {
        var image: ImageView
        var selection_name: TextView
        var txtNameSelection: TextView
        var txtNameSalsasSelection: TextView
        var iContentMCV: MaterialCardView
        var txtPriceSelection: TextView
        var ckeckboxSHV: StepperCheckoutView
        var badgeNB: NotificationBadge

        constructor(itemView: View) : super(itemView) {
            image = itemView.findViewById(R.id.imgSelection)
            // selection_name and txtNameSelection hold the same TextView, so visibility set
            // through one affects text set through the other.
            selection_name = itemView.findViewById(R.id.txtNameSelection)
            txtNameSelection = itemView.findViewById(R.id.txtNameSelection)
            txtNameSalsasSelection = itemView.findViewById(R.id.txtNameSalsasSelection)
            iContentMCV = itemView.findViewById(R.id.iContentMCV)
            txtPriceSelection = itemView.findViewById(R.id.txtPriceSelection)
            ckeckboxSHV = itemView.findViewById(R.id.ckeckboxSHV)
            badgeNB = itemView.findViewById(R.id.badgeNB)
        }
    }

    /**
     * Picks the binding mode: SALSAS hides price and keeps toggle state on row 0, DRINKS swaps the
     * stepper for single-choice cards, and DEFAULT uses steppers only.
     */
    enum class Type {
        DEFAULT,
        SALSAS,
        DRINKS
    }
}
