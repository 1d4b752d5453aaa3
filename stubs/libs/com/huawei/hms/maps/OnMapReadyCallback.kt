// Stand-in for the unserved HMS map SDK: told when a map view's map is ready.
package com.huawei.hms.maps

interface OnMapReadyCallback {
    fun onMapReady(map: HuaweiMap?)
}
