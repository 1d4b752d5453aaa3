// Stand-in for the unserved HMS map SDK: a map model that keeps camera target, settings and circles; it draws nothing.
package com.huawei.hms.maps

import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.Circle
import com.huawei.hms.maps.model.CircleOptions
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MapStyleOptions
import org.json.JSONArray

class HuaweiMap internal constructor() {
    val uiSettings = UiSettings()
    var isMyLocationEnabled = false
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0))
        private set

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = CameraPosition(update.target)
    }

    fun addCircle(options: CircleOptions) = Circle(options.center, options.radius)

    /** Nothing moves the camera but code, so gesture listeners are never called. */
    fun setOnCameraMoveStartedListener(listener: ((Int) -> Unit)?) {}

    fun setOnCameraMoveListener(listener: (() -> Unit)?) {}

    fun setOnCameraIdleListener(listener: (() -> Unit)?) {}

    /** True when the style is a valid JSON array of rules. */
    fun setMapStyle(style: MapStyleOptions?): Boolean = style != null && runCatching { JSONArray(style.json) }.isSuccess
}

class UiSettings internal constructor() {
    var isZoomControlsEnabled = true
    var isZoomGesturesEnabled = true
    var isScrollGesturesEnabled = true
    var isMyLocationButtonEnabled = true

    fun setAllGesturesEnabled(enabled: Boolean) {
        isZoomGesturesEnabled = enabled
        isScrollGesturesEnabled = enabled
    }
}
