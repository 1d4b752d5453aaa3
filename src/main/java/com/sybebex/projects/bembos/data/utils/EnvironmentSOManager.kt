/*
 * Reports whether Huawei Mobile Services or Google Play services can be used on the device,
 * turning each library's status code into a Boolean.
 */
package com.sybebex.projects.bembos.data.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

class EnvironmentSOManager(
    private val context: Context,
    private val googleApiAvailability: GoogleApiAvailability,
    private val huaweiApiAvailability: HuaweiApiAvailability
) {

    /**
     * Both checks use the Context passed to the call rather than the constructor's, and any status
     * other than ConnectionResult.SUCCESS gives false.
     */
    fun isHuaweiMobileServicesAvailable(context: Context): Boolean =
        huaweiApiAvailability
            .isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS

    fun isGooglePlayServicesAvailable(context: Context): Boolean =
        googleApiAvailability
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS



}
