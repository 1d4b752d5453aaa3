/*
 * Groupie list row that shows one OrderEntity: bind fills the order number, date, total and status
 * into an ItemOrderBinding and makes the card non-interactive. isSameAs matches rows by entity id
 * and hasSameContentAs by whole-entity equality, so list diffing can tell a changed order from a
 * different one.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view.items

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.OrderEntity
import com.sybebex.projects.bembos.databinding.ItemOrderBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.Item
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import timber.log.Timber

class OrderItem(val item: OrderEntity) : ItemGroupie<OrderEntity>(R.layout.item_order, item) {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val binding = ItemOrderBinding.bind(viewHolder.itemView)

        /** ---------------------------------------------------------------------------------------
         * Definir variables.
         * ---------------------------------------------------------------------------------------
         */
        val context = viewHolder.itemView.context

        binding.txtIncrementId.text = "Pedido ${item.incrementId}"
        binding.txtDate.text = item.createdAtString
        Timber.tag("OrderAdapter").v("created_at: ${item.createdAt}")


        // A null total, or one whose value equals the string "null", prints as S/ 0.00; any other
        // value is passed to ProductDetailHelper as text.
        binding.txtTotal.text = "S/ ${
            if (item.total != null && !item.total.equals("null")){
                ProductDetailHelper.convertMoneyString(item.total.toString())
            }else{
                "0.00"
            }
        }"
        binding.txtStatus.text = StringFormatHelper.DATE.formatOrderStatus(item.status.toString())

        binding.contentMCV.isClickable = false
        binding.contentMCV.isFocusable = false



    }

    /**
     * Identity check for diffing: a row of another type never matches, otherwise only the entity
     * ids are compared.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is OrderItem) {
            return false
        }
        return this.item.id == other.item.id
    }

    /**
     * Content check: rows with equal ids but unequal entities count as the same row with changed
     * content.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is OrderItem) {
            return false
        }
        return this.item == other.item
    }


}
