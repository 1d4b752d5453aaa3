/*
 * Sealed hierarchy of route detail events, so a when over RouteDetailEvent can cover every case
 * without an else branch.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.route

sealed class RouteDetailEvent{
    object OnLaunchSearchProductBroadcast: RouteDetailEvent()

    /**
     * The index is passed through as given, and nothing here checks its range.
     */
    data class OnSetStepIndex(val index: Int): RouteDetailEvent()

    data class OnSetOrderId(val orderId: String): RouteDetailEvent()

    object OnGetTrackingOrder: RouteDetailEvent()

    object OnStartTimer: RouteDetailEvent()
    object OnStopTimer: RouteDetailEvent()


}
