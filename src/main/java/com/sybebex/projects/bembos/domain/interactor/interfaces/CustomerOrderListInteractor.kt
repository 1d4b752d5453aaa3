/*
 * Callback-based order history call that takes no customer id; on success it delivers an ArrayList
 * of Order, which callers can modify.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.data.models.data.Order
import com.sybebex.projects.bembos.domain.interactor.BaseCallback
import java.util.ArrayList

interface CustomerOrderListInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCustomerOrderList(list: ArrayList<Order>)
    }

    fun execute(callback: Callback)
}
