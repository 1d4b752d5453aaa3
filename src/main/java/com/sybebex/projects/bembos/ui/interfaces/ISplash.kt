/*
 * Extends IBase with six argument-free callbacks for the splash startup steps.
 */
package com.sybebex.projects.bembos.ui.interfaces

interface ISplash : IBase {
    fun onConfigAppInit()
    fun onNotificationList()
    fun onGetIdByPath()
    fun onCustomerInfo()
    fun onCartCustomerSet()
    fun onCustomerWishlist()
}
