/*
 * Declares the callbacks a notification screen adds to BaseView: loading the list, marking one
 * notification read, and the success results of each.
 */
package com.sybebex.projects.bembos.ui.presentation.notification.view.interfaces

import com.sybebex.projects.bembos.data.models.data.NotificationData
import com.sybebex.projects.bembos.ui.presentation.BaseView

interface INotificationView : BaseView {

    fun onNotificationList()
    fun onSuccessNotificationList(list: List<NotificationData>)
    fun onNotificationMarkAsRead(notificationId: String)
    fun onSuccessMarkAsRead()
}
