/*
 * Defines the closed set of navigation destinations, each with a fixed route name. Order-carrying
 * routes keep the order number as a field, so instances of one type share one name.
 */
package com.sybebex.projects.bembos.ui

sealed class Route(val name: String) {
    object TrackingOnboarding : Route("tracking/onboarding")
    data class TrackingRouteDetail(val orderNumber: String) : Route("tracking/route")
    data class TrackingDetail(val orderNumber: String) : Route("tracking/detail")
    data class TrackingFinish(val orderNumber: String) : Route("tracking/finish")
    data class ReviewOrder(val orderNumber: String) : Route("tracking/review")
    object TrackingError : Route("tracking/error")
    object Home : Route("home")
    object Back : Route("back")
    object SearchProduct : Route("search")
}
