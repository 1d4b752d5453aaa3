/*
 * Events the tracking error view model accepts, currently one parameterless object.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.error

sealed class TrackingErrorEvent {
    object OnLaunchSearchProductBroadcast: TrackingErrorEvent()
}
