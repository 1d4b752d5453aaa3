/*
 * Holds the route detail tracking screen as one immutable snapshot: a data class whose defaults
 * describe a loading state with empty strings, empty step lists, no order detail and step index 0,
 * so a new value replaces the old one through copy().
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.route

import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.domain.model.IndexStateSelected
import com.sybebex.projects.bembos.domain.model.OrderCompletedType
import com.sybebex.projects.bembos.domain.model.OrderDetail
import com.sybebex.projects.bembos.domain.model.StateTrackingModel

/**
 * Every property has a default, so RouteDetailState() builds the initial screen; only errorMessage
 * is a var, so it alone can change without copy().
 */
data class RouteDetailState(
    val progressBarState: ProgressBarState = ProgressBarState.Loading,
    val name: String = "",
    val orderNumber: String = "",
    val address: String = "",
    val deliveryManName: String = "",
    val steps: List<StateTrackingModel> = emptyList(),
    val stepsVisibleForClient: List<StateTrackingModel> = emptyList(),
    val selectStepIndex: Int = 0,
    val orderDetail: OrderDetail? = null,
    val enableRealtimeTracking: Boolean = false,
    val isSettedFilteredSteps: Boolean = false,
    val lastIndexSelected: IndexStateSelected = IndexStateSelected(),
    val isOrderCompleted: OrderCompletedType = OrderCompletedType.Incompleted,
    val numberPostVenta: String = "",
    var errorMessage: String? = null,
)
