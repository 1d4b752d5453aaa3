/*
 * Events the new-order screen sends to its view model: toggling an order item's expansion, or
 * launching the product search broadcast.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view.fragment

sealed class NewOrderEvent {
    data class OnSetExpandedItemByIndex(
        val index: Int,
        val orderNumber: String,
        val isExpanded: Boolean,
    ) : NewOrderEvent()

    object OnLaunchSearchProductBroadcast : NewOrderEvent()
}
