package com.sybebex.projects.bembos.data.datasource

import android.content.Context
import android.net.ConnectivityManager
import com.sybebex.projects.bembos.BembosApp

/**
 * Connection check used before each call of the legacy data layer, in both the function and the
 * property form its callers use.
 */
object ConnectivityReceiver {
    @get:JvmName("connected")
    val isConnected: Boolean get() = isConnected()

    fun isConnected(): Boolean {
        val manager = BembosApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected ?: false
    }
}
