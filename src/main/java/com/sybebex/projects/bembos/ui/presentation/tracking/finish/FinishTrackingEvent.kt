/*
 * Closed set of events, so a `when` over them can be exhaustive; three of them carry one value.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.finish

sealed class FinishTrackingEvent {
    /**
     * Singleton object, since this event carries no data.
     */
    object OnLaunchSearchProductBroadcast : FinishTrackingEvent()

    data class OnSetStepIndex(val index: Int) : FinishTrackingEvent()

    data class OnSetOrderId(val orderId: String) : FinishTrackingEvent()

    data class OnExpandDetail(val expanded: Boolean) : FinishTrackingEvent()
}
