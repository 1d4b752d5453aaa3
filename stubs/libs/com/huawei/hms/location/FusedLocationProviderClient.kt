// Stand-in for the unserved HMS location SDK: last known location and updates from the platform LocationManager.
package com.huawei.hms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ApiException

class FusedLocationProviderClient internal constructor(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    /** The newest fix any enabled provider knows, or null. Fails without location permission. */
    val lastLocation: Task<Location>
        get() = Task.of { manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time } }

    /**
     * Only the request's interval is read here, and fixes come from a single platform provider,
     * GPS before network. HMS also applies the request's priority and fastest interval.
     */
    fun requestLocationUpdates(request: LocationRequest?, callback: LocationCallback?, looper: Looper?): Task<Unit> = Task.of {
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { manager.isProviderEnabled(it) } ?: throw ApiException(LocationSettingsStatusCodes.RESOLUTION_REQUIRED)
        if (request != null && callback != null) {
            val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
            listeners.put(callback, listener)?.let { manager.removeUpdates(it) }
            manager.requestLocationUpdates(provider, request.interval, 0f, listener, looper ?: Looper.getMainLooper())
        }
    }

    fun removeLocationUpdates(callback: LocationCallback?): Task<Unit> = Task.of {
        listeners.remove(callback)?.let { manager.removeUpdates(it) }
    }
}
