/*
 * Shows payment methods as selectable cards with a single selection. Each entity's isChecked flag
 * decides how its card is drawn, while selectedPosition tracks the index chosen last. A tap or a
 * setSelection call unchecks the previous index, checks the new one and asks RecyclerView to
 * rebind the changed rows. A tap also reports the position, code and title to the registered
 * listener. The isChecked flags are written on the passed-in entities themselves, so the caller's
 * list sees the change.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.adapters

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
import com.sybebex.projects.bembos.data.datasource.db.entities.PaymentMethodEntity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.PaymentMethodHelper

class PaymentMethodAdapter(
    private var context: Context,
    private var items: List<PaymentMethodEntity>
) :
    RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodHolder>() {

    private var mOnClickItemListener: OnClickItemListener? = null
    /**
     * Starts at 0 even when no entity is checked, so item 0 counts as the previous choice and is
     * the one unchecked by the first change.
     */
    private var selectedPosition = 0
    private var lastSelectedPosition = selectedPosition

    //COLORES DE FONDO
    private val backgroundNoSelected = R.color.colorWhite
    private val backgroundSelected = R.color.colorPrimary
    private val backgroundDisable = R.color.colorLightGray

    //COLORES DE TEXTO
    private val colorTextNoSelected = R.color.colorOnSurface
    private val colorTextSelected = R.color.colorWhite

    //COLOR DE ICONO
    private val colorNoSelected = R.color.colorPrimary
    private val colorSelected = R.color.colorWhite


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method, parent, false)
        return PaymentMethodHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PaymentMethodHolder, position: Int) {
        val item = items[position]
        val code = item.code.toString()

        holder.iNameTV.text = item.title


        //CUANDO SELECCIONA UN ITEM
        holder.iContentMCV.setOnClickListener {
            lastSelectedPosition = selectedPosition
            // Redraws at once and clears the old index when a different card is tapped or this
            // card is not yet checked. Tapping an already checked card only reports it again. For
            // example, with index 0 selected, tapping 2 draws row 2 as selected, unchecks entity 0
            // and rebinds row 0.
            if (lastSelectedPosition != position || !item.isChecked) {
                drawSelected(holder, code)

                //SI HAY UNA POSICION ANTERIOR SELECCIONADA COLOCAR COMO NO SELECCIONADA
                if (lastSelectedPosition > -1) {
                    items[lastSelectedPosition].isChecked = false
                    notifyItemChanged(lastSelectedPosition)
                }
            }
            // Set after the old index is cleared, so the next change knows which index to uncheck.
            selectedPosition = position
            item.isChecked = true

            // Fires on every tap, including taps on the card that is already checked. The code and
            // title are passed through toString.
            mOnClickItemListener?.onClickItem(position, item.code.toString(), item.title.toString())

        }

        // Drawing follows the entity's isChecked flag, not selectedPosition, so a rebind after
        // notifyItemChanged shows the updated state.
        if (item.isChecked) drawSelected(holder, code)
        else drawNoSelected(holder, code)
    }

    private fun drawSelected(holder: PaymentMethodHolder, code: String) {
        holder.iContentMCV.setCardBackgroundColor(
            ContextCompat.getColor(context, backgroundSelected)
        )
        holder.iIconIV.setImageResource(
            PaymentMethodHelper.getIconResource(
                code,
                true
            )
        )
        holder.iNameTV.setTextColor(ContextCompat.getColor(context, colorTextSelected))

    }

    private fun drawNoSelected(holder: PaymentMethodHolder, code: String) {
        holder.iContentMCV.setCardBackgroundColor(
            ContextCompat.getColor(context, backgroundNoSelected)
        )
        holder.iIconIV.setImageResource(
            PaymentMethodHelper.getIconResource(
                code,
                false
            )
        )
        holder.iNameTV.setTextColor(ContextCompat.getColor(context, colorTextNoSelected))
        //TARJETA SIN FONDO NI ELEVACION
        holder.iContentMCV.setCardBackgroundColor(0)
        // Colour 0 is fully transparent, so an unselected card ends with no visible background or
        // shadow, even though white was set above.
        holder.iContentMCV.cardElevation = 0f

    }

    /**
     * Returns the index chosen last, which is 0 until something is chosen.
     */
    fun getIndexSelected(): Int {
        return selectedPosition
    }

    /**
     * Scans the list in order and returns the first index whose code equals the given string, or
     * -1 when none match. For example, codes A, B, B searched for B give 1.
     */
    fun getIndexByCode(code: String): Int {
        items.forEachIndexed { index, itemPaymentMethod ->
            if (itemPaymentMethod.code == code) {
                return index
            }
        }
        return -1
    }

    /**
     * Selects a card from code: it updates the flags and rebinds the rows but never calls the
     * click listener.
     */
    fun setSelection(position: Int) {
        // Ignores positions at or past the end and entities that are already checked, so selecting
        // the current choice again does nothing.
        if (position < items.size && items[position].isChecked == false) {
            lastSelectedPosition = selectedPosition
            if (lastSelectedPosition != position) {
                //SI HAY UNA POSICION ANTERIOR SELECCIONADA COLOCAR COMO NO SELECCIONADA
                if (lastSelectedPosition > -1) {
                    items[lastSelectedPosition].isChecked = false
                    notifyItemChanged(lastSelectedPosition)
                }
            }
            selectedPosition = position
            items[position].isChecked = true
            notifyItemChanged(position)
        }
    }

    class PaymentMethodHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iContentMCV: MaterialCardView = itemView.findViewById(R.id.iContentMCV)
        var iIconIV: ImageView = itemView.findViewById(R.id.iIconIV)
        var iNameTV: TextView = itemView.findViewById(R.id.iNameTV)
    }

    fun setOnClickItemListener(listener: OnClickItemListener) {
        mOnClickItemListener = listener
    }

    interface OnClickItemListener {
        fun onClickItem(
            position: Int,
            code: String,
            name: String
        )

    }


}
