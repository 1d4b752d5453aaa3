/*
 * Extends the base presenter contract for IOrderView with a single request to load the customer's
 * order list.
 */
package com.sybebex.projects.bembos.ui.presentation.order.presenter

import com.sybebex.projects.bembos.ui.presentation.BasePresenter
import com.sybebex.projects.bembos.ui.presentation.order.view.interfaces.IOrderView

interface OrderPresenter: BasePresenter<IOrderView> {
    fun customerOrderList()
}
