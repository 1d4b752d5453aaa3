/*
 * Extends IBase with paged order loading plus a showLoader flag.
 */
package com.sybebex.projects.bembos.ui.interfaces

interface IOrder : IBase {
    fun onCustomerOrder(showLoader: Boolean, page: Int)
}
