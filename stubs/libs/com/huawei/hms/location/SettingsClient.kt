// Stand-in for the unserved HMS location SDK: succeeds when device location is on, else fails with a resolvable error.
package com.huawei.hms.location

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ResolvableApiException

class SettingsClient internal constructor(private val context: Context) {
    fun checkLocationSettings(request: LocationSettingsRequest): Task<Unit> = Task.of {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (request.requests.isNotEmpty() && !LocationManagerCompat.isLocationEnabled(manager)) {
            throw ResolvableApiException(LocationSettingsStatusCodes.RESOLUTION_REQUIRED)
        }
    }
}
