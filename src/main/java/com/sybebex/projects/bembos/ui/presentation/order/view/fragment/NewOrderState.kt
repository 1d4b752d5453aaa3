/*
 * Immutable snapshot of the new-order screen: loading state, orders, paging starting at page 1
 * with 15 per page, and tracking states.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view.fragment

import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.domain.model.OrderModel
import com.sybebex.projects.bembos.domain.model.StateTrackingModel

data class NewOrderState(
    val progressBarState: ProgressBarState = ProgressBarState.Idle,
    val orders: List<OrderModel> = emptyList(),
    val page: Int = 1,
    val pageSize: Int = 15,
    val trackingStates: List<StateTrackingModel> = listOf()
)
