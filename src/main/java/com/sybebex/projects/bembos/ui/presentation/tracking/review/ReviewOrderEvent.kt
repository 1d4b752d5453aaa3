package com.sybebex.projects.bembos.ui.presentation.tracking.review

/**
 *
 * Review Order Event
 */

sealed class ReviewOrderEvent {
    /**
     * Launch the search product broadcast
     */
    object OnLaunchSearchProductBroadcast : ReviewOrderEvent()

    /**
     * Set the order id
     */
    data class OnSetOrderId(val orderId: String) : ReviewOrderEvent()

    /**
     * Carries the wanted detail state; events with the same flag compare equal.
     */
    data class OnExpandDetail(val expanded: Boolean) : ReviewOrderEvent()
}
