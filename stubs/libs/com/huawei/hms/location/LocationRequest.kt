// Stand-in for the unserved HMS location SDK: what a location request asks for.
package com.huawei.hms.location

class LocationRequest private constructor() {
    var priority = PRIORITY_HIGH_ACCURACY
    var interval = 60_000L
    var fastestInterval = 10_000L

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100

        fun create() = LocationRequest()
    }
}
