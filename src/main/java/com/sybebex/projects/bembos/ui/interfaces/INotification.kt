/*
 * Extends IBase with listing notifications and marking one as read by entity, list position and
 * id.
 */
package com.sybebex.projects.bembos.ui.interfaces

import com.sybebex.projects.bembos.data.datasource.db.entities.PushNotificationEntity

interface INotification : IBase {
    fun onNotificationList(showLoader: Boolean)
    fun onNotificationMarkAsRead(item: PushNotificationEntity, position: Int, notificationId: Long)
}
