// Stand-in for the unserved HMS map SDK: nothing to initialise.
package com.huawei.hms.maps

import android.content.Context

object MapsInitializer {
    fun initialize(context: Context) {}
}
