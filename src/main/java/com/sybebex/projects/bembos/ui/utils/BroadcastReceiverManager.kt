/*
 * Posts an in-app broadcast that asks registered receivers to start a product search, using
 * LocalBroadcastManager bound to the held context.
 */
package com.sybebex.projects.bembos.ui.utils

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.BroadcastHelper

data class BroadcastReceiverManager(
    val context: Context,
    val helper: BroadcastHelper
) {
    fun broadcastLaunchSearchProduct() {
        // Receivers only get this if they register for this exact action string.
        val intent = Intent("ACTION_LAUNCH_SEARCH_PRODUCT")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
