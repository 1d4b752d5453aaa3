/*
 * Exposes startup operations to the UI by forwarding each suspend call to one of four repositories
 * on the IO dispatcher and returning that repository's Resource unchanged. The view model holds no
 * state of its own between calls, so callers decide the order of steps. Only logout and
 * deleteCreditCards skip the dispatcher switch and run on the caller's thread.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.sybebex.projects.bembos.data.datasource.db.entities.NotificationEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.PushNotificationEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.WishlistEntity
import com.sybebex.projects.bembos.data.repository.ConfigRepository
import com.sybebex.projects.bembos.data.repository.NotificationRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.WishlistRepository
import com.sybebex.projects.bembos.ui.presentation.splash.models.DeepLinkData
import com.sybebex.projects.bembos.ui.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashViewModel(
    private val repository: UserRepository,
    private val repositoryConfig: ConfigRepository,
    private val repositoryWishlist: WishlistRepository,
    private val repositoryNotification: NotificationRepository
): ViewModel() {

    /**
     * withContext moves the repository work off the calling thread, so a main-thread coroutine can
     * await it without blocking; the other suspend methods follow the same pattern.
     */
    suspend fun appInit(): Resource<Boolean> = withContext(Dispatchers.IO) {
        return@withContext repositoryConfig.appInit()
    }

    suspend fun customerInfo(): Resource<Boolean> = withContext(Dispatchers.IO) {
        return@withContext repository.customerInfo()
    }

    suspend fun wishlist(): Resource<List<WishlistEntity>> = withContext(Dispatchers.IO) {
        return@withContext repositoryWishlist.wishlist()
    }

    suspend fun notifications(): Resource<List<NotificationEntity>> = withContext(Dispatchers.IO) {
        return@withContext repositoryNotification.notifications()
    }

    suspend fun pushNotifications(): Resource<List<PushNotificationEntity>> = withContext(Dispatchers.IO) {
        return@withContext repositoryNotification.pushNotifications()
    }

    /**
     * The readed flag is forwarded as given; with no argument the repository is queried with
     * false.
     */
    suspend fun pushNotificationsNoReaded(readed: Boolean = false): Resource<List<PushNotificationEntity>> = withContext(Dispatchers.IO) {
        return@withContext repositoryNotification.pushNotificationsByReaded(readed)
    }

    suspend fun getIdByPath(path: String): Resource<DeepLinkData> = withContext(Dispatchers.IO) {
        return@withContext repository.getIdByPath(path = path)
    }

    /**
     * Unlike the suspend methods above, this and deleteCreditCards are not moved to IO, so the
     * repository work runs on whichever thread calls them.
     */
    fun logout() { repository.logoutData() }

    fun deleteCreditCards() {
        repository.deleteCreditCards()
    }

}
