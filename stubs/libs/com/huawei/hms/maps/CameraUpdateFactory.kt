// Stand-in for the unserved HMS map SDK: camera moves to a target.
package com.huawei.hms.maps

import com.huawei.hms.maps.model.LatLng

class CameraUpdate internal constructor(val target: LatLng)

object CameraUpdateFactory {
    fun newLatLng(target: LatLng) = CameraUpdate(target)

    fun newLatLngZoom(target: LatLng, zoom: Float) = CameraUpdate(target)
}
