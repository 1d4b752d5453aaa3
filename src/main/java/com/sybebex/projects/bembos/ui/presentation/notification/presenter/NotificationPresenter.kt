/*
 * Declares the notification screen's presenter contract: load a customer's notifications and mark
 * one as read, with a view attached through BasePresenter.
 */
package com.sybebex.projects.bembos.ui.presentation.notification.presenter

import com.sybebex.projects.bembos.ui.presentation.BasePresenter
import com.sybebex.projects.bembos.ui.presentation.notification.view.interfaces.INotificationView

interface NotificationPresenter : BasePresenter<INotificationView> {

    fun notificationList(customerId: String)

    fun notificationMarkAsRead(customerId: String, notificationId: String)

}
