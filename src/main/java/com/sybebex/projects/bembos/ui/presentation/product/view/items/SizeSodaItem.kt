/*
 * Binds one soda size option as a row with its name, a surcharge label and a stepper capped at
 * max. Each stepper change reports the selection, the new count and the row position through
 * listener. Diffing treats rows with the same selectionId as the same item, and redraws a row only
 * when the SelectionData values differ.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.items

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.product.SelectionData
import com.sybebex.projects.bembos.databinding.ItemSodaSizeBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.Item
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class SizeSodaItem(
    val item: SelectionData,
    var listener: ((SelectionData, Int, Int) -> Unit)? = null,
    var max: Int,
    var min: Int,
    var currentQty: Int
) :
    ItemGroupie<SelectionData>(R.layout.item_soda_size, item)  {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val binding = ItemSodaSizeBinding.bind(viewHolder.itemView)
        viewHolder.itemView.context

        binding.nameTV.setText(item.sodaName)
        var priceFromItem = if(item.price == null){
            "0.00"
        } else{
            ProductDetailHelper.convertMoneyString(item.price ?: "0.00")
        }
        // A zero price shows no label; any other price reads like "+S/ 1.50".
        binding.priceTV.setText(if(priceFromItem=="0.00") "" else "+S/ $priceFromItem")
        binding.stepperSSV.setMaxValue(max)
        binding.stepperSSV.setMinValue(0)
        // The stepper starts from the quantity stored on the selection, not from currentQty.
        binding.stepperSSV.counter = item.qty
        binding.stepperSSV.setOnChangeCounterListener { counter: Int, action ->
            listener?.invoke(item, counter, position)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is SizeSodaItem) return false
        return this.item.selectionId == other.item.selectionId
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is SizeSodaItem) return false
        return this.item == other.item
    }


}
