/*
 * Gson model of the order-list reply, whose result key holds the orders; the field stays null when
 * the key is absent.
 */
package com.sybebex.projects.bembos.data.models

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.data.Order
import java.util.ArrayList

class CustomerOrderListResponse : BaseResponse() {
    @SerializedName("result")
    val result: ArrayList<Order>? = null
}
