/*
 * Builds and posts the app's local notifications through the Notify library, and sends in-process
 * broadcasts about orders and the notification counter. The three notification builders share one
 * alerting channel, accent color, header and large icon. sendDefaultNotification and
 * sendNotification post right away, while showPushNotification only returns a builder.
 * doAfterNotification handles an order message: it records the order in PreferencesUtil, maybe
 * notifies, broadcasts, then starts VerifyOrderService. saveNotification stores incoming push data
 * through the DAO, trims storage to the newest entries and resyncs the unread counter.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.dao.PushNotificationDAO
import com.sybebex.projects.bembos.data.datasource.db.entities.PushNotificationEntity
import com.sybebex.projects.bembos.ui.presentation.checkout.view.activities.CheckoutFinishActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.utils.ServiceTools
import com.sybebex.projects.bembos.ui.presentation.utils.services.VerifyOrderService
import com.sybebex.projects.bembos.ui.utils.toMap
import io.karn.notify.Notify
import org.json.JSONObject
import timber.log.Timber

object NotificationHelper {

    /**
     * Every builder alerts on this key with the same channel name, importance and light color, so
     * they all land in one channel.
     */
    const val CHANNEL_KEY_BEMBOS = "NotificationBembos"
    const val CHANNEL_NAME_BEMBOS = "Bembos Notificaciones"
    /**
     * Upper bound on stored push rows; saveNotification deletes the oldest rows beyond it.
     */
    const val MAX_NOTIFICATION_COUNT = 15

    /**
     * FLAG_IMMUTABLE is only added from API 23, where it exists. With FLAG_UPDATE_CURRENT and
     * request code 0 everywhere, a later notification for the same activity replaces the extras of
     * the earlier PendingIntent. For example, the second order notification makes the first one
     * open with the second order's id.
     */
    private fun getPendingIntentFlag(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
    }
    /**
     * Small header icon: the launcher mipmap before API 21, the transparent logo from API 21 on.
     */
    private fun getIconImage(): Int {
        var iconImage = R.mipmap.ic_launcher

        Timber.tag("Notification").v("SDK: ${Build.VERSION.SDK_INT}")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            iconImage = R.drawable.ic_logo_transparent
        }

        return iconImage
    }

    /**
     * Clears every notification this app has posted; any exception is swallowed, so a failure is
     * silent.
     */
    fun cancelAll(context: Context){
        try {
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.cancelAll()
        } catch (e: Exception) {
        }
    }

    /**
     * With no intent, pendingIntent stays null and the notification has no click action.
     */
    fun sendDefaultNotification(context: Context, titleNotification: String, bodyNotification: String, intentNotification: Intent? = null) {
        val pendingIntent = intentNotification?.let { PendingIntent.getActivity(context, 0, it, getPendingIntentFlag()) }
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val iconImage = getIconImage()
        val bitmapLogo = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_notification_bembos)

        Notify
            .with(context)
            .content {
                title = titleNotification
                text = bodyNotification
                largeIcon = bitmapLogo
            }
            .alerting(CHANNEL_KEY_BEMBOS){
                channelName = CHANNEL_NAME_BEMBOS
                channelImportance = NotificationCompat.PRIORITY_HIGH
                lightColor = 0x21388B
            }
            .meta {
                clickIntent = if (intentNotification != null) pendingIntent else null
            }
            .header {
                icon = iconImage
                color = 0x21388B
                headerText = context.getString(R.string.app_name)
            }
            .show()
    }

    /**
     * Order-completion notification whose tap opens CheckoutFinishActivity with the order id and
     * points carried as extras. CLEAR_TOP closes activities above an existing instance in the
     * task.
     */
    fun sendNotification(context: Context, alert: String, increment_id: String, points: String) {
        val intent = Intent(context, CheckoutFinishActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("increment_id", increment_id)
        intent.putExtra("points", points)
        intent.putExtra("bandera", true)
        intent.putExtra("origen", "Notificacion")
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, getPendingIntentFlag())
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val iconImage = getIconImage()
        val bitmapLogo = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_notification_bembos)

        Notify
            .with(context)
            .content {
                title = context.getString(R.string.app_name)
                text = alert
                largeIcon = bitmapLogo
            }
            .alerting(CHANNEL_KEY_BEMBOS) {
                channelName = CHANNEL_NAME_BEMBOS
                channelImportance = NotificationCompat.PRIORITY_HIGH
                lightColor = 0x21388B
            }
            .meta {
                clickIntent = pendingIntent
            }
            .header {
                icon = iconImage
                color = 0x21388B
                headerText = context.getString(R.string.app_name)
            }
            .show()
    }

    /**
     * Builds the same styled notification but returns the builder without posting it, so the
     * caller decides when and how to show it. Tapping opens MainActivity, and isOngoing maps to
     * Notify's sticky flag.
     */
    fun showPushNotification(context: Context, message: String, isOngoing: Boolean = false): NotificationCompat.Builder {

        val notificationIntent = Intent(context, MainActivity::class.java)
        val intent = PendingIntent.getActivity(context, 0, notificationIntent, getPendingIntentFlag())

        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val iconImage = getIconImage()
        val bitmapLogo = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_notification_bembos)

        return Notify
            .with(context)
            .content {
                title = context.getString(R.string.app_name)
                text = message
                largeIcon = bitmapLogo
            }
            .alerting(CHANNEL_KEY_BEMBOS) {
                channelName = CHANNEL_NAME_BEMBOS
                channelImportance = NotificationCompat.PRIORITY_HIGH
                lightColor = 0x21388B
            }
            .meta {
                clickIntent = intent
                sticky = isOngoing
            }
            .header {
                icon = iconImage
                color = 0x21388B
                headerText = context.getString(R.string.app_name)
            }
            .asBuilder()
    }

    /**
     * LocalBroadcastManager delivers only inside this process, to receivers registered for
     * ACTION_ORDER_GENERATED.
     */
    fun sendBroadcastAlertBembos(context: Context, increment_id: String, points: String, isVisa: Boolean = false, error: Boolean = false) {
        val intent = Intent("ACTION_ORDER_GENERATED")
        intent.putExtra("increment_id", increment_id)
        intent.putExtra("points", points)
        intent.putExtra("isVisa", isVisa)
        intent.putExtra("error", error)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Carries no extras; receivers get only the action.
     */
    fun sendBroadcastOrderInformation(context: Context) {
        val intent = Intent("ACTION_SUCCESS_VERIFY_CREATED")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Early exit: once PreferencesUtil reports the payment as set from the service, repeated
     * messages for the order are ignored.
     */
    fun doAfterNotification(context: Context, increment_id: String, alert: String, points: String) {
        if(PreferencesUtil.isPaymentSettedFromService())
            return

        // The order id and points are saved before anything is shown or broadcast, so a receiver
        // or the service can read them from preferences.
        PreferencesUtil.setPaymentAutoIncrementId(increment_id)
        PreferencesUtil.setPaymentPoints(points)

        // When the stored payment is Visa, no system notification is posted; only the broadcast
        // below goes out, with isVisa true.
        if(!PreferencesUtil.getPaymentIsVisa()) {
            sendNotification(BembosApp.instance.applicationContext, alert, increment_id, points)
        }

        sendBroadcastAlertBembos(BembosApp.instance.applicationContext, increment_id, points, PreferencesUtil.getPaymentIsVisa())

        // The flag is checked again, and the service is started only if no instance is running, so
        // repeated messages start at most one VerifyOrderService.
        if(! PreferencesUtil.isPaymentSettedFromService() && !ServiceTools.isServiceRunning(context, VerifyOrderService::class.java)){
            VerifyOrderService.run(context)
        }
    }

    /**
     * Every step runs inside one try block. A bad "custom" payload or a DAO error is only logged,
     * so the push is dropped, and rows inserted before the failure stay.
     */
    fun saveNotification(context: Context, pushNotificationDAO: PushNotificationDAO, data: Map<String, String>) {
        Timber.tag("Service").v("saveNotification data: $data")
        try {
            // "custom" is expected to be a JSON object string. Its "u" entry becomes the launch
            // URL.
            val customData = if (data["custom"] != null) {
                JSONObject(data["custom"].toString()).toMap()
            } else {
                null
            }

            val title =  if (data["title"] != null) data["title"] else null
            val message =  if (data["alert"] != null) data["alert"] else null
            val image =  if (data["bicon"] != null) data["bicon"] else null
            // The cast throws if "u" is not a string; the catch below then drops the whole save.
            val launchURL =  if (customData != null && customData["u"] != null) customData["u"] as String else null

            Timber.tag("Service").v("saveNotification title: $title - message: $message - image: $image - launchUrl: $launchURL")

            // Pushes without an alert text are neither stored nor counted, and no broadcast is
            // sent.
            if (!message.isNullOrEmpty()) {
                val push = PushNotificationEntity(0, title, message, image, launchURL, false)
                pushNotificationDAO.insertWithTimestamp(push)

                // The counter is bumped for each stored push and is only recomputed below when
                // trimming happens.
                PreferencesUtil.addCustomerNotificationCount()

                // Keep only the newest MAX_NOTIFICATION_COUNT notifications
                var isFull = false
                // Sorted oldest first, so the leading indices are the ones to delete. With 17
                // rows, indices 0 and 1 go and 15 remain.
                val allNotification = pushNotificationDAO.getAll2().sortedBy { it.createdAt }
                if (allNotification.size > MAX_NOTIFICATION_COUNT) {
                    isFull = true

                    for (i in 0 until (allNotification.size - MAX_NOTIFICATION_COUNT)) {
                        Timber.tag("Service").v("saveNotification i: $i")
                        pushNotificationDAO.delete(allNotification[i].id)
                    }
                }

                // Deleted rows may have been unread, so the counter is reset from the DAO's unread
                // rows instead of trusting the incremented value.
                if (isFull) {
                    val unreadedNotification = pushNotificationDAO.getAllByReaded(0)
                    PreferencesUtil.setCustomerNotificationCount(unreadedNotification.size)
                }

                // Sent after every stored push, trimmed or not, so listeners refresh the badge.
                broadcastUpdateNotificationsCount(context)
            }
        } catch (e: Exception) {
            Timber.tag("Service").v("saveNotification error: ${e.message}")
        }
    }

    private fun broadcastUpdateNotificationsCount(context: Context) {
        //Intent Broadcast para actualizar el contador de notificaciones
        val intent = Intent("ACTION_UPDATE_NOTIFICATIONS_COUNT")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
