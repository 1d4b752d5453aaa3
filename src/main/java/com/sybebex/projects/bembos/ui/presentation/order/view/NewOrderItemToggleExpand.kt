/*
 * Wraps an expand callback so that invoking it passes the opposite of the order's current
 * isExpanded flag.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view

import com.sybebex.projects.bembos.domain.model.OrderModel

class NewOrderItemToggleExpand(
    private val onChangeExpaned: (Boolean) -> Unit,
    private val order: OrderModel
) : () -> Unit {
    override fun invoke() {
        onChangeExpaned(!order.isExpanded)
    }
}
