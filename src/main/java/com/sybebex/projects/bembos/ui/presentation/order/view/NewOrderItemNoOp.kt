/*
 * Supplies one shared callback that does nothing when invoked.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view

object NewOrderItemNoOp : () -> Unit {
    override fun invoke() {}
}
