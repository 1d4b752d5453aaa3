/*
 * Declares a request keyed by customerId whose callback receives a NotificationData list through
 * onSuccessNotificationList.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.data.models.data.NotificationData
import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface NotificationListInteractor {
    interface Callback: BaseCallback{
        fun onSuccessNotificationList(notificationList: List<NotificationData>)
    }
    fun execute(callback: Callback,customerId:String)
}
