/*
 * Checks whether a service of a given class appears in the ActivityManager's list of running
 * services.
 */
package com.sybebex.projects.bembos.ui.presentation.utils

import android.app.ActivityManager
import android.content.Context
import android.util.Log

object ServiceTools {

    private val LOG_TAG = this::class.java.name

    fun isServiceRunning(
        context: Context,
        serviceClass: Class<*>
    ): Boolean {

        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            Log.d("ServiceTools", String.format("Service:%s", service.service.className))
            // Matches on the fully qualified class name, so the first equal name returns true, and
            // an empty list returns false.
            if (service.service.className == serviceClass.name) {
                return true
            }
        }

        return false
    }

}
