/*
 * When invoked, removes one cart row from the activity's Groupie section, refreshes the section,
 * and then hands the removal to the activity's onQuoteRemoveItem callback. On success it passes
 * the original group together with that group's position, which is read before the removal. If any
 * step throws, it builds a fresh ProductCartItem wired to the activity's remove listener and
 * reports the given position for both indexes.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.activities

import com.sybebex.projects.bembos.data.network.response.quote.ItemCartData
import com.sybebex.projects.bembos.ui.presentation.cart.view.items.ProductCartItem
import com.xwray.groupie.Group
import timber.log.Timber

internal class RemoveItemAction(
    private val item: ItemCartData,
    private val activity: CartActivity,
    private val position: Int,
    private val group: Group
) : () -> Unit {
    override fun invoke() {
        try{
            Timber.tag("CartActivity").v("item removing ${item.name} - item.itemId: ${item.itemId}")
            // These lookups only feed the log line. An out-of-range position, or a row that is not
            // a ProductCartItem, throws here and goes to the fallback branch.
            val itemAtPosition = activity.section.getItem(position) as ProductCartItem?
            val groupAtPosition = activity.section.getGroup(position) as ProductCartItem?
            Timber.tag("CartActivity").v("item removing itemAtPosition: ${itemAtPosition?.item?.name} - groupAtPosition: ${groupAtPosition?.item?.name}")
            val groupPosition = activity.section.getPosition(group)
            activity.section.remove(group)
            activity.section.notifyChanged()
            activity.onQuoteRemoveItem(group, item, position, groupPosition, item.itemId)
        }catch (e: Exception){
            Timber.tag("CartActivity").v("item removing exception ${e.message}")
            val cartItem = ProductCartItem(item)
            cartItem.removeAction = activity.removeListener
            activity.onQuoteRemoveItem(cartItem, item, position, position, item.itemId)
        }

    }
}
