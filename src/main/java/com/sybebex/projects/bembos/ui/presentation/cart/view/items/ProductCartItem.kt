/*
 * Renders one cart line as a Groupie row, showing price, name, image, quantity stepper,
 * availability message and a nested list of bundle selections. User actions are not handled here
 * but forwarded through three nullable callbacks that the owner sets; a callback left null makes
 * its button do nothing. The stepper reads its current value back from the displayed text, so the
 * view holds the pending quantity until the owner rebinds with new data. Rows are matched by
 * itemId and compared by data equality, so a change in any field rebinds the row.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.items

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.quote.ItemCartData
import com.sybebex.projects.bembos.databinding.ItemCartProductBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.MapperHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.sybebex.projects.bembos.ui.utils.toSelectionCartItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import timber.log.Timber

class ProductCartItem (val item: ItemCartData) :
    ItemGroupie<ItemCartData>(R.layout.item_cart_product, item) {
    /**
     * Replaced on every bind that has selections, so the nested list always shows the latest item
     * data.
     */
    private var groupProductAdapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()
    private val section = Section()
    /**
     * Receives this row as a Group so the owner can remove it from its section, along with its
     * data and position.
     */
    var removeAction: ((rItem: Group, item: ItemCartData, position: Int) -> (Unit))? = null
    /**
     * Gets the new quantity, and isPush is true for an increase and false for a decrease.
     */
    var changeAction: ((item: ItemCartData, position: Int, qty: Int, isPush: Boolean) -> (Unit))? =
        null
    var customAction: ((item: ItemCartData, position: Int) -> (Unit))? = null

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val b = ItemCartProductBinding.bind(viewHolder.itemView)
        val context = viewHolder.itemView.context
        val priceTotal = "${ProductDetailHelper.convertMoneyString(item.price.toString())}"
        // A formatted price of exactly "0.00" is labelled GRATIS; any other price is prefixed with
        // "S/ ".
        b.priceTV.text = if (priceTotal == "0.00"){ "GRATIS" } else { "S/ $priceTotal" }
        b.descriptionTV.text = item.name
        Timber.tag("ProductCart").v("item removing item.name: ${item.name} - position: $position")

        // An empty image string skips Glide and shows the default drawable; otherwise the image is
        // loaded at an override size of 200.
        if (item.image != "") {
            GlideHelper.getRequestOptions(
                R.drawable.placeholder_burguer,
                R.drawable.img_product_default
            )
                .let { it ->
                    Glide.with(context)
                        .load(item.image)
                        .apply(
                            it.override(200)
                        )
                        .into(b.imageRIV)
                }
        } else {
            b.imageRIV.setImageResource(
                R.drawable.img_product_default
            )
        }

        b.numberStepperTV.text = item.qty.toString()
        // A null qty appears as 1 in this caption, while the stepper above shows the raw value.
        b.txtQtyProductname.text = "${MapperHelper.ProductHelper.getQtyFormat(item.qty ?: 1)} x ${item.name}"

        Timber.tag("CartActivity").v("ProductCartItem ${item.name}: - qty: ${item.qty} - itemId: ${item.itemId}")

        // A line counts as available only when available is true and status is "1"; a null
        // available counts as unavailable.
        val isAvailable = (item.available ?: false) && (item.status == "1")


        // Rule items and free lines cannot be removed, edited or stepped; remove and stepper use
        // INVISIBLE so they keep their layout space.
        if (item.isRule == 1 || priceTotal == "0.00") {
            b.removeProductIB.visibility = View.INVISIBLE
            b.removeProductIB.isClickable = false
            b.iContentMCV.visibility = View.INVISIBLE
            b.editFAB.visibility = View.GONE
        } else {
            b.removeProductIB.visibility = View.VISIBLE
            b.removeProductIB.isClickable = true
            // Other lines can always be removed, but the stepper and edit button appear only when
            // the line is available.
            b.iContentMCV.visibility = if (isAvailable) View.VISIBLE else View.GONE
            b.editFAB.visibility = if (isAvailable) View.VISIBLE else View.GONE
        }
        if (!isAvailable) {
            b.itemAvailabilityTV.text = item.availableMessage ?: ""
            b.itemAvailabilityTV.visibility = View.VISIBLE
        } else {
            b.itemAvailabilityTV.visibility = View.GONE
        }

        // Position is captured at bind time, so each callback receives the position from the most
        // recent bind.
        b.removeProductIB.setOnClickListener { removeAction?.invoke(this, item, position) }
        b.plusMCV.setOnClickListener { changeQtyItem(item,position, b,1) }
        b.lessMCV.setOnClickListener { changeQtyItem(item, position, b,0) }
        b.editFAB.setOnClickListener {customAction?.invoke(item,position)}

        // The expand toggle is shown only for bundle products; INVISIBLE keeps its space for other
        // types.
        if (item.productType.toString() != "bundle") {
            b.toggleItemIB.visibility = View.INVISIBLE
        } else {
            b.toggleItemIB.visibility = View.VISIBLE
        }
        b.toggleItemIB.paint?.isUnderlineText = true
        b.toggleItemIB.setOnClickListener {
            if (b.recyclerViewProductOption.visibility == View.VISIBLE) {
                b.recyclerViewProductOption.visibility = View.GONE
                b.toggleItemIB.text = context.getString(R.string.collapsedText)
            } else {
                b.recyclerViewProductOption.visibility = View.VISIBLE
                b.toggleItemIB.text = context.getString(R.string.expandedText)
            }
        }

        // Without selections the adapter is cleared and the list hidden, so a recycled view cannot
        // show another line's selections.
        if (item.itemsCartSelections.any()) {
            groupProductAdapter = GroupAdapter<GroupieViewHolder>()
            val section = Section()
            section.addAll(item.itemsCartSelections.toSelectionCartItem())
            groupProductAdapter.add(section)

            b.recyclerViewProductOption.apply {
                layoutManager = LinearLayoutManager(context)
                setItemViewCacheSize(20)
                isNestedScrollingEnabled = false
                adapter = groupProductAdapter
            }
        } else {
            b.recyclerViewProductOption.adapter = null
            b.recyclerViewProductOption.visibility = View.GONE
            b.toggleItemIB.text = context.getString(R.string.collapsedText)
        }
        // Must run after the visibility block above, since it shows the top strip only if edit or
        // remove ended up visible.
        b.topView.visibility =
            if (b.editFAB.visibility == View.VISIBLE || b.removeProductIB.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }

        b.divider.visibility = (if (item.showDivider) View.VISIBLE else View.GONE)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is ProductCartItem) this.item.itemId == other.item.itemId
        else false
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is ProductCartItem) this.item == other.item
        else false
    }

    /**
     * type 0 decrements but never below 1 and any other type increments. Text that fails to parse
     * counts as 1. For example, "1" with type 0 stays 1 and fires no callback, while "2" with type
     * 1 becomes 3 and reports 3 with isPush true.
     */
    private fun changeQtyItem(item: ItemCartData, position: Int, b: ItemCartProductBinding, type: Int) {
        var quantity = b.numberStepperTV.text.toString().toIntOrNull() ?: 1
        val currentQty = quantity
        if (type == 0) {
            quantity = if (currentQty > 1) {(currentQty - 1) } else { (currentQty) }
        }else{
            quantity = currentQty + 1
        }
        b.numberStepperTV.text = "$quantity"

        if(currentQty != quantity) {
            changeAction?.invoke(item, position, quantity, (type == 1 ))
        }
    }

}
