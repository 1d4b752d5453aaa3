// Stand-in for the unserved HMS map SDK: a map model that keeps camera target, settings and circles and calls the camera listeners when the camera moves; it draws nothing.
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

    private var moveStarted: ((Int) -> Unit)? = null
    private var move: (() -> Unit)? = null
    private var idle: (() -> Unit)? = null

    /** Moves at once: the listeners hear the start (as a developer move, reason 3), the move and the stop. */
    fun moveCamera(update: CameraUpdate) {
        moveStarted?.invoke(3)
        cameraPosition = CameraPosition(update.target)
        move?.invoke()
        idle?.invoke()
    }

    fun addCircle(options: CircleOptions) = Circle(options.center, options.radius)

    fun setOnCameraMoveStartedListener(listener: ((Int) -> Unit)?) { moveStarted = listener }

    fun setOnCameraMoveListener(listener: (() -> Unit)?) { move = listener }

    fun setOnCameraIdleListener(listener: (() -> Unit)?) { idle = listener }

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
