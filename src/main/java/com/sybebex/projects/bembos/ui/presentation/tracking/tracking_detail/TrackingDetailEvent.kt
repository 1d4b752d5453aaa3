/*
 * Closed set of event values, so a when over them can be exhaustive; singleton objects carry no
 * data, while data classes carry an index or order id.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail

sealed class TrackingDetailEvent {

    object OnLaunchSearchProductBroadcast:TrackingDetailEvent()

    data class OnSetStepIndex(val index:Int):TrackingDetailEvent()

    data class OnSetOrderId(val orderId:String):TrackingDetailEvent()

    object OnGetTrackingOrder:TrackingDetailEvent()

    object OnStartTimer:TrackingDetailEvent()

    object OnStopTimer:TrackingDetailEvent()
}
