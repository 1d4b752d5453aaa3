package com.sybebex.projects.bembos.ui.presentation.utils.services

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.ui.presentation.splash.view.activities.SplashScreenActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.NotificationHelper
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

/**
 * Receives the push messages: each one is stored for the notifications screen and shown. An order's
 * message opens the order's finish screen; any other opens the app with the message's data as
 * extras, so the splash screen follows its "path".
 */
class PushMessagingService : FirebaseMessagingService(), KodeinAware {
    override val kodein by kodein()
    private val db: AppRoomDatabase by instance()

    override fun onNewToken(token: String) {
        PreferencesUtil.setTokenFcm(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        NotificationHelper.saveNotification(this, db.pushNotificationDAO(), data)
        val incrementId = data["increment_id"]
        if (incrementId != null) {
            NotificationHelper.doAfterNotification(this, incrementId, data["alert"] ?: "", data["points"] ?: "0")
        } else if (!data["alert"].isNullOrEmpty()) {
            val intent = Intent(this, SplashScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data.forEach { (key, value) -> intent.putExtra(key, value) }
            NotificationHelper.sendDefaultNotification(this, data["title"] ?: getString(R.string.app_name), data["alert"]!!, intent)
        }
    }
}
