/*
 * Gives the UI notifications and push notifications from NotificationRepository, each as an
 * awaited LiveData stream and as a one-shot Resource fetch. Every suspend method wraps its
 * repository call in withContext(Dispatchers.IO) and returns that call's result, so the repository
 * work runs off the caller's thread. Logout goes to UserRepository instead.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.sybebex.projects.bembos.data.datasource.db.entities.NotificationEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.PushNotificationEntity
import com.sybebex.projects.bembos.data.repository.NotificationRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.lazyDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationViewModel(
    private val repository: UserRepository,
    private val repositoryNotification: NotificationRepository
) : ViewModel() {

    /**
     * Await this Deferred to reach the LiveData; pushNotifications below works the same way.
     */
    val notifications: Deferred<LiveData<List<NotificationEntity>>> by lazyDeferred {
        repositoryNotification.getNotifications()
    }

    val pushNotifications: Deferred<LiveData<List<PushNotificationEntity>>> by lazyDeferred {
        repositoryNotification.getPushNotifications()
    }

    suspend fun notifications(): Resource<List<NotificationEntity>> {
        return withContext(Dispatchers.IO) {
            repositoryNotification.notifications()
        }
    }

    suspend fun pushNotifications(): Resource<List<PushNotificationEntity>> {
        return withContext(Dispatchers.IO) {
            repositoryNotification.pushNotifications()
        }
    }

    /**
     * Plain notifications are marked read by an Int id, while push notifications are deleted by a
     * Long id.
     */
    suspend fun notificationMarkAsRead(id: Int): Resource<Boolean> {
        return withContext(Dispatchers.IO) {
            repositoryNotification.notificationMarkAsRead(id)
        }
    }

    /**
     * No result comes back from this call; the function returns Unit once the repository call on
     * Dispatchers.IO finishes.
     */
    suspend fun pushNotificationMarkAllAsReaded() {
        withContext(Dispatchers.IO) {
            repositoryNotification.pushNotificationMarkAllAsReaded()
        }
    }

    suspend fun pushNotificationDelete(id: Long): Resource<Unit> {
        return withContext(Dispatchers.IO) {
            repositoryNotification.pushNotificationDelete(id)
        }
    }

    /**
     * Uses the same logout path as MenuViewModel and calls only UserRepository, not
     * NotificationRepository.
     */
    fun logout() {
        repository.logoutData()
    }

}
