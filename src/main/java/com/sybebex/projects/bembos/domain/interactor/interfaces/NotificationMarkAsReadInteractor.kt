/*
 * Declares marking one notification, named by customerId and notificationId, as read, with a
 * success callback that carries no data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface NotificationMarkAsReadInteractor {
    interface Callback : BaseCallback{
        fun onSuccessNotificationMarkAsRead()
    }
    fun execute(callback: Callback,customerId: String,notificationId:String)
}
