/*
 * View contract for order screens: one call for the customer's order list, plus a callback
 * receiving it loaded.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view.interfaces

import com.sybebex.projects.bembos.data.models.data.Order
import com.sybebex.projects.bembos.ui.presentation.BaseView
import java.util.ArrayList

interface IOrderView : BaseView {

    fun onCustomerOrderList()

    fun onSuccessCustomerOrderList(list: ArrayList<Order>)

}
