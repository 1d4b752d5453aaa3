/*
 * Draws one selectable payment method card. bind sets the title and paints the card from the
 * entity's isChecked flag. A click sets that flag to true, repaints the card and passes the
 * position to doTap. Nothing here sets the flag back to false, so any unselecting of other cards
 * happens wherever the tap is handled. Rows are matched by code and redrawn when the entity is no
 * longer equal to the new one.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.items

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.PaymentMethodEntity
import com.sybebex.projects.bembos.databinding.ItemPaymentMethodBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.PaymentMethodHelper
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.Item
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class PaymentMethodItem(val item: PaymentMethodEntity) :
    ItemGroupie<PaymentMethodEntity>(R.layout.item_payment_method, item) {

    /**
     * These are resource ids, not color values; each drawing method resolves them with
     * ContextCompat against the item view's context.
     */
    private val backgroundNoSelected = R.color.colorWhite
    private val backgroundSelected = R.color.colorPrimary
    private val backgroundDisable = R.color.colorLightGray
    private val colorTextNoSelected = R.color.colorOnSurface
    private val colorTextSelected = R.color.colorWhite

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        val binding = ItemPaymentMethodBinding.bind(viewHolder.itemView)
        val context = viewHolder.itemView.context
        val code = item.code

        binding.iNameTV.text = item.title

        binding.iContentMCV.setOnClickListener {

            // A click on a card that is already checked skips the repaint but still reaches doTap,
            // so every tap is reported.
            if (!this.item.isChecked) {
                // The flag is stored on the entity itself, so the next bind of this item paints it
                // as selected.
                this.item.isChecked = true
                drawSelected(context, binding, code)
            }
            doTap(position)
        }

        // Inicializar colores según selección
        if (this.item.isChecked) {
            // One of the two branches runs on every bind because views are recycled, so a view
            // left selected by another row is repainted.
            drawSelected(context, binding, code)
        } else {
            drawNoSelected(context, binding, code)
        }
    }

    private fun drawSelected(context: Context, binding: ItemPaymentMethodBinding, code: String) {
        binding.iContentMCV.setCardBackgroundColor(
            ContextCompat.getColor(context, backgroundSelected)
        )
        // The icon depends on both the method code and the selection state, so the helper is asked
        // for the selected variant here.
        binding.iIconIV.setImageResource(PaymentMethodHelper.getIconResource(code, true))
        binding.iNameTV.setTextColor(ContextCompat.getColor(context, colorTextSelected))
    }

    private fun drawNoSelected(context: Context, binding: ItemPaymentMethodBinding, code: String) {
        binding.iContentMCV.setCardBackgroundColor(
            ContextCompat.getColor(context, backgroundNoSelected)
        )
        binding.iIconIV.setImageResource(PaymentMethodHelper.getIconResource(code, false))
        binding.iNameTV.setTextColor(ContextCompat.getColor(context, colorTextNoSelected))
        binding.iContentMCV.setCardBackgroundColor(Color.TRANSPARENT)
        binding.iContentMCV.setCardElevation(0f)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is PaymentMethodItem)
            return false
        // The same code means the same row, even if its title or checked flag differs.
        return item.code == other.item.code
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is PaymentMethodItem)
            return false
        return item == other.item
    }
}
