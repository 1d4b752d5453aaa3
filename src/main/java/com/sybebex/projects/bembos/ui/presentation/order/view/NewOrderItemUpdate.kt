/*
 * Wraps a callback so that invoking this object simply forwards to it.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view

class NewOrderItemUpdate(
    private val onUpdate: () -> Unit
) : () -> Unit {
    override fun invoke()
    {
        onUpdate()
    }
}
