// Stand-in for the unserved Notify library: builds a NotificationCompat notification from content/alerting/meta/header blocks and posts it on its channel.
package io.karn.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class Notify private constructor(private val context: Context) {
    class Content {
        var title: CharSequence? = null
        var text: CharSequence? = null
        var largeIcon: Bitmap? = null
    }

    /** [channelImportance] takes a NotificationCompat.PRIORITY_* value. */
    class Alerts internal constructor(internal val channelKey: String) {
        var channelName: CharSequence = channelKey
        var channelImportance = NotificationCompat.PRIORITY_DEFAULT
        var lightColor = 0
    }

    class Meta {
        var clickIntent: PendingIntent? = null
        var sticky = false
    }

    class Header {
        var icon = android.R.drawable.ic_dialog_info
        var color = 0
        var headerText: CharSequence? = null
    }

    private val content = Content()
    private var alerts = Alerts("default")
    private val meta = Meta()
    private val header = Header()

    fun content(init: Content.() -> Unit) = apply { content.init() }

    fun alerting(key: String, init: Alerts.() -> Unit) = apply { alerts = Alerts(key).apply(init) }

    fun meta(init: Meta.() -> Unit) = apply { meta.init() }

    fun header(init: Header.() -> Unit) = apply { header.init() }

    fun asBuilder(): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // PRIORITY_MIN..MAX (-2..2) map onto IMPORTANCE_MIN..HIGH (1..4).
            val importance = (alerts.channelImportance + 3).coerceIn(NotificationManager.IMPORTANCE_MIN, NotificationManager.IMPORTANCE_HIGH)
            val channel = NotificationChannel(alerts.channelKey, alerts.channelName, importance).apply {
                if (alerts.lightColor != 0) { enableLights(true); lightColor = alerts.lightColor }
            }
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        return NotificationCompat.Builder(context, alerts.channelKey)
            .setSmallIcon(header.icon)
            .setColor(header.color)
            .setSubText(header.headerText)
            .setContentTitle(content.title)
            .setContentText(content.text)
            .setLargeIcon(content.largeIcon)
            .setPriority(alerts.channelImportance)
            .setContentIntent(meta.clickIntent)
            .setAutoCancel(!meta.sticky)
            .setOngoing(meta.sticky)
    }

    /** Posts the notification and returns its id; nothing is posted without notification permission. */
    fun show(): Int {
        val id = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
        val manager = NotificationManagerCompat.from(context)
        if (manager.areNotificationsEnabled()) {
            try {
                manager.notify(id, asBuilder().build())
            } catch (e: SecurityException) {
            }
        }
        return id
    }

    companion object {
        fun with(context: Context) = Notify(context)
    }
}
