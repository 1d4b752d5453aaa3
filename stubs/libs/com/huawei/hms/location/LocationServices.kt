// Stand-in for the unserved HMS location SDK: hands out clients backed by the platform LocationManager.
package com.huawei.hms.location

import android.content.Context

object LocationServices {
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)

    fun getSettingsClient(context: Context) = SettingsClient(context)
}
