// Stand-in for the unserved HMS map SDK: map model values (position, camera, circle, style).
package com.huawei.hms.maps.model

import android.content.Context

data class LatLng(val latitude: Double, val longitude: Double)

class CameraPosition internal constructor(val target: LatLng)

class Circle internal constructor(val center: LatLng?, val radius: Double)

class CircleOptions {
    internal var center: LatLng? = null
    internal var radius = 0.0

    fun center(center: LatLng) = apply { this.center = center }
    fun radius(radius: Double) = apply { this.radius = radius }
    /**
     * These return the options unchanged and ignore the value, unlike HMS, whose CircleOptions
     * keeps it.
     */
    fun strokeColor(color: Int) = this
    fun fillColor(color: Int) = this
    fun strokeWidth(width: Float) = this
}

class MapStyleOptions(internal val json: String) {
    companion object {
        fun loadRawResourceStyle(context: Context, resourceId: Int) =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}
