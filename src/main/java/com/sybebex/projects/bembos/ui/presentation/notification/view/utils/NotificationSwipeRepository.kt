/*
 * Provides one shared BaseRepository of PushNotificationEntity items, reached through getInstance
 * rather than the constructor.
 */
package com.sybebex.projects.bembos.ui.presentation.notification.view.utils

import com.sybebex.projects.bembos.data.datasource.db.entities.PushNotificationEntity
import com.sybebex.projects.bembos.ui.utils.BaseRepository

class NotificationSwipeRepository : BaseRepository<PushNotificationEntity>() {

    companion object {
        private var instance: NotificationSwipeRepository? = null

        /**
         * Creates the instance on the first call; later calls return that same object.
         */
        fun getInstance(): NotificationSwipeRepository {
            if (instance == null) instance = NotificationSwipeRepository()
            return instance as NotificationSwipeRepository
        }
    }
}
