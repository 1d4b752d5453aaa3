// Stand-in for the unserved HMS base SDK: a failure the user can fix, here by opening the system location settings.
package com.huawei.hms.common

import android.app.Activity
import android.content.Intent
import android.provider.Settings

class ResolvableApiException(statusCode: Int) : ApiException(statusCode) {
    fun startResolutionForResult(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
    }
}
