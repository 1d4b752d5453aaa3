/*
 * OkHttp interceptor that checks connectivity before each request. When no usable network is found
 * it throws NoInternetException instead of sending the request; otherwise the request goes down
 * the chain unchanged. The check reads the active network's capabilities on API 23 and above, and
 * the older activeNetworkInfo below that.
 */
package com.sybebex.projects.bembos.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import com.sybebex.projects.bembos.data.exception.NoInternetException

import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(
    context: Context
) : Interceptor {

    /**
     * Kept as the application context so the interceptor never holds an Activity.
     */
    private val applicationContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isInternetAvailable())
            throw NoInternetException("Make sure you have an active data connection")

        return chain.proceed(chain.request())
    }

    private fun isInternetAvailable(): Boolean {
        var result = false
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager == null) {
                return result
            }
            // Null capabilities mean no active network, so the result is false.
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    ?: return false
            // Any active network with capabilities counts as connected
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                else -> true
            }
        } else {
            // Below API 23, a null manager or null network info returns false.
            connectivityManager?.activeNetworkInfo?.isConnected ?: return false
        }
        return result
    }
}
