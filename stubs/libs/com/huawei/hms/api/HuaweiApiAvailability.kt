// Stand-in for the unserved Huawei Mobile Services SDK: HMS is never available here, so callers take their Google path.
package com.huawei.hms.api

import android.content.Context

class HuaweiApiAvailability private constructor() {
    /** Always "service missing" (1), never the success code 0. */
    fun isHuaweiMobileServicesAvailable(context: Context): Int = 1

    companion object {
        private val instance = HuaweiApiAvailability()
        fun getInstance(): HuaweiApiAvailability = instance
    }
}
