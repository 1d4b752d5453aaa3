/*
 * Supplies ViewModelProvider with a NotificationViewModel built from the user and notification
 * repositories. Every instance it creates shares them.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.data.repository.NotificationRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.viewmodel.NotificationViewModel

/**
 * Builds the NotificationViewModel from the dependencies given; callers must request that type.
 */
class NotificationViewModelFactory(
    private val repository: UserRepository,
    private val repositoryNotification: NotificationRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored, so the unchecked cast here does not catch a request for another type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return NotificationViewModel(
            repository,
            repositoryNotification
        ) as T
    }
}
