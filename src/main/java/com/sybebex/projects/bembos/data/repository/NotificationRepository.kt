/*
 * Fetches the app's notification list from the remote API, keeps a local Room copy of it, and
 * reads and changes push notifications that are kept only in the local database. notifications()
 * sends the language and any session token through apiRequest, checks whether the server still
 * sees the user as logged in, saves any refreshed token, then posts the list to a LiveData whose
 * permanent observer replaces the notification table. notificationMarkAsRead() follows the same
 * request steps, then deletes that row locally. Failures become Resource.error with a localized
 * message chosen by exception type, and other outcomes become success or tokenExpired.
 */
package com.sybebex.projects.bembos.data.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.entities.NotificationEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.PushNotificationEntity
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.network.SafeApiRequest
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.Resource
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationRepository(
    private val api: IApiService,
    private val db: AppRoomDatabase
) : SafeApiRequest()
{
    /**
     * Only the init observer watches this; it connects a network result to the database write.
     */
    private val notifications = MutableLiveData<List<NotificationEntity>>()

    /**
     * observeForever has to run on the main thread, so the repository must be built there, and the
     * observer is never removed.
     */
    init {
        // Every posted list is mirrored into the local database
        notifications.observeForever {
            saveNotifications(it)
        }
    }

    suspend fun notifications(): Resource<List<NotificationEntity>> {
        try {
            val response = apiRequest {

                val params: HashMap<String, Any> = HashMap()
                params["language"] = ConfigApp.getInstance().language
                // The token is added only when one is stored, so anonymous requests carry just the
                // language.
                if (PreferencesUtil.getSessionToken() != "") {
                    params["session_token"] = PreferencesUtil.getSessionToken()
                }

                api.appNotification(ConfigApp.getInstance().environment.api_key, params)
            }

            // If the server reports the customer as logged out while the app still thinks it is
            // logged in, the call reports tokenExpired before looking at success, so no data is
            // saved.
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                return Resource.tokenExpired("", null)
            }

            // A null success counts as failure and falls through to the error result.
            if (response.success == true) {

                // The server may rotate the token on any successful call; an empty or null value
                // keeps the current one.
                if (response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.setSessionToken(response.newSessionToken!!)
                }

                // A null data field becomes an empty list, and posting it still empties the local
                // table through the observer.
                val list: List<NotificationEntity> = response.data ?: listOf()

                // postValue hands the value over on the main thread later, so the database replace
                // happens after this method has already returned.
                notifications.postValue( list )

                Log.v("Notifications", "list : ${list.size}")

                Log.v("Notifications", "notifications.value?.size : ${notifications.value?.size}")

                Log.v("Notifications", "list : ${list.size}")

                return Resource.success( list )

            }

            // The server's customer message takes priority, with the generic unexpected-error text
            // as the fallback.
            return Resource.error(response.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
        catch (e: ApiException) {

            Log.v("Notifications", "ApiException : ${e.message}")

            return Resource.error(
                BembosApp.instance.resources.getString(R.string.message_error_unexpected),
                null)
        } catch (e: SocketTimeoutException) {
            // A timeout, a missing connection, and any other failure each map to their own message
            // resource.
            return Resource.error(
                BembosApp.instance.resources.getString(R.string.message_error_timeout),
                null)
        } catch (e: NoInternetException) {
            return Resource.error(
                BembosApp.instance.resources.getString(R.string.message_error_connection),
                null)
        }
        catch (e: Exception) {
            Log.v("Notifications", "exception : ${e.message}")
            return Resource.error(
                BembosApp.instance.resources.getString(R.string.message_error_unexpected),
                null)
        }
    }

    suspend fun notificationMarkAsRead(id: Int): Resource<Boolean> {
        try {
            val response = apiRequest {

                val params: HashMap<String, Any> = HashMap()
                params["language"] = ConfigApp.getInstance().language
                params["notification_id"] = id
                if (PreferencesUtil.getSessionToken() != "") {
                    params["session_token"] = PreferencesUtil.getSessionToken()
                }

                api.appNotificationMarkAsRead(ConfigApp.getInstance().environment.api_key, params)
            }

            if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                return Resource.tokenExpired("", null)
            }

            if (response.success == true) {

                if (response.newSessionToken != null && response.newSessionToken != "") {
                    PreferencesUtil.setSessionToken(response.newSessionToken!!)
                }

                // The local row is removed only after the server confirms the change. The removal
                // is not awaited, so success can be returned before the delete finishes.
                removeNotification(id)

                return Resource.success( true )

            }

            return Resource.error( response.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected), null )
        }
        catch (e: ApiException) {

            return Resource.error(
                BembosApp.instance.resources.getString(R.string.message_error_unexpected),
                null)
        } catch (e: SocketTimeoutException) {
            return Resource.error(
                BembosApp.instance.resources.getString(R.string.message_error_timeout),
                null)
        } catch (e: NoInternetException) {
            return Resource.error(
                BembosApp.instance.resources.getString(R.string.message_error_connection),
                null)
        }
        catch (e: Exception) {
            return Resource.error(
                BembosApp.instance.resources.getString(R.string.message_error_unexpected),
                null)
        }
    }

    /**
     * The table is cleared and refilled in the same IO coroutine, so the delete always runs before
     * the insert and the table matches the last posted list exactly.
     */
    private fun saveNotifications(items: List<NotificationEntity>) {
        Coroutines.io {
            db.notificationDAO().deleteAll()
            db.notificationDAO().insert( items )
        }
    }

    /**
     * Returns the DAO's LiveData, which follows the table as saveNotifications rewrites it.
     */
    suspend fun getNotifications(): LiveData<List<NotificationEntity>> {
        return withContext(Dispatchers.IO) {
            db.notificationDAO().getAll()
        }
    }

    private fun removeNotification(id: Int) {
        Coroutines.io {
            db.notificationDAO().delete(id)
        }
    }

    suspend fun getPushNotifications(): LiveData<List<PushNotificationEntity>> {
        return withContext(Dispatchers.IO) {
            db.pushNotificationDAO().getAll()
        }
    }

    suspend fun pushNotifications(): Resource<List<PushNotificationEntity>> {

        // Reads the push table once and always wraps the result as success, so any database
        // exception reaches the caller.
        return Resource.success(withContext(Dispatchers.IO) {
            db.pushNotificationDAO().getAll2()
        })
    }

    suspend fun pushNotificationsByReaded(readed:Boolean = false): Resource<List<PushNotificationEntity>> {

        return Resource.success(withContext(Dispatchers.IO) {
            // The flag is passed to the DAO as 1 or 0.
            db.pushNotificationDAO().getAllByReaded(if (readed) 1 else 0)
        })
    }

    suspend fun pushNotificationDelete(id: Long): Resource<Unit> {

        return Resource.success(withContext(Dispatchers.IO) {
            db.pushNotificationDAO().delete(id)
        })
    }

    /**
     * Nothing is returned, so callers learn of completion only when the call resumes.
     */
    suspend fun pushNotificationMarkAllAsReaded() {
        withContext(Dispatchers.IO) {
            db.pushNotificationDAO().markAllAsReaded()
        }
    }
}
