// Stand-in for the unserved HMS location SDK: the location requests whose settings are to be checked.
package com.huawei.hms.location

class LocationSettingsRequest private constructor(internal val requests: List<LocationRequest>) {
    class Builder {
        private val requests = ArrayList<LocationRequest>()

        fun addLocationRequest(request: LocationRequest?) = apply { request?.let { requests.add(it) } }

        fun build() = LocationSettingsRequest(requests)
    }
}
